/*
 * Builds the playback scenes a disc player uses around its main feature, and chains them so that
 * each scene's done action starts the next step. Scenes are looked up from the controller by
 * record type and language, falling back to English. Most lists are padded to one slot per feature
 * record (type 75 on preroll players, type 1 otherwise) and indexed by the player's getDuration()
 * value. Every method keeps its results in static fields, and the play methods later read those
 * fields. Each play method registers the first scene it finds, or falls through to the next
 * method. initialize must run first, because every other method dereferences controller or player.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class UniversalPlaylistCreation {
   /**
    * One slot per feature, indexed by getDuration(). setupPreFeaturePlaylist fills it from type
    * 86; getPreFeaturePlaylist may replace it with featurePlaylists.
    */
   private static PlaybackScene[] preFeaturePlaylists;
   /**
    * Per-feature slots filled by setupIndexedPlaylists, or by setupPostPlaylists on international
    * or disc-check-skipped players. continueWithPostFeaturePlaylist2 and getPostFeaturePlaylist2
    * read it without a null check.
    */
   private static PlaybackScene[] postFeaturePlaylists;
   private static PlaybackScene welcomePlaylist;
   private static PlaybackScene fallbackPlaylist;
   private static PlaybackScene mainPlaylist;
   private static PlaybackScene topPlaylist;
   private static PlaybackScene bottomPlaylist;
   private static PlaybackScene centerPlaylist;
   private static PlaybackScene sidePlaylist;
   private static PlaybackScene promoPlaylist;
   /**
    * Chain built by setupExtendedPlaylists from the parts in extendedPlaylists. Each part's
    * chained record sits at its index plus 700.
    */
   private static PlaybackScene extendedPlaylist;
   private static PlaybackScene[] extendedPlaylists;
   private static PlaybackScene finalPlaylist;
   private static PlaybackScene[] intlPostWarningPlaylists;
   private static PlaybackScene[] allPlaylists;
   private static PlaybackScene[] indexedPlaylists;
   private static PlaybackScene[] warningPlaylists;
   private static PlaybackScene[] featurePlaylists;
   private static PlaybackScene[] secondaryPlaylists;
   private static PlaybackScene[] audioPlaylists;
   private static PlaybackScene[] videoPlaylists;
   private static PlaybackScene[] introPlaylists;
   private static PlaybackScene introPlaylist;
   /**
    * Starts false and is only read here. When true, playIntroPlaylistOrNext skips the type-10
    * intro and goes to playNextOrExit.
    */
   private static boolean introSkipped = false;
   private static PlaybackScene combinedPlaylist;
   private static PlaybackScene[] dubPlaylists;
   /**
    * Created on first use by createPlayItemPlaylist, which appends every PlaylistMovieState it
    * builds. It stays null until that first call.
    */
   public static ArrayList playlistRegistry;
   private static UniversalMenuXlet player;
   private static UniversalController controller;
   /**
    * Every sort in this class uses this comparator, so chain order and slot order follow it rather
    * than the order records are found in.
    */
   private static final Comparator playlistComparator = new ScreenOrderComparator();
   private static final Comparator priorityComparator = new IntegerAscendingComparator();

   /**
    * Stores the two collaborators and then sets the shared feature count. It uses the same type
    * selector (75 with preroll, else 1) that every padding routine here uses to size per-feature
    * arrays.
    */
   public static void initialize(UniversalMenuXlet xlet, UniversalController playlistController) {
      controller = playlistController;
      player = xlet;
      if(player.isPrerollSupported()) {
         UniversalMenuXlet.featureCount = controller.findRecords((byte)75).length;
      } else {
         UniversalMenuXlet.featureCount = controller.findRecords((byte)1).length;
      }

   }

   /**
    * Collects the type-66 and type-65 scenes (one per title index, in the preferred language), the
    * single type-67 record and every type-77 record. It sorts them and chains their indexes into
    * combinedPlaylist with an id offset of 700.
    */
   public static void prepareCombinedPlaylist() {
      ArrayList firstPlaylists = collectPlaylistsByType((byte)66);
      ArrayList combined = new ArrayList();
      combined.addAll(firstPlaylists);
      combined.addAll(collectPlaylistsByType((byte)65));
      PlaybackScene single = controller.findRecord((byte)67);
      if(single != null) {
         combined.add(single);
      }

      PlaybackScene[] extraPlaylists = controller.findRecords((byte)77);

      for(int i = 0; i < extraPlaylists.length; ++i) {
         combined.add(extraPlaylists[i]);
      }

      // The sort fixes the chain order. The last id after sorting, not the last one added, decides
      // which chained record gets the menu-state action.
      Collections.sort(combined, playlistComparator);
      int[] playlistIds = new int[combined.size()];

      for(int i = 0; i < combined.size(); ++i) {
         playlistIds[i] = ((PlaybackScene)combined.get(i)).getIndex();
      }

      // With no ids, no chain is built, and combinedPlaylist keeps whatever value it already had.
      if(playlistIds.length != 0) {
         try {
            // A failed chain build is only printed, and combinedPlaylist is left unchanged.
            combinedPlaylist = controller.createPlaylistChain(playlistIds, 700);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // The chained playlist's last part is registered with an id offset of 700
      if(combinedPlaylist != null && playlistIds.length > 0) {
         // Example: sorted ids [4, 9, 12] give record 712 a MenuStateRunnable.
         controller.getRecord(playlistIds[playlistIds.length - 1] + 700).setOnDoneAction(new MenuStateRunnable());
      }

   }

   /**
    * Two passes. The first collects distinct title indexes in first-seen order; contains works
    * here because Integer compares by value. The second looks up one scene per index in the
    * preferred language, with English as fallback. Example: records with title indexes 0, 0, 1
    * give ids [0, 1] and at most two scenes. An index with no matching language is dropped.
    */
   private static ArrayList collectPlaylistsByType(byte type) {
      PlaybackScene[] playlists = controller.findRecords(type);
      ArrayList featureIds = new ArrayList();

      int i;
      for(i = 0; i < playlists.length; ++i) {
         if(!featureIds.contains(new Integer(playlists[i].getTitle().getIndex()))) {
            featureIds.add(new Integer(playlists[i].getTitle().getIndex()));
         }
      }

      ArrayList result = new ArrayList();

      for(i = 0; i < featureIds.size(); ++i) {
         PlaybackScene playlist = findPlaylistByIdAndType(((Integer)featureIds.get(i)).intValue(), type, controller.getPreferredLanguage());
         if(playlist != null) {
            result.add(playlist);
         }
      }

      return result;
   }

   private static Language getSelectedLanguage() {
      return controller.getPreferredLanguage();
   }

   /**
    * Fills preFeaturePlaylists with type-86 scenes in the language, or in English if none match,
    * padded to the feature count.
    */
   public static void setupPreFeaturePlaylist() {
      Language language = controller.getPreferredLanguage();
      if(player.isInternationalSupported()) {
         language = getSelectedLanguage();
      }

      Logger.log(2, "UPC - setupPreFeaturePlaylist");
      preFeaturePlaylists = findAudioPlaylists(language, Language.English);
   }

   /**
    * Returns the pre-feature scene for the current feature, or null. When the type-86 slot is
    * missing, international or disc-check-skipped players give up unless the language is
    * UsEnglish. Other players fall back to the type-13 feature list and adopt it as
    * preFeaturePlaylists.
    */
   public static PlaybackScene getPreFeaturePlaylist() {
      int duration = ((BasePlayerScreen)player).getDuration();
      // Players that support international mode but are not in it rebuild the list on each call,
      // so a language change is picked up.
      if(player.isInternationalSupported() && !player.isInternational()) {
         setupPreFeaturePlaylist();
      }

      Language language = controller.getPreferredLanguage();
      if(preFeaturePlaylists == null || preFeaturePlaylists[duration] == null) {
         if(player.isInternational() || player.isDiscCheckSkipped()) {
            if(!language.equals(Language.UsEnglish)) {
               return null;
            }
         }

         setupPostFeaturePlaylist();
         if(featurePlaylists == null || featurePlaylists[duration] == null) {
            return null;
         }

         // From here the feature list doubles as the pre-feature list, so later calls skip the
         // fallback.
         preFeaturePlaylists = featurePlaylists;
      }

      // The done action carries the feature index, and it is set again on every call, including
      // when the scene came from featurePlaylists.
      preFeaturePlaylists[duration].setOnDoneAction(new DiscTypeRunnable(duration));
      return preFeaturePlaylists[duration];
   }

   /**
    * Expects preFeaturePlaylists to already hold a scene at the current index, as
    * getPreFeaturePlaylist ensures. 3D mode is set before register so the scene starts in that
    * mode.
    */
   public static void playPreFeaturePlaylist() {
      if(player.isLocalMenuAvailable()) {
         ((BasePlayerScreen)player).reset();
      }

      int duration = ((BasePlayerScreen)player).getDuration();
      player.set3DMode(preFeaturePlaylists[duration], true);
      preFeaturePlaylists[duration].register();
   }

   /**
    * The current feature's type-13 scene gets ReleaseTask, set after setup's ResetTask, and is
    * registered. With no type-13 list the chain moves on to the secondary scene.
    */
   protected static void playPostFeaturePlaylist() {
      setupPostFeaturePlaylist();
      int duration = ((BasePlayerScreen)player).getDuration();
      if(featurePlaylists != null) {
         featurePlaylists[duration].setOnDoneAction(new ReleaseTask());
         featurePlaylists[duration].register();
      } else {
         playSecondaryPlaylist();
      }

   }

   protected static void setupPostFeaturePlaylist() {
      Language language = controller.getPreferredLanguage();
      if(player.isInternationalSupported()) {
         language = getSelectedLanguage();
      }

      featurePlaylists = findLanguagePlaylists(language, Language.English);
      if(featurePlaylists != null) {
         // The loop stops one short of the end, so only the last slot keeps its earlier action.
         // Example: three features give ResetTask to slots 0 and 1 only.
         for(int i = 0; i < featurePlaylists.length - 1; ++i) {
            featurePlaylists[i].setOnDoneAction(new ResetTask());
         }
      }

   }

   /**
    * Type-84 scenes play only when the current title has fewer than four children. Otherwise, or
    * with no list, the chain continues with playIntroPlaylist.
    */
   protected static void playSecondaryPlaylist() {
      setupSecondaryPlaylist();
      int duration = ((BasePlayerScreen)player).getDuration();
      if(secondaryPlaylists != null && secondaryPlaylists[duration].getTitle().getChildren().length < 4) {
         // Set after setup's CleanupTask, so ShutdownTask is the last action given to this entry.
         secondaryPlaylists[duration].setOnDoneAction(new ShutdownTask());
         secondaryPlaylists[duration].register();
      } else {
         playIntroPlaylist();
      }

   }

   protected static void setupSecondaryPlaylist() {
      Language language = controller.getPreferredLanguage();
      if(player.isInternationalSupported()) {
         language = getSelectedLanguage();
      }

      secondaryPlaylists = findCenterPlaylists(language, Language.English);
      if(secondaryPlaylists != null) {
         // Every slot gets CleanupTask. That includes padded slots, which may point at the same
         // scene.
         for(int i = 0; i < secondaryPlaylists.length; ++i) {
            secondaryPlaylists[i].setOnDoneAction(new CleanupTask());
         }
      }

   }

   /**
    * Prepares every list that the later fall-through steps read, then starts the first available
    * one. The local introPlaylist is the type-7 record for the controller status and is separate
    * from the static field of the same name, which setupIntroPlaylist fills from type 10.
    */
   protected static void playIntroPlaylist() {
      Language language = controller.getPreferredLanguage();
      if(player.isInternationalSupported()) {
         language = getSelectedLanguage();
      }

      PlaybackScene introPlaylist = findPlaylistByFeatureId(controller.getStatus());
      // These setup calls must finish before playAudioPlaylist, because the fall-through chain
      // from audio to video to intro lists to intro reads only the fields they set.
      setupIntroPlaylists();
      setupVideoPlaylists(language);
      setupIntroPlaylist();
      setupAudioPlaylists(language);

      if(UniversalPlaylistCreation.introPlaylist != null) {
         // The type-10 intro, when present, is handed to the state handler with -1, whichever
         // branch plays next.
         controller.getStateHandler().setItemForPlayer(UniversalPlaylistCreation.introPlaylist, -1);
      }


      if(introPlaylist != null) {
         introPlaylist.setOnDoneAction(new RefreshTask2());
         introPlaylist.register();
      } else {
         playAudioPlaylist();
      }

   }

   /**
    * Type-85 scenes padded to the feature count, each given ReloadTask.
    */
   protected static void setupAudioPlaylists(Language language) {
      audioPlaylists = findSidePlaylists(language, Language.English);
      if(audioPlaylists != null) {
         for(int i = 0; i < audioPlaylists.length; ++i) {
            audioPlaylists[i].setOnDoneAction(new ReloadTask());
         }
      }

   }

   /**
    * Replaces the type-5 records with one slot per feature, reusing the first record for extra
    * slots. Example: one record and three features give [a, a, a], and ShutdownTask2 is set on the
    * same scene three times. With no type-5 records the original empty array is kept.
    */
   public static void setupIntroPlaylists() {
      introPlaylists = controller.findRecords((byte)5);
      if(introPlaylists != null) {
         int count = 1;
         if(player.isPrerollSupported()) {
            count = 75;
         }

         count = controller.findRecords((byte)count).length;
         PlaybackScene[] matched = new PlaybackScene[count];
         if(introPlaylists.length != 0) {
            for(int i = 0; i < matched.length; ++i) {
               if(introPlaylists.length - 1 < i) {
                  matched[i] = introPlaylists[0];
               } else {
                  matched[i] = introPlaylists[i];
               }

               matched[i].setOnDoneAction(new ShutdownTask2());
            }

            introPlaylists = matched;
         }
      }

   }

   /**
    * Type-29 scenes in the language or English, padded, each given VamCompleteTask.
    */
   protected static void setupVideoPlaylists(Language language) {
      videoPlaylists = findVideoPlaylists(language);
      if(videoPlaylists != null) {
         for(int i = 0; i < videoPlaylists.length; ++i) {
            videoPlaylists[i].setOnDoneAction(new VamCompleteTask());
         }
      }

   }

   protected static void playAudioPlaylist() {
      int duration = ((BasePlayerScreen)player).getDuration();
      // Checks that the index is in range and the slot is filled before using it. Otherwise the
      // chain moves on to the video step.
      if(audioPlaylists != null && audioPlaylists.length - 1 >= duration && audioPlaylists[duration] != null) {
         player.set3DMode(audioPlaylists[duration], true);
         audioPlaylists[duration].register();
      } else {
         playVideoPlaylist();
      }

   }

   protected static void playVideoPlaylist() {
      int duration = ((BasePlayerScreen)player).getDuration();
      // Same checks as the audio step. A miss falls through to the type-5 intro slots.
      if(videoPlaylists != null && videoPlaylists.length - 1 >= duration && videoPlaylists[duration] != null) {
         player.set3DMode(videoPlaylists[duration], true);
         videoPlaylists[duration].register();
      } else {
         playIntroPlaylists();
      }

   }

   protected static void playIntroPlaylists() {
      int duration = ((BasePlayerScreen)player).getDuration();
      // Intro slots play only on players that are neither international nor disc-check-skipped.
      // All other cases go to the type-10 intro or straight on.
      if(introPlaylists != null && introPlaylists.length - 1 >= duration && introPlaylists[duration] != null && !player.isDiscCheckSkipped() && !player.isInternational()) {
         player.set3DMode(introPlaylists[duration], true);
         introPlaylists[duration].register();
      } else {
         playIntroPlaylistOrNext();
      }

   }

   /**
    * Type-10 record whose title index equals the controller status. It gets IntroStartTask and is
    * left null when none matches.
    */
   protected static void setupIntroPlaylist() {
      introPlaylist = findPlaylistByFeatureIdAlt(controller.getStatus());
      Logger.log(2, "introPlaylist = " + introPlaylist);
      if(introPlaylist != null) {
         introPlaylist.setOnDoneAction(new IntroStartTask());
      }

   }

   protected static void playIntroPlaylistOrNext() {
      if(introPlaylist == null || introSkipped) {
         playNextOrExit();
      } else {
         player.set3DMode(introPlaylist, true);
         introPlaylist.register();
      }

   }

   /**
    * Register 201 holds a pending button, and -1 means there is none. Both registers are reset to
    * -1 after activation, so the button fires only once. With no pending button, the feature
    * plays (selectAt: past the pre-feature playlists, which removeAt would start again).
    */
   public static void playNextOrExit() {
      if(player.isLocalMenuAvailable() && GprRegisters.getRegister201() != -1) {
         // Flag 200 is raised before activateButton runs, so it is already set during activation.
         GprRegisters.setFlag200(true);
         ((BasePlayerScreen)player).activateButton(GprRegisters.getRegister201(), GprRegisters.getRegister202());
         GprRegisters.setRegister201(-1);
         GprRegisters.setRegister202(-1);
      } else {
         controller.selectAt(controller.getView().getSecondaryValue());
      }

   }

   /**
    * International and disc-check-skipped players take the language-driven ladder in
    * setupPostPlaylists. Others use the type-6 records, sorted and padded so that each slot has a
    * StopTask.
    */
   public static void setupIndexedPlaylists() {
      if(player.isInternational() || player.isDiscCheckSkipped()) {
         setupPostPlaylists();
      } else {
         PlaybackScene[] playlists = controller.findRecords((byte)6);
         ArrayList sorted = new ArrayList();
         sorted.addAll(Arrays.asList(playlists));
         Collections.sort(sorted, playlistComparator);
         int i = 1;
         if(player.isPrerollSupported()) {
            i = 75;
         }

         i = controller.findRecords((byte)i).length;
         PlaybackScene[] matched = new PlaybackScene[i];

         for(i = 0; i < matched.length; ++i) {
            // Slots past the sorted list reuse its first element. Example: two records and four
            // features give [a, b, a, a].
            if(i > sorted.size() - 1) {
               matched[i] = (PlaybackScene)sorted.get(0);
               matched[i].setOnDoneAction(createEndRunnable());
            } else {
               matched[i] = (PlaybackScene)sorted.get(i);
               matched[i].setOnDoneAction(createEndRunnable());
            }
         }

         postFeaturePlaylists = matched;
      }
   }

   /**
    * Type-97 scene in the preferred language, or English. It is prepared with a resume action and
    * 3D mode but not registered; the caller decides.
    */
   protected static PlaybackScene setupDubPlaylist() {
      PlaybackScene playlist = findRecoveryPlaylist(controller.getPreferredLanguage());
      if(playlist != null) {
         playlist.setOnDoneAction(createPlaybackRunnable());
         player.set3DMode(playlist, true);
      }

      return playlist;
   }

   /**
    * With no type-97 scene the resume task runs at once, so the flow still moves on.
    */
   protected static void playDubPlaylist() {
      PlaybackScene playlist = setupDubPlaylist();
      if(playlist != null) {
         playlist.register();
      } else {
         createPlaybackRunnable().run();
      }
   }

   /**
    * When PSR4 low is 1 the post-feature step is only marked pending, and mode 0 is set without
    * registering anything. Otherwise the type-44 scene for the current feature plays with
    * MainPlaybackTask, or postFeaturePlaylists continues the flow.
    */
   public static void playPostFeature() {
      if(player.isLocalMenuAvailable()) {
         ((BasePlayerScreen)player).reset();
      }

      if(PsrReader.getPsr4Low() == 1) {
         player.getMenuScreen().setPostFeaturePending(true);
         ((BasePlayerScreen)player).setMode(0);
      } else {
         setupDubPlaylists();
         int duration = ((BasePlayerScreen)player).getDuration();
         if(dubPlaylists != null) {
            dubPlaylists[duration].setOnDoneAction(new MainPlaybackTask());
            player.set3DMode(dubPlaylists[duration], true);
            dubPlaylists[duration].register();
         } else {
            setupDubPlaylists();
            // Relies on postFeaturePlaylists having been filled earlier, as setupMainPlaylist does
            // through setupIndexedPlaylists.
            continueWithPostFeaturePlaylist2();
         }

      }
   }

   protected static void setupDubPlaylists() {
      Language language = controller.getPreferredLanguage();
      if(player.isInternationalSupported()) {
         language = getSelectedLanguage();
      }

      // Type-44 scenes in the language or English, padded, each defaulting to AudioSetupTask.
      // Callers then set a more specific action on the slot they use.
      dubPlaylists = findDubPlaylists(language, Language.English);
      if(dubPlaylists != null) {
         for(int i = 0; i < dubPlaylists.length; ++i) {
            dubPlaylists[i].setOnDoneAction(new AudioSetupTask());
         }
      }
   }

   /**
    * Uses slot 0 when the current feature's slot is empty. A scene whose title flags are 23 is not
    * registered while PSR4 low is other than 11; mode 11 is set instead.
    */
   public static void continueWithPostFeaturePlaylist2() {
      int version = ((BasePlayerScreen)player).getDuration();
      if(postFeaturePlaylists[version] == null) {
         version = 0;
      }

      player.set3DMode(postFeaturePlaylists[version], true);
      Logger.log(2, "-->continueWithPostFeaturePlaylist(): postFeaturePlaylist[ version ].getType()= " + postFeaturePlaylists[version].getTitleFlags() + ", PlayerConfiguration.getTitle() = " + PsrReader.getPsr4Low());
      if(postFeaturePlaylists[version].getTitleFlags() == 23 && PsrReader.getPsr4Low() != 11) {
         ((BasePlayerScreen)player).setMode(11);
      } else {
         postFeaturePlaylists[version].register();
      }

   }

   /**
    * Same slot fallback and flag-23 rule as continueWithPostFeaturePlaylist2, applied to the
    * type-23 international warning list.
    */
   public static void continueWithIntlPostWarningPlaylist() {
      int version = ((BasePlayerScreen)player).getDuration();
      if(intlPostWarningPlaylists[version] == null) {
         version = 0;
      }

      player.set3DMode(intlPostWarningPlaylists[version], true);
      Logger.log(2, "-->continueWithPostFeaturePlaylist(): intlPostWarningPlaylist[ version ].getType()= " + intlPostWarningPlaylists[version].getTitleFlags() + ", PlayerConfiguration.getTitle() = " + PsrReader.getPsr4Low());
      if(intlPostWarningPlaylists[version].getTitleFlags() == 23 && PsrReader.getPsr4Low() != 11) {
         ((BasePlayerScreen)player).setMode(11);
      } else {
         intlPostWarningPlaylists[version].register();
      }

   }

   /**
    * Chooses postFeaturePlaylists by trying, in order: the locale-specific type-9 scene, the
    * audio-language type-9 scene, the type-97 scene, no list for main-menu-only players, type-23
    * warnings, type-87 warnings, type-6 scenes, and finally a generated fallback scene. The first
    * usable option wins.
    */
   private static void setupPostPlaylists() {
      Language preferredLanguage = controller.getPreferredLanguage();
      Logger.log(2, "-->controller.getFeaturePlaylist() = " + controller.getView());
      // The audio language is read from the view as getChapter(getColumns()).getSource(), the same
      // expression other methods here use.
      Language audioLanguage = controller.getView().getChapter(controller.getView().getColumns()).getSource();
      Logger.log(2, "currentAudio = " + audioLanguage);
      setupAllPlaylists();
      setupWarningPlaylists();
      Logger.log(2, "preferred Language = " + preferredLanguage);
      // Passes English as the only language, with no alternate, so only English type-23 records
      // match.
      intlPostWarningPlaylists = findWarningPlaylists(Language.English);
      if(intlPostWarningPlaylists != null) {
         for(int i = 0; i < intlPostWarningPlaylists.length; ++i) {
            intlPostWarningPlaylists[i].setOnDoneAction(new WarningPlayTask());
         }
      }

      // findPlaylistsByFeature returns one slot per feature, filled only where a feature's title
      // index equals the current index.
      PlaybackScene[] dubAudioPlaylists = findPlaylistsByFeature(audioLanguage, ((BasePlayerScreen)player).getDuration());
      PlaybackScene[] localeSpecificPlaylists = findPlaylistsByFeature(preferredLanguage, ((BasePlayerScreen)player).getDuration());
      // Called before the ladder, so the type-97 scene is already set up and in 3D mode even when
      // another branch wins.
      PlaybackScene dubPlaylist = setupDubPlaylist();
      // French, Parisian French and Canadian French on non-preroll players prefer the
      // preferred-language type-9 scene, provided the current slot is filled.
      if(!player.isPrerollSupported() && (preferredLanguage.equals(Language.French) || preferredLanguage.equals(Language.ParisianFrench) || preferredLanguage.equals(Language.CanadianFrench)) && localeSpecificPlaylists != null && localeSpecificPlaylists.length > ((BasePlayerScreen)player).getDuration() && localeSpecificPlaylists[((BasePlayerScreen)player).getDuration()] != null) {
         for(int i = 0; i < localeSpecificPlaylists.length; ++i) {
            if(localeSpecificPlaylists[i] != null) {
               localeSpecificPlaylists[i].setOnDoneAction(new LanguageMatchTask());
            }
         }

         postFeaturePlaylists = localeSpecificPlaylists;
      } else if(dubAudioPlaylists != null && dubAudioPlaylists.length > ((BasePlayerScreen)player).getDuration() && dubAudioPlaylists[((BasePlayerScreen)player).getDuration()] != null) {
         for(int i = 0; i < dubAudioPlaylists.length; ++i) {
            if(dubAudioPlaylists[i] != null) {
               dubAudioPlaylists[i].setOnDoneAction(new ClearTask());
            }
         }
         postFeaturePlaylists = dubAudioPlaylists;
      } else if(dubPlaylist != null) {
         dubPlaylist.setOnDoneAction(createPlaybackRunnable());
         int i = 1;
         if(player.isPrerollSupported()) {
            i = 75;
         }

         i = controller.findRecords((byte)i).length;
         PlaybackScene[] indexedPlaylists = new PlaybackScene[i];
         for(i = 0; i < indexedPlaylists.length; ++i) {
            indexedPlaylists[i] = dubPlaylist;
         }

         postFeaturePlaylists = indexedPlaylists;
      } else if(player.isMainMenuOnly()) {
         // A null list here makes getPostFeaturePlaylist2 run the resume task and return null.
         postFeaturePlaylists = null;
      } else if(intlPostWarningPlaylists != null) {
         for(int i = 0; i < intlPostWarningPlaylists.length; ++i) {
            // WarningFallbackTask is set after the WarningPlayTask from the loop above.
            intlPostWarningPlaylists[i].setOnDoneAction(new WarningFallbackTask());
         }

         postFeaturePlaylists = intlPostWarningPlaylists;
      } else if(warningPlaylists != null && warningPlaylists.length > ((BasePlayerScreen)player).getDuration() && warningPlaylists[((BasePlayerScreen)player).getDuration()] != null) {
         postFeaturePlaylists = warningPlaylists;
      } else if(allPlaylists != null) {
         postFeaturePlaylists = allPlaylists;
      } else {
         // Last resort: a generated scene with a default play item fills every slot and stops when
         // done, so callers still find a scene to register.
         PlaybackScene emptyPlaylist = new FallbackPlaylist(controller.getUniXlet(), new PlayItem(0, (byte)-1, ClipType.DEFAULT, 0L));
         emptyPlaylist.setOnDoneAction(createEndRunnable());
         int i = 1;
         if(player.isPrerollSupported()) {
            i = 75;
         }

         i = controller.findRecords((byte)i).length;
         PlaybackScene[] matched = new PlaybackScene[i];

         for(i = 0; i < matched.length; ++i) {
            matched[i] = emptyPlaylist;
         }

         postFeaturePlaylists = matched;
      }

   }

   /**
    * Type-87 records, each given RecoveryTask, padded to the feature count. With no records every
    * slot is null, so callers must check the slot and not only the array.
    */
   private static void setupWarningPlaylists() {
      warningPlaylists = controller.findRecords((byte)87);
      int i;
      if(warningPlaylists != null) {
         for(i = 0; i < warningPlaylists.length; ++i) {
            warningPlaylists[i].setOnDoneAction(new RecoveryTask());
         }
      }

      i = 1;
      if(player.isPrerollSupported()) {
         i = 75;
      }

      i = controller.findRecords((byte)i).length;
      PlaybackScene[] matched = new PlaybackScene[i];

      for(i = 0; i < matched.length; ++i) {
         if(i > warningPlaylists.length - 1) {
            if(warningPlaylists.length < 1) {
               matched[i] = null;
            } else {
               matched[i] = warningPlaylists[0];
            }
         } else {
            matched[i] = warningPlaylists[i];
         }
      }

      warningPlaylists = matched;
   }

   /**
    * Warnings play only for languages other than UsEnglish with a filled slot. When PSR4 low is 11
    * the warning is marked pending and mode 1 is set instead of registering.
    */
   public static void playWarningPlaylist() {
      Language language = controller.getPreferredLanguage();
      if(warningPlaylists != null && !language.equals(Language.UsEnglish) && warningPlaylists[((BasePlayerScreen)player).getDuration()] != null) {
         if(PsrReader.getPsr4Low() == 11) {
            player.getMenuScreen().setWarningPending(true);
            ((BasePlayerScreen)player).setMode(1);
         } else {
            warningPlaylists[((BasePlayerScreen)player).getDuration()].register();
         }
      } else {
         playFallbackPlaylist();
      }

   }

   /**
    * Type-6 records with StopTask, padded to the feature count. When no type-6 record exists but
    * features do, allPlaylists becomes null; playFallbackPlaylist and setupPostPlaylists test for
    * that.
    */
   private static void setupAllPlaylists() {
      allPlaylists = controller.findRecords((byte)6);
      int i;
      if(allPlaylists != null) {
         for(i = 0; i < allPlaylists.length; ++i) {
            allPlaylists[i].setOnDoneAction(createEndRunnable());
         }
      }

      i = 1;
      if(player.isPrerollSupported()) {
         i = 75;
      }

      i = controller.findRecords((byte)i).length;
      PlaybackScene[] matched = new PlaybackScene[i];
      Logger.log(2, "UPC - findAllPlaylistForTypeAndLanguage - playlists.length = " + matched.length);

      // With a feature count of zero the loop never runs, and the result is an empty, non-null
      // array.
      for(i = 0; i < matched.length; ++i) {
         if(allPlaylists.length < 1) {
            matched = null;
            break;
         } else if(i > allPlaylists.length - 1) {
            matched[i] = allPlaylists[0];
         } else {
            matched[i] = allPlaylists[i];
         }
      }

      allPlaylists = matched;
   }

   /**
    * Fills indexedPlaylists for one index, or leaves the field untouched. Example: index 2 uses
    * type-9 slot 2, and index 105 uses type-94 slot 0. Every filled slot gets a ResumeTask that
    * points at the current dub scene.
    */
   private static void setupPlaylistsForIndex(int index) {
      // Indexes of 100 and above look up the alternate playlist type for the first feature
      int featureIndex = index >= 100 ? 0 : index;
      Language audioLanguage = controller.getView().getChapter(controller.getView().getColumns()).getSource();
      PlaybackScene[] playlists;
      if(index >= 100) {
         playlists = findPlaylistsByIndex(audioLanguage, featureIndex);
      } else {
         playlists = findPlaylistsByFeature(audioLanguage, index);
      }

      // This call also rebuilds dubPlaylists and sets SyncTask on the current dub slot, even when
      // no indexed scene is found.
      PlaybackScene nextPlaylist = getAudioPlaylistForFeature();
      if(playlists != null && playlists[featureIndex] != null) {
         for(int i = 0; i < playlists.length; ++i) {
            if(playlists[i] != null) {
               playlists[i].setOnDoneAction(new ResumeTask(nextPlaylist));
            }
         }

         indexedPlaylists = playlists;
      }

   }

   /**
    * French audio variants, a missing list or an empty current slot all go to the type-97 path.
    * Otherwise the type-9 scene for the current feature plays with SystemResetTask.
    */
   private static void playDubOrFallback() {
      Language audioLanguage = controller.getView().getChapter(controller.getView().getColumns()).getSource();
      PlaybackScene[] playlists = findPlaylistsByFeature(audioLanguage, ((BasePlayerScreen)player).getDuration());
      if(playlists == null || audioLanguage.equals(Language.French) || audioLanguage.equals(Language.ParisianFrench) || audioLanguage.equals(Language.CanadianFrench) || playlists[((BasePlayerScreen)player).getDuration()] == null) {
         playDubPlaylist();
         return;
      }

      for(int i = 0; i < playlists.length; ++i) {
         if(playlists[i] != null) {
            playlists[i].setOnDoneAction(new SystemResetTask());
         }
      }

      playlists[((BasePlayerScreen)player).getDuration()].register();
   }

   /**
    * Plays the international warning for the current feature using the flag-23 rule. Without that
    * list it tries the type-87 warnings.
    */
   private static void continueWithIntlWarning() {
      if(intlPostWarningPlaylists != null) {
         Logger.log(2, "-->continueWithPostFeaturePlaylist(): intlPostWarningPlaylist[ xlet.getFeatureVersionIndex() ].getType()= " + intlPostWarningPlaylists[((BasePlayerScreen)player).getDuration()].getTitleFlags() + ", PlayerConfiguration.getTitle() = " + PsrReader.getPsr4Low());
         if(intlPostWarningPlaylists[((BasePlayerScreen)player).getDuration()].getTitleFlags() == 23 && PsrReader.getPsr4Low() != 11) {
            ((BasePlayerScreen)player).setMode(11);
         } else {
            intlPostWarningPlaylists[((BasePlayerScreen)player).getDuration()].register();
         }
      } else {
         playWarningPlaylist();
      }

   }

   /**
    * Indexes allPlaylists directly. When it is null, StopTask runs at once so the flow still ends.
    */
   private static void playFallbackPlaylist() {
      if(allPlaylists != null) {
         allPlaylists[((BasePlayerScreen)player).getDuration()].register();
      } else {
         createEndRunnable().run();
      }

   }

   /**
    * Before menus finish loading, the pause state is kept in register 1999 (1 paused, 0 not) and
    * mode 49 is set. After loading, a paused service gives mode 1 and a running one mode 0.
    */
   public static void checkIntroState() {
      if(!controller.getUniXlet().isMenusLoadComplete()) {
         GprRegisters.setRegister1999(ServiceHolder.getInstance().isPaused()?1:0);
         ((BasePlayerScreen)controller.getUniXlet()).setMode(49);
      } else {
         if(ServiceHolder.getInstance().isPaused()) {
            ((BasePlayerScreen)controller.getUniXlet()).setMode(1);
         } else {
            ((BasePlayerScreen)controller.getUniXlet()).setMode(0);
         }

      }
   }

   /**
    * Each call returns a new task, so scenes never share one instance.
    */
   private static Runnable createPlaybackRunnable() {
      return new ResumePlaybackTask();
   }

   public static Runnable createEndRunnable() {
      return new StopTask();
   }

   /**
    * Enables the feature view, then marks the transition and pending resume, and only then picks
    * the mode. Players that are neither international nor disc-check-skipped get mode 0; the rest
    * get mode 1.
    */
   public static void startPlayback() {
      ((FeaturePlaybackScreen)player.getMenuScreen().getView()).initEnabled(true);
      controller.setTransitionState(true);
      controller.setFeatureResumePending(true);
      if(!player.isInternational() && !player.isDiscCheckSkipped()) {
         ((BasePlayerScreen)controller.getUniXlet()).setMode(0);
      } else {
         ((BasePlayerScreen)controller.getUniXlet()).setMode(1);
      }

   }

   /**
    * The type-13 main scene is looked up first but stored last, after every other menu scene, the
    * extended chain and the post-feature list are built. Stream settings are applied only to the
    * promo and extended scenes that exist.
    */
   public static void setupMainPlaylist() {
      Language language = controller.getPreferredLanguage();
      PlaybackScene main = findMainPlaylist(language);
      setupTopPlaylist(language);
      setupBottomPlaylist(language);
      setupCenterPlaylist(language);
      setupSidePlaylist(language);
      setupPromoPlaylist(language);
      setupExtendedPlaylists(language);
      setupFinalPlaylist(language);
      setupIndexedPlaylists();
      if(promoPlaylist != null) {
         applyPromoPlaylistState();
      }

      if(extendedPlaylist != null) {
         applyExtendedPlaylistStates();
      }

      if(main != null) {
         main.setOnDoneAction(new PrimaryRunTask());
      }

      mainPlaylist = main;
   }

   public static PlaybackScene getMainPlaylist() {
      return mainPlaylist;
   }

   private static void setupTopPlaylist(Language language) {
      topPlaylist = findTopPlaylist(language);
      if(topPlaylist != null) {
         topPlaylist.setOnDoneAction(new SecondaryRunTask());
      }

   }

   private static void setupBottomPlaylist(Language language) {
      bottomPlaylist = findBottomPlaylist(language);
      if(bottomPlaylist != null) {
         bottomPlaylist.setOnDoneAction(new TertiaryRunTask());
      }

   }

   private static void setupCenterPlaylist(Language language) {
      centerPlaylist = findCenterPlaylist(language);
      if(centerPlaylist != null) {
         centerPlaylist.setOnDoneAction(new DismissPopupTask());
      }

   }

   private static void setupSidePlaylist(Language language) {
      sidePlaylist = findSidePlaylist(language);
      if(sidePlaylist != null) {
         sidePlaylist.setOnDoneAction(new ActiveMenuTask());
      }

   }

   private static void setupPromoPlaylist(Language language) {
      promoPlaylist = findPlaylistForLanguages((byte)22, language, Language.English);
      if(promoPlaylist != null) {
         promoPlaylist.setOnDoneAction(new SecondaryMenuTask());
      }

   }

   /**
    * Type-8 scenes in the exact language, or English ones if none match, sorted and chained with
    * offset 700. extendedPlaylist is cleared first, so an empty or failed build leaves it null.
    */
   private static void setupExtendedPlaylists(Language language) {
      extendedPlaylists = findPlaylistsForLanguage((byte)8, language);
      extendedPlaylist = null;
      int[] playlistIds = new int[extendedPlaylists.length];

      int i;
      for(i = 0; i < extendedPlaylists.length; ++i) {
         playlistIds[i] = extendedPlaylists[i].getIndex();
         Logger.log(2, "CHTP - playlistIds[ " + i + " ] = " + playlistIds[i]);
      }

      Logger.log(2, "CHTP - PlaylistIds.length = " + playlistIds.length);
      if(playlistIds.length != 0) {
         try {
            extendedPlaylist = controller.createPlaylistChain(playlistIds, 700);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      if(extendedPlaylist != null && extendedPlaylists != null && extendedPlaylists.length > 0) {
         i = extendedPlaylists[extendedPlaylists.length - 1].getIndex() + 700;
         // Example: parts with indexes [3, 5] give chained record 705 a FallbackRunTask.
         controller.getRecord(i).setOnDoneAction(new FallbackRunTask());
      }

   }

   public static PlaybackScene getExtendedPlaylist() {
      return extendedPlaylist;
   }

   private static void setupFinalPlaylist(Language language) {
      finalPlaylist = findFinalPlaylist(language);
      if(finalPlaylist != null) {
         finalPlaylist.setOnDoneAction(new ResetTask2());
      }

   }

   /**
    * Start of a fall-through chain: main, top, bottom, center, side, promo, extended, then
    * checkIntroState. Each step registers its scene when present and otherwise calls the next
    * step.
    */
   public static void playMainPlaylist() {
      if(getMainPlaylist() != null) {
         getMainPlaylist().register();
      } else {
         playTopPlaylist();
      }

   }

   public static void playTopOrFallback() {
      playTopPlaylist();
   }

   private static void playTopPlaylist() {
      if(topPlaylist != null) {
         topPlaylist.register();
      } else {
         playBottomPlaylist();
      }

   }

   private static void playBottomPlaylist() {
      if(bottomPlaylist != null) {
         bottomPlaylist.register();
      } else {
         playCenterPlaylist();
      }

   }

   private static void playCenterPlaylist() {
      if(centerPlaylist != null) {
         centerPlaylist.register();
      } else {
         playSidePlaylist();
      }

   }

   private static void playSidePlaylist() {
      if(sidePlaylist != null) {
         sidePlaylist.register();
      } else {
         playPromoPlaylist();
      }

   }

   private static void playPromoPlaylist() {
      if(promoPlaylist != null) {
         promoPlaylist.register();
      } else {
         playExtendedPlaylist();
      }

   }

   private static void playExtendedPlaylist() {
      if(extendedPlaylist != null) {
         extendedPlaylist.register();
      } else {
         checkIntroState();
      }

   }

   /**
    * Audio uses the primary language and defaults to stream 1 when none matches. Subtitles use the
    * secondary language in full caption mode.
    */
   private static void applyPromoPlaylistState() {
      Language audioLanguage = controller.getPrimaryLanguage();
      int audioStream = StreamSelectionUtils.findAudioIndexByCodec(promoPlaylist.getTitle().getAudioStreams(), audioLanguage, AudioStreamType.NORMAL);
      if(audioStream == -1) {
         audioStream = 1;
      }

      int subtitleStream = StreamSelectionUtils.findVideoIndexByMode(promoPlaylist.getTitle().getSubtitleStreams(), controller.getSecondaryLanguage(), CaptionMode.FULL, AudioStreamType.NORMAL);
      // Subtitles are only shown when the match differs from the English default
      boolean subtitlesOn = subtitleStream != -1 && subtitleStream != StreamSelectionUtils.findVideoIndexByMode(promoPlaylist.getTitle().getSubtitleStreams(), Language.English, CaptionMode.FULL, AudioStreamType.NORMAL);
      promoPlaylist.configure(audioStream, subtitleStream, subtitlesOn);
   }

   /**
    * Configures each chained part, at its index plus 700. When an audio match exists and the
    * source is not a forced-subtitle language, subtitle stream 1 is used with subtitles off.
    * Otherwise audio is set to 1 (or looked up again for forced sources) and subtitles follow the
    * secondary-language rule.
    */
   private static void applyExtendedPlaylistStates() {
      Language audioLanguage = controller.getPrimaryLanguage();
      for(int i = 0; i < extendedPlaylists.length; ++i) {
         int audioStream = StreamSelectionUtils.findAudioIndexByCodec(extendedPlaylists[i].getTitle().getAudioStreams(), audioLanguage, AudioStreamType.NORMAL);
         int subtitleStream;
         boolean subtitlesOn;
         if(audioStream != -1 && controller.getView().getChapter(controller.getView().getColumns()).getSource() != Language.ForcedSubtitle && controller.getView().getChapter(controller.getView().getColumns()).getSource() != Language.ForcedSubtitleAlt) {
            subtitleStream = 1;
            subtitlesOn = false;
         } else {
            if(controller.getView().getChapter(controller.getView().getColumns()).getSource() != Language.ForcedSubtitle && controller.getView().getChapter(controller.getView().getColumns()).getSource() != Language.ForcedSubtitleAlt) {
               audioStream = 1;
            } else {
               audioStream = StreamSelectionUtils.findAudioIndexByCodec(extendedPlaylists[i].getTitle().getAudioStreams(), audioLanguage, AudioStreamType.NORMAL);
            }

            subtitleStream = StreamSelectionUtils.findVideoIndexByMode(extendedPlaylists[i].getTitle().getSubtitleStreams(), controller.getSecondaryLanguage(), CaptionMode.FULL, AudioStreamType.NORMAL);
            subtitlesOn = subtitleStream != -1 && subtitleStream != StreamSelectionUtils.findVideoIndexByMode(extendedPlaylists[i].getTitle().getSubtitleStreams(), Language.English, CaptionMode.FULL, AudioStreamType.NORMAL);
         }

         // A missing audio match defaults to stream 1.
         if(audioStream == -1) {
            audioStream = 1;
         }

         // A missing subtitle match defaults to stream 1 with subtitles off. Example: no match
         // gives configure(audio, 1, false).
         if(subtitleStream == -1) {
            subtitleStream = 1;
            subtitlesOn = false;
         }

         controller.getRecord(extendedPlaylists[i].getIndex() + 700).configure(audioStream, subtitleStream, subtitlesOn);
      }

   }

   /**
    * The last constructor argument is getLimitB150() plus six per play-item index. Example: with
    * base b and index 2 it is b + 12. Every scene built here is kept in playlistRegistry.
    */
   public static PlaylistMovieState createPlayItemPlaylist(UniversalController sourceController, PlayItem playItem) {
      PlaylistMovieState playlist = new PlaylistMovieState(sourceController.getUniXlet(), sourceController, playItem, GprRegisters.getLimitB150() + playItem.getIndex() * 6);
      playlist.setOnDoneAction(new PlayItemDoneTask());
      if(playlistRegistry == null) {
         playlistRegistry = new ArrayList();
      }

      playlistRegistry.add(playlist);
      return playlist;
   }

   public static void setupWelcomePlaylist() {
      // The single type-18 record, or null when the controller finds none.
      welcomePlaylist = controller.findRecord((byte)18);
   }

   /**
    * When PSR4 low is 0, the welcome playlist plays if there is one. Otherwise playback resumes
    * forward or the top menu plays. Any other value jumps to title 0.
    */
   public static void handleCurrentState() {
      // handleCurrentState relies on setupWelcomePlaylist having run; otherwise the welcome scene
      // is null and the resume or reset path is taken.
      if(PsrReader.getPsr4Low() == 0) {
         if(getWelcomePlaylist() != null) {
            getWelcomePlaylist().register();
         } else {
            if(ServiceHolder.getInstance().isPaused()) {
               ((BasePlayerScreen)controller.getUniXlet()).playForward();
            } else {
               controller.reset();
            }
         }
      } else {
         DiscSettings.jumpToTitle(0);
      }

   }

   /**
    * Clears indexedPlaylists first, so a result left from an earlier index cannot be returned.
    * Example: index 150 returns slot 0 of the type-94 lookup, or null.
    */
   public static PlaybackScene getIndexedPlaylist(int index) {
      int featureIndex = index >= 100 ? 0 : index;
      indexedPlaylists = null;
      setupPlaylistsForIndex(index);
      if(indexedPlaylists != null) {
         return indexedPlaylists[featureIndex];
      }

      return null;
   }

   /**
    * Rebuilds the type-44 list on every call, then sets SyncTask on the current feature's slot and
    * returns it.
    */
   public static PlaybackScene getAudioPlaylistForFeature() {
      setupDubPlaylists();
      int duration = ((BasePlayerScreen)player).getDuration();
      if(dubPlaylists != null) {
         dubPlaylists[duration].setOnDoneAction(new SyncTask());
         return dubPlaylists[duration];
      }

      return null;
   }

   public static PlaybackScene getPostFeaturePlaylist2() {
      // International and disc-check-skipped players rebuild the ladder and use its result below.
      // A main-menu-only player with no list resumes playback and returns null.
      if(player.isInternational() || player.isDiscCheckSkipped()) {
         setupPostPlaylists();
         Logger.log(2, "UniversalPlaylistCreation - getPostFeaturePlaylist() - postFeaturePlaylist = " + postFeaturePlaylists);
         if(postFeaturePlaylists != null) {
            Logger.log(2, "UniversalPlaylistCreation - getPostFeaturePlaylist() - postFeaturePlaylist type = " + postFeaturePlaylists[0].getTitle().getKind());
            Logger.log(2, "UniversalPlaylistCreation - getPostFeaturePlaylist() - postFeaturePlaylist id = " + postFeaturePlaylists[0].getIndex());
         }

         if(player.isMainMenuOnly() && postFeaturePlaylists == null) {
            createPlaybackRunnable().run();
            return null;
         }
      } else {
         Language audioLanguage = controller.getView().getChapter(controller.getView().getColumns()).getSource();
         PlaybackScene[] dubCardPlaylists = findPlaylistsByFeature(audioLanguage, ((BasePlayerScreen)player).getDuration());
         if(dubCardPlaylists != null) {
            Logger.log(2, "getPostFeaturePlaylist - dubCardPlaylist.length = " + dubCardPlaylists.length);

            for(int i = 0; i < dubCardPlaylists.length; ++i) {
               // Only a slot whose title index equals the current index qualifies. The scene
               // returned is the one at the current index.
               if(dubCardPlaylists[i] != null && dubCardPlaylists[i].getTitle().getIndex() == ((BasePlayerScreen)player).getDuration()) {
                  dubCardPlaylists[i].setOnDoneAction(new ClearTask());
                  player.set3DMode(dubCardPlaylists[((BasePlayerScreen)player).getDuration()], true);
                  return dubCardPlaylists[((BasePlayerScreen)player).getDuration()];
               }
            }
         }

         // Next comes the type-97 scene, already in 3D mode, and then, for main-menu-only players,
         // a resume with null.
         PlaybackScene dubPlaylist = setupDubPlaylist();
         if(dubPlaylist != null) {
            return dubPlaylist;
         }

         if(player.isMainMenuOnly()) {
            createPlaybackRunnable().run();
            return null;
         }

         setupDubPlaylists();
         int duration = ((BasePlayerScreen)player).getDuration();
         // A dub list whose current slot is empty falls back to slot 0.
         if(dubPlaylists != null && dubPlaylists[duration] == null) {
            duration = 0;
         }

         if(dubPlaylists != null && dubPlaylists[duration] != null) {
            return dubPlaylists[duration];
         }
      }

      // Reached by international players, or when no earlier lookup returned. Uses the current
      // slot, or slot 0 when it is empty.
      int duration = ((BasePlayerScreen)player).getDuration();
      if(postFeaturePlaylists[duration] == null) {
         duration = 0;
      }

      player.set3DMode(postFeaturePlaylists[duration], true);
      return postFeaturePlaylists[duration];
   }

   public static PlaybackScene getFallbackPlaylist() {
      return fallbackPlaylist;
   }

   public static PlaybackScene getWelcomePlaylist() {
      return welcomePlaylist;
   }

   /**
    * Needs setupIntroPlaylists to have produced at least one entry.
    */
   public static PlaybackScene getFirstIntroPlaylist() {
      return introPlaylists[0];
   }

   public static PlaybackScene getCombinedPlaylist() {
      return combinedPlaylist;
   }

   /**
    * Each of these single-scene lookups uses one record type and returns the scene in the given
    * language, else the English one, else null.
    */
   public static PlaybackScene getWrongRegionAPlaylist(Language language) {
      return findPlaylistForLanguages((byte)56, language, Language.English);
   }

   public static PlaybackScene getWrongRegionBPlaylist(Language language) {
      return findPlaylistForLanguages((byte)57, language, Language.English);
   }

   public static PlaybackScene getWrongRegionCPlaylist(Language language) {
      return findPlaylistForLanguages((byte)58, language, Language.English);
   }

   public static PlaybackScene getWrongRegionPlaylist(Language language) {
      return findPlaylistForLanguages((byte)33, language, Language.English);
   }

   public static PlaybackScene findDubPlaylist(Language language) {
      return findPlaylistForLanguages((byte)61, language, Language.English);
   }

   public static PlaybackScene findClosedCaptionPlaylist(Language language) {
      return findPlaylistForLanguages((byte)79, language, Language.English);
   }

   public static PlaybackScene findForcedPlaylist(Language language) {
      return findPlaylistForLanguages((byte)80, language, Language.English);
   }

   public static PlaybackScene getGenericUHDNotAvailablePlaylist(Language language) {
      return findPlaylistForLanguages((byte)92, language, Language.English);
   }

   public static PlaybackScene getMonitorNotUHDHDRPlaylist(Language language) {
      return findPlaylistForLanguages((byte)89, language, Language.English);
   }

   private static PlaybackScene findRecoveryPlaylist(Language language) {
      return findPlaylistForLanguages((byte)97, language, Language.English);
   }

   /**
    * Returns one slot per feature, filled only where the type-9 record's title index equals
    * featureIndex.
    */
   private static PlaybackScene[] findPlaylistsByFeature(Language language, int featureIndex) {
      return findPlaylistsForLanguageAndIndex((byte)9, language, featureIndex);
   }

   private static PlaybackScene[] findPlaylistsByIndex(Language language, int featureIndex) {
      return findPlaylistsForLanguageAndIndex((byte)94, language, featureIndex);
   }

   private static PlaybackScene[] findWarningPlaylists(Language language) {
      // With a null alternate only exact matches count, because equals(null) is false.
      return findAllPlaylistsForLanguages((byte)23, language, null);
   }

   private static PlaybackScene[] findAudioPlaylists(Language language, Language languageAlt) {
      return findAllPlaylistsForLanguages((byte)86, language, languageAlt);
   }

   private static PlaybackScene[] findLanguagePlaylists(Language language, Language languageAlt) {
      return findAllPlaylistsForLanguages((byte)13, language, languageAlt);
   }

   private static PlaybackScene findMainPlaylist(Language language) {
      return findPlaylistForLanguages((byte)13, language, null);
   }

   private static PlaybackScene findTopPlaylist(Language language) {
      return findPlaylistForLanguages((byte)42, language, null);
   }

   private static PlaybackScene findBottomPlaylist(Language language) {
      return findPlaylistForLanguages((byte)43, language, null);
   }

   private static PlaybackScene[] findCenterPlaylists(Language language, Language languageAlt) {
      return findAllPlaylistsForLanguages((byte)84, language, languageAlt);
   }

   private static PlaybackScene[] findDubPlaylists(Language language, Language languageAlt) {
      return findAllPlaylistsForLanguages((byte)44, language, languageAlt);
   }

   private static PlaybackScene[] findSidePlaylists(Language language, Language languageAlt) {
      return findAllPlaylistsForLanguages((byte)85, language, languageAlt);
   }

   /**
    * Uses record type 44, the same type as findDubPlaylists, but returns a single scene with no
    * English fallback.
    */
   private static PlaybackScene findCenterPlaylist(Language language) {
      return findPlaylistForLanguages((byte)44, language, null);
   }

   /**
    * Shares record type 29 with findVideoPlaylists, but returns one scene in the exact language
    * only.
    */
   static PlaybackScene findSidePlaylist(Language language) {
      return findPlaylistForLanguages((byte)29, language, null);
   }

   private static PlaybackScene findFinalPlaylist(Language language) {
      return findPlaylistForLanguages((byte)32, language, null);
   }

   /**
    * First type-7 record whose title index equals featureId, or null.
    */
   private static PlaybackScene findPlaylistByFeatureId(int featureId) {
      PlaybackScene[] playlists = controller.findRecords((byte)7);
      int i = 0;

      for(int length = playlists.length; i < length; ++i) {
         if(playlists[i].getTitle().getIndex() == featureId) {
            return playlists[i];
         }
      }

      return null;
   }

   /**
    * Same search as findPlaylistByFeatureId over type-10 records.
    */
   private static PlaybackScene findPlaylistByFeatureIdAlt(int featureId) {
      PlaybackScene[] playlists = controller.findRecords((byte)10);
      int i = 0;

      for(int length = playlists.length; i < length; ++i) {
         if(playlists[i].getTitle().getIndex() == featureId) {
            return playlists[i];
         }
      }

      return null;
   }

   private static PlaybackScene[] findVideoPlaylists(Language language) {
      return findAllPlaylistsForLanguages((byte)29, language, Language.English);
   }

   /**
    * First tries an exact language match with equals, then an English match by identity, each
    * limited to the given title index. It returns null when neither exists.
    */
   protected static PlaybackScene findPlaylistByIdAndType(int featureId, byte type, Language language) {
      PlaybackScene[] playlists = controller.findRecords(type);
      ArrayList matches = new ArrayList();

      int i;
      PlaybackScene playlist;
      for(i = 0; i < playlists.length; ++i) {
         playlist = playlists[i];
         if(playlist.getTitle().getIndex() == featureId && language.equals(playlist.getPlaylist())) {
            return playlist;
         }
      }

      if(matches.isEmpty()) {
         for(i = 0; i < playlists.length; ++i) {
            playlist = playlists[i];
            if(playlist.getTitle().getIndex() == featureId && playlist.getPlaylist() == Language.English) {
               return playlist;
            }
         }
      }

      return null;
   }

   /**
    * Compares languages by identity and falls back to English only when nothing matched. The
    * result is sorted and may be empty but is never null; setupExtendedPlaylists relies on that.
    */
   protected static PlaybackScene[] findPlaylistsForLanguage(byte type, Language language) {
      PlaybackScene[] playlists = controller.findRecords(type);
      ArrayList matches = new ArrayList();

      int i;
      PlaybackScene playlist;
      for(i = 0; i < playlists.length; ++i) {
         playlist = playlists[i];
         if(playlist.getPlaylist() == language) {
            matches.add(playlist);
         }
      }

      if(matches.isEmpty()) {
         for(i = 0; i < playlists.length; ++i) {
            playlist = playlists[i];
            if(playlist.getPlaylist() == Language.English) {
               matches.add(playlist);
            }
         }
      }

      Collections.sort(matches, playlistComparator);
      PlaybackScene[] result = new PlaybackScene[matches.size()];
      result = (PlaybackScene[])((PlaybackScene[])matches.toArray(result));
      return result;
   }

   /**
    * Stops at the first exact match. The fallback is the last alternate seen before that point.
    * Example: records [EN a, EN b, FR c] give c for French and b for German with English as the
    * alternate.
    */
   protected static PlaybackScene findPlaylistForLanguages(byte type, Language language, Language languageAlt) {
      PlaybackScene match = null;
      PlaybackScene altMatch = null;
      PlaybackScene[] playlists = controller.findRecords(type);
      int i = 0;

      for(int length = playlists.length; i < length; ++i) {
         if(playlists[i].getPlaylist().equals(languageAlt)) {
            altMatch = playlists[i];
         }

         if(playlists[i].getPlaylist().equals(language)) {
            match = playlists[i];
            break;
         }
      }

      if(match == null) {
         match = altMatch;
      }

      return match;
   }

   /**
    * Returns every exact match, or else every alternate match, sorted and padded by
    * matchFeatureCount. It returns null only when neither language has a record.
    */
   protected static PlaybackScene[] findAllPlaylistsForLanguages(byte type, Language language, Language languageAlt) {
      ArrayList result = new ArrayList();
      ArrayList altResult = new ArrayList();
      Logger.log(2, "findAllPlaylistForTypeAndLanguage - type = " + type);
      PlaybackScene[] playlists = controller.findRecords(type);
      Logger.log(2, "findAllPlaylistForTypeAndLanguage - playlists.length = " + playlists.length);
      int i = 0;

      for(int length = playlists.length; i < length; ++i) {
         if(playlists[i].getPlaylist().equals(languageAlt)) {
            altResult.add(playlists[i]);
         }

         if(playlists[i].getPlaylist().equals(language)) {
            Logger.log(2, "findAllPlaylistForTypeAndLanguage - add to result");
            result.add(playlists[i]);
            Logger.log(2, "findAllPlaylistForTypeAndLanguage - result.size = " + result.size());
         }
      }

      if(!altResult.isEmpty()) {
         Collections.sort(altResult, playlistComparator);
      }

      if(!result.isEmpty()) {
         Collections.sort(result, playlistComparator);
      }

      if(result.isEmpty()) {
         if(altResult.isEmpty()) {
            return null;
         }

         result = altResult;
      }

      return matchFeatureCount(result);
   }

   /**
    * Keeps records of the type in the exact language whose title index equals featureIndex. Each
    * one is placed at the slot of the feature record with the same title index. Example: features
    * titled [0, 1, 2] and featureIndex 1 give [null, x, null].
    */
   protected static PlaybackScene[] findPlaylistsForLanguageAndIndex(byte type, Language language, int featureIndex) {
      ArrayList result = new ArrayList();
      ArrayList altResult = new ArrayList();
      Logger.log(2, "findAllPlaylistForTypeLanguageAndIndex - type = " + type);
      PlaybackScene[] playlists = controller.findRecords(type);
      Logger.log(2, "findAllPlaylistForTypeLanguageAndIndex - playlists.length = " + playlists.length);
      int i = 0;

      for(int length = playlists.length; i < length; ++i) {
         if(playlists[i].getPlaylist().equals(language) && playlists[i].getTitle().getIndex() == featureIndex) {
            Logger.log(2, "findAllPlaylistForTypeLanguageAndIndex - add to result");
            result.add(playlists[i]);
            Logger.log(2, "findAllPlaylistForTypeLanguageAndIndex - result.size = " + result.size());
         }
      }

      if(!altResult.isEmpty()) {
         Collections.sort(altResult, playlistComparator);
      }

      if(!result.isEmpty()) {
         Collections.sort(result, playlistComparator);
      }

      if(result.isEmpty()) {
         if(altResult.isEmpty()) {
            return null;
         }

         result = altResult;
      }

      int featureType = 1;
      if(player.isPrerollSupported()) {
         featureType = 75;
      }

      PlaybackScene[] features = controller.findRecords((byte)featureType);
      PlaybackScene[] matched = new PlaybackScene[features.length];

      // Place each result at the slot of the feature with the same index
      for(int slot = 0; slot < features.length; ++slot) {
         // When several results share a title index, the last one in sorted order takes the slot.
         for(int j = 0; j < result.size(); ++j) {
            if(((PlaybackScene)result.get(j)).getTitle().getIndex() == features[slot].getTitle().getIndex()) {
               matched[slot] = (PlaybackScene)result.get(j);
            }
         }
      }

      Logger.log(2, "findAllPlaylistForTypeLanguageAndIndex - end - playlists.length = " + matched.length);
      return matched;
   }

   /**
    * Sizes the list to the feature count. Extra slots repeat the first element, and surplus
    * elements are dropped. Example: [a, b] with four features gives [a, b, a, a]; [a, b, c] with
    * one gives [a]. An empty list gives all null slots.
    */
   protected static PlaybackScene[] matchFeatureCount(ArrayList playlistList) {
      int i = 1;
      if(player.isPrerollSupported()) {
         i = 75;
      }

      i = controller.findRecords((byte)i).length;
      PlaybackScene[] matched = new PlaybackScene[i];
      Logger.log(2, "matchNumberOfFeatures - before - playlists.length = " + matched.length);
      Logger.log(2, "matchNumberOfFeatures - after - playlists.length = " + matched.length);

      for(i = 0; i < matched.length; ++i) {
         if(i > playlistList.size() - 1) {
            if(!playlistList.isEmpty()) {
               matched[i] = (PlaybackScene)playlistList.get(0);
            } else {
               matched[i] = null;
            }
         } else {
            matched[i] = (PlaybackScene)playlistList.get(i);
         }
      }

      Logger.log(2, "matchNumberOfFeatures - end - playlists.length = " + matched.length);
      return matched;
   }

   /**
    * Package-level accessors and run hooks give other classes in the package access to the private
    * state and play steps.
    */
   static UniversalMenuXlet getPlayer() {
      return player;
   }

   static PlaybackScene[] getPreFeaturePlaylists() {
      return preFeaturePlaylists;
   }

   static void runDubPlayback() {
      playDubOrFallback();
   }

   static void runFallbackPlayback() {
      playFallbackPlaylist();
   }

   static UniversalController getController() {
      return controller;
   }

   static void runIntlWarning() {
      continueWithIntlWarning();
   }

   static PlaybackScene getTopPlaylist() {
      return topPlaylist;
   }

   static void runTopPlayback() {
      playTopPlaylist();
   }

   static PlaybackScene getBottomPlaylist() {
      return bottomPlaylist;
   }

   static void runCenterPlayback() {
      playCenterPlaylist();
   }

   static PlaybackScene getCenterPlaylist() {
      return centerPlaylist;
   }

   static PlaybackScene getSidePlaylist() {
      return sidePlaylist;
   }

   static void runPromoPlayback() {
      playPromoPlaylist();
   }

   static PlaybackScene getPromoPlaylist() {
      return promoPlaylist;
   }

   static PlaybackScene getExtendedPlaylistByIndex() {
      return extendedPlaylist;
   }

   static PlaybackScene getFinalPlaylist() {
      return finalPlaylist;
   }
}
