/*
 * Drives menu-based disc playback on top of BasicController. It builds a playback scene for each
 * play item according to its kind, decides what plays when a title starts, and remembers which
 * menu and button regain focus after playback. waitFor is the hub: pending flags set elsewhere
 * (post playlist, warning, post feature, feature resume, resume, tempPlaylistIdToPlay) are
 * consumed on the next title start, one at a time in a fixed order, and each is cleared when used.
 * removeAt and playChild choose between playing the requested item directly and first playing the
 * pre-feature playlist, whose target may be parked in GPRs 201 and 202. Episodes are tracked in
 * GPR 141 with a six-register block per episode, and several methods briefly point GPR 141 or 505
 * at another index and restore it afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.bluray.system.RegisterAccess;

/**
 * Per-controller state lives in instance fields. The warning array and the jump, key and VAM flags
 * are static, so every instance shares them and other classes read them directly.
 */
public abstract class UniversalController extends BasicController
{
   /**
    * Menu and button that regain focus after playback; null and -1 mean nothing is saved. Set by
    * storeMenuResumeInfo, startTitlePlayback and the setters, and reset to null and -1 once used
    * by removeRecord, addRecord and the title 0 path of waitFor.
    */
   protected MenuNode resumeMenu;
   protected int resumeButton;
   /**
    * Offsets inside each episode's six-register block, as written by clearEpisodeGprs: time at 3,
    * playlist at 4, flags at 5.
    */
   private int offsetTime;
   private int offsetPlaylist;
   private int offsetFlags;
   /**
    * Set by startTitlePlayback from the pending playlist id and resumed by playTitlePlaylist, so
    * playTitlePlaylist needs startTitlePlayback to have run first.
    */
   private PlaybackScene titlePlaylist;
   /**
    * Last scene started through playChild while the secondary mode title is current. A repeat
    * request for the same index repositions this scene instead of restarting it, and clearPending
    * forgets it.
    */
   protected PlaybackScene activePlaylist;
   protected ClipPlaylist clipPlayback;
   /**
    * Set by refresh, markResume and markResumeAndTransition so that the next title 0 start keeps
    * the saved resume menu; waitFor clears it again on every title 0 start.
    */
   private boolean resumePending;
   /**
    * One-shot requests read by waitFor on the next title 0 or feature title start. Each is cleared
    * before its playlist starts, so it fires once; the post-feature request is honoured only on
    * title 0.
    */
   protected boolean postPlaylistPending;
   private boolean warningPending;
   private boolean postFeaturePending;
   /**
    * When set, the next title 0 start copies the focused screen and button into the resume fields.
    * setResetResumeInfo ignores requests while a local menu is available.
    */
   protected boolean resetResumeInfo;
   protected boolean featureResumePending;
   protected SourceBinding sourceBinding;
   /**
    * One entry per feature, true while that feature's playlist is still unset. loadMenus fills it
    * for some initial titles, and an entry turns false once that feature's warnings have been
    * handled.
    */
   public static boolean[] showWarningForFeature;
   /**
    * Copy of UniversalPlaylistCreation.playlistRegistry, indexed by the episode number held in GPR
    * 141. It stays null when the registry is absent or empty, and getPlaylistMaxIndex then returns
    * -1.
    */
   protected PlaylistMovieState[] playlists;
   /**
    * actions and actionIds are keyed by String.valueOf of a playlist id; dynamicActions and
    * dynamicMenus are keyed by menu id text.
    */
   private HashMap actionIds;
   private HashMap actions;
   private HashMap dynamicActions;
   private HashMap dynamicMenus;
   protected RemoteKeyPage remoteKeyPage;
   /**
    * Index of a remote key page that applyRemoteKeyPage deferred until the primary mode title
    * starts; -1 means none is pending.
    */
   protected int tempPlaylistIdToPlay;
   /**
    * Both lists are created lazily by their add methods.
    */
   private ArrayList stateMatchers;
   private ArrayList ruleListeners;
   /**
    * Kept within -127..127 by setModeFlag.
    */
   private byte modeFlag;
   private int pendingCount;
   public static boolean titleJumpPending;
   public static boolean skipSetup;
   /**
    * Cleared by the first key pressed on the screen saver (the kind 26 playlist, PlayerKeyHandler).
    */
   public static boolean noKeysReceived = true;
   /**
    * Set while a key on the screen saver is leaving it for the playlist it replaced.
    */
   public static boolean keyExitRequested;
   /**
    * Read by the VAM scenes: a resumed VAM skips its started report while vamSendSuppressed is
    * set (defaultSkipVamSend for the angle scenes), and a stopped one skips its stop reports while
    * vamSendDisabled is set.
    */
   public static boolean vamSendSuppressed;
   public static boolean vamSendDisabled;
   public static boolean defaultSkipVamSend;
   private boolean playPopInWarnings;
   private boolean playEpisodeWarnings;
   
   public UniversalController( final UniversalMenuXlet universalMenuXlet, final PlayItem[] array, final SourceBinding sourceBinding) {
      super( universalMenuXlet, array, sourceBinding );
      this.featureResumePending = false;
      this.offsetTime = 3;
      this.offsetPlaylist = 4;
      this.offsetFlags = 5;
      this.actionIds = new HashMap();
      this.actions = new HashMap();
      this.dynamicActions = new HashMap();
      this.dynamicMenus = new HashMap();
      this.modeFlag = 0;
      this.pendingCount = 0;
      // Computed once at construction: pop-in warnings are wanted only when the host requires
      // hybrid mode, the feature playlist is still unset and the feature is not paused. waitFor
      // sets it back to false once used, and only setPlayPopInWarnings can set it again.
      this.playPopInWarnings = ( this.getUniXlet().isHybridRequired() && this.getView().isUnset() && !ServiceHolder.getInstance().isPaused() );
      // Episode warnings start enabled only while flag 142 is clear; removeAt sets this false and
      // calls setFlag142(false) when it handles them.
      this.playEpisodeWarnings = GprRegisters.isFlag142Clear();
      this.tempPlaylistIdToPlay = -1;
      this.sourceBinding = sourceBinding;
      // The controller is handed to StreamSelectionUtils only after its maps and flags are
      // initialised.
      StreamSelectionUtils.setSettings( this );
   }
   
   /**
    * Builds the playlist tables after construction and decides which features still need warnings.
    * It allocates playlists and clipPlayback and, for some initial titles, showWarningForFeature,
    * so it must run before anything reads them.
    */
   public void loadMenus() {
      UniversalPlaylistCreation.initialize( ( UniversalMenuXlet )this.getHost(), this );
      this.sourceBinding.setIndex( UniversalMenuXlet.featureCount );
      if ( UniversalPlaylistCreation.playlistRegistry != null && !UniversalPlaylistCreation.playlistRegistry.isEmpty() ) {
         this.playlists = new PlaylistMovieState[UniversalPlaylistCreation.playlistRegistry.size()];
         // Each registry entry must be a PlaylistMovieState or the cast fails. Afterwards the
         // highest episode index is passed to createEpisodePlayers, for example 3 for four
         // playlists.
         for ( int n = 0; n < UniversalPlaylistCreation.playlistRegistry.size(); ++n ) {
            this.playlists[ n ] = ( ( PlaylistMovieState )UniversalPlaylistCreation.playlistRegistry.get( n ) );
         }
         ( ( UniversalMenuXlet )this.getHost() ).createEpisodePlayers( this.playlists.length - 1 );
      }
      // GPR 131 equal to 1 requests that every feature's stored timestamp be cleared to -1, after
      // which it is set back to 0 so this happens once. findPlaylist must find a kind 1 record for
      // each index below featureCount, because a missing one yields null.
      if ( GprRegisters.getRegister131() == 1 ) {
         for ( int n2 = 0; n2 < UniversalMenuXlet.featureCount; ++n2 ) {
            ( ( RegisterBackedState )this.findPlaylist( ( byte )1, n2 ) ).writeTimestamp( -1L );
         }
         GprRegisters.setRegister131( 0 );
      }
      // Initial title 4 counts as a jump from the international top menu only when the startup
      // sequence reports all clear; the ResumeStore is created and synced on first use.
      final int initialTitle = this.getUniXlet().getInitialTitle();
      boolean jumpingFromIntlTopMenu = false;
      if ( initialTitle == 4 ) {
         if ( this.getUniXlet().startupSequence == null ) {
            ( this.getUniXlet() ).startupSequence = new ResumeStore( this.getUniXlet(), ( ( Messenger )this.getUniXlet() ).getXletContext() );
            ( this.getUniXlet() ).startupSequence.syncState();
         }
         jumpingFromIntlTopMenu = ( this.getUniXlet() ).startupSequence.isAllClear();
      }
      Logger.log( 2, "UC - setupPlaylists - currentInitialTitle = " + initialTitle );
      Logger.log( 2, "UC - setupPlaylists - jumpingFromINTLTopMenu = " + jumpingFromIntlTopMenu );
      // At most one of the two blocks below runs, since they need different initial titles. Each
      // sizes showWarningForFeature to featureCount and marks a feature true while its record is
      // unset: the kind 75 record when pre-roll is supported, otherwise the kind 1 record. This
      // first block also applies the secondary language (PSR 18).
      if ( initialTitle == 65535 || jumpingFromIntlTopMenu ) {
         this.setupLanguagePlaylists( this.getSecondaryLanguage() );
         UniversalController.showWarningForFeature = new boolean[UniversalMenuXlet.featureCount];
         for ( int n3 = 0; n3 < UniversalController.showWarningForFeature.length; ++n3 ) {
            final RegisterBackedState registerBackedState = ( RegisterBackedState )this.findPlaylist( this.getUniXlet().isPrerollSupported() ? ( byte )75 : ( byte )1, n3 );
            Logger.log( 2, "UniController - setupPlaylists - playlistId = " + registerBackedState.getSecondaryValue() );
            Logger.log( 2, "UniController - setupPlaylists - playlist.isAtStart() = " + registerBackedState.isUnset() );
            UniversalController.showWarningForFeature[n3] = registerBackedState.isUnset();
         }
      }
      // Same warning table, built for initial titles 6 and 10 on international or check-skipping
      // discs; no language playlists are set up here.
      if ( ( this.getUniXlet().isDiscCheckSkipped() || this.getUniXlet().isInternational() ) && ( initialTitle == 6 || initialTitle == 10 ) ) {
         UniversalController.showWarningForFeature = new boolean[UniversalMenuXlet.featureCount];
         for ( int n4 = 0; n4 < UniversalController.showWarningForFeature.length; ++n4 ) {
            final RegisterBackedState registerBackedState2 = ( RegisterBackedState )this.findPlaylist( this.getUniXlet().isPrerollSupported() ? ( byte )75 : ( byte )1, n4 );
            Logger.log( 2, "UniController - setupPlaylists - playlistId = " + registerBackedState2.getSecondaryValue() );
            Logger.log( 2, "UniController - setupPlaylists - playlist.isAtStart() = " + registerBackedState2.isUnset() );
            UniversalController.showWarningForFeature[n4] = registerBackedState2.isUnset();
         }
      }
      // Created last, because it takes the title of the current feature view.
      this.initClipPlaylist( this.getUniXlet().getContext() );
   }
   
   /**
    * Applies a language to every feature record (kind 75 with pre-roll, otherwise kind 1). GPR 505
    * is pointed at each record's title index in turn while setPlayState runs and the settings are
    * saved. It is then restored to its value on entry, so callers see it unchanged.
    */
   public void setupLanguagePlaylists( final Language language) {
      final int register505 = GprRegisters.getRegister505();
      final PlaybackScene[] array = this.findRecords( this.getUniXlet().isPrerollSupported() ? ( byte )75 : ( byte )1 );
      this.getUniXlet().allocateFeatureSettings( array.length );
      for ( int n = 0; n < array.length; ++n ) {
         GprRegisters.setRegister505( array[ n ].getTitle().getIndex() );
         this.setPlayState( language );
         this.getUniXlet().saveFeatureSettings( array[ n ] );
         this.sourceBinding.attachSource( this.getView() );
      }
      GprRegisters.setRegister505( register505 );
   }
   
   public void pause() {
   }
   
   public UniversalMenuXlet getUniXlet() {
      return ( UniversalMenuXlet )this.getHost();
   }
   
   /**
    * Handles the start of title n. Title 0 and the primary mode title each consume at most one
    * pending request, checked in the order written below. Titles 3, 4, 10, 73, 9 and 11 each start
    * one fixed step, and any other title goes to onUnhandledTitle. The n == 0 test comes first, so
    * it wins if getPrimaryMode() also returns 0.
    */
   public void waitFor( final int n) {
      Logger.log( 2, "Controller - onTitleState - title = " + n );
      Logger.log( 2, "Controller - onTitleState - ReservedGPRs.getInstance().hasTopMenuPlayed() = " + ServiceHolder.getInstance().isEnabled() );
      Logger.log( 2, "Controller - onTitleState - UniversalPlaylistCreation.getPreFeaturePlaylist() = " + UniversalPlaylistCreation.getPreFeaturePlaylist() );
      Logger.log( 2, "Controller - onTitleState - resumePopInFeature = " + this.featureResumePending );
      Logger.log( 2, "Controller - onTitleState - playPopInWarnings = " + this.playPopInWarnings );
      Logger.log( 2, "Controller - onTitleState - tempPlaylistIdToPlay = " + this.tempPlaylistIdToPlay );
      Logger.log( 2, "Controller - onTitleState - resume = " + this.resumePending );
      Logger.log( 2, "Controller - onTitleState - resetResumeInfo = " + this.resetResumeInfo );
      Logger.log( 2, "Controller - onTitleState - getResumeMenu = " + this.getResumeMenu() );
      Logger.log( 2, "Controller - onTitleState - getResumeButton = " + this.getResumeButton() );
      Logger.log( 2, "Controller - onTitleState - returnToMainMenuViaMenuButton = " + this.getUniXlet().dolbyVisionEnabled );
      Logger.log( 2, "Controller - onTitleState - getVamPlayAllAfterFeature = " + this.getUniXlet().isVamPlayAllAfterFeature() );
      if ( n == 0 ) {
         // Returning to title 0 while transitioning ends the feature session: resume focus is
         // dropped and the feature screen is deactivated. In this case and the next,
         // dolbyVisionEnabled becomes the inverse of the VAM play-all flag.
         if ( this.isTransitioning() ) {
            this.getUniXlet().dolbyVisionEnabled = !this.getUniXlet().isVamPlayAllAfterFeature();
            this.resumeMenu = null;
            this.resumeButton = -1;
            Logger.log( 2, "onTitleStart - isInFeature - resumeMenu = " + this.resumeMenu + " - resumeButton = " + this.resumeButton );
            this.setTransitioning( false );
            ( ( FeaturePlaybackScreen )this.getView() ).handleDeactivate();
         }
         else if ( !this.resumePending ) {
            // Without a pending resume, title 0 drops resume focus and resets the play-all flag
            // and GPR 149 to -1. It forgets the active playlist when GPR 149 was 0 or play-all was
            // set; both are tested before they are reset.
            Logger.log( 2, "topMenu'd out - lastPlaylistId = " + DiscSettings.getCurrentPlaylistId() );
            this.getUniXlet().dolbyVisionEnabled = !this.getUniXlet().isVamPlayAllAfterFeature();
            if ( GprRegisters.getRegister149() == 0 || this.getUniXlet().isVamPlayAllAfterFeature() ) {
               this.clearPending();
            }
            this.getUniXlet().setVamPlayAllAfterFeature( false );
            GprRegisters.setRegister149( -1 );
            this.resumeMenu = null;
            this.resumeButton = -1;
            Logger.log( 2, "onTitleStart - !resume - resumeMenu = " + this.resumeMenu + " - resumeButton = " + this.resumeButton );
         }
         // The resume request is one-shot and is cleared on every title 0 start, whichever branch
         // ran.
         this.resumePending = false;
         // Runs after the branches above so that a focus saved here is not wiped by them.
         if ( this.resetResumeInfo ) {
            this.resetResumeInfo = false;
            this.setResumeMenu( this.getUniXlet().getFocusedScreen() );
            this.setResumeButton( this.getUniXlet().getFocusedButtonIndex() );
         }
         // Only the first pending request in this chain is served; the others stay set for a later
         // title start.
         if ( this.postPlaylistPending ) {
            this.postPlaylistPending = false;
            final PlaybackScene postPlaylist = UniversalPlaylistCreation.getPostFeaturePlaylist2();
            if ( postPlaylist != null ) {
               Logger.log( 2, "-->onTitleStart - Top Menu Title: postPlaylist.getType()= " + postPlaylist.getTitleFlags() + ", PlayerConfiguration.getTitle() = " + PsrReader.getPsr4Low() );
               // A post playlist with title flags 23 switches the host to mode 11 instead of being
               // registered.
               if ( postPlaylist.getTitleFlags() == 23 ) {
                  ( ( BasePlayerScreen )this.getUniXlet() ).setMode( 11 );
               }
               else {
                  postPlaylist.register();
               }
            }
         }
         else if ( this.postFeaturePending ) {
            this.postFeaturePending = false;
            UniversalPlaylistCreation.playPostFeature();
         }
         else if ( this.warningPending ) {
            this.warningPending = false;
            UniversalPlaylistCreation.playWarningPlaylist();
         }
         else if ( ServiceHolder.getInstance().isEnabled() ) {
            // GPR 128 is set back to 0 once it equals the count from getAppInfo, before the menu
            // is reset.
            if ( GprRegisters.getRegister128() == this.getUniXlet().getAppInfo().getCount() ) {
               GprRegisters.setRegister128( 0 );
            }
            if ( this.getUniXlet().isVamPlayAllAfterFeature() ) {
               this.getUniXlet().dolbyVisionEnabled = false;
            }
            this.reset();
         }
         else {
            // With nothing pending and ServiceHolder not enabled, UniversalPlaylistCreation
            // decides from its own state.
            UniversalPlaylistCreation.handleCurrentState();
         }
      }
      else if ( n == this.getPrimaryMode() ) {
         Logger.log( 2, "Controller - onTitleState - feature title" );
         // jumpRecord is used only as the last test: with no record for the current index, the
         // feature is played directly.
         final PlaybackScene jumpRecord = this.getRecord( this.getCurrentIndex() );
         Logger.log( 2, "Controller - onTitleState - getPlaylistIdForTitleJump() = " + this.getCurrentIndex() );
         Logger.log( 2, "Controller - onTitleState - temp = " + jumpRecord );
         // Same one-shot order as title 0, but with feature-specific requests; the post-feature
         // request is not handled here.
         if ( this.postPlaylistPending ) {
            this.postPlaylistPending = false;
            final PlaybackScene postPlaylist = UniversalPlaylistCreation.getPostFeaturePlaylist2();
            if ( postPlaylist != null ) {
               Logger.log( 2, "-->onTitleStart - Feature Title: postPlaylist.getType()= " + postPlaylist.getTitleFlags() + ", PlayerConfiguration.getTitle() = " + PsrReader.getPsr4Low() );
               if ( postPlaylist.getTitleFlags() == 23 ) {
                  ( ( BasePlayerScreen )this.getUniXlet() ).setMode( 11 );
               }
               else {
                  postPlaylist.register();
               }
            }
         }
         else if ( this.warningPending ) {
            this.warningPending = false;
            UniversalPlaylistCreation.playWarningPlaylist();
         }
         else if ( this.featureResumePending ) {
            // A pending feature resume marks the controller as transitioning, saves the focused
            // screen and button as the resume target, and enables resume on the feature before
            // flushing the host.
            this.featureResumePending = false;
            this.setTransitioning( true );
            this.setResumeMenu( this.getUniXlet().getFocusedScreen() );
            this.setResumeButton( this.getUniXlet().getFocusedButtonIndex() );
            this.getView().enableResume();
            this.getHost().flush();
         }
         else if ( this.playPopInWarnings ) {
            // Pop-in warnings play once: the flag is cleared before the pre-feature playlist
            // starts, or the feature plays directly when there is none.
            this.playPopInWarnings = false;
            if ( UniversalPlaylistCreation.getPreFeaturePlaylist() != null ) {
               UniversalPlaylistCreation.playPreFeaturePlaylist();
            }
            else {
               this.removeAt( this.getView().getSecondaryValue() );
            }
         }
         else if ( this.getUniXlet().isPreviewSupported() ) {
            // On discs with preview support, warnings are shown once per feature version, with
            // getStatus() as the index into showWarningForFeature.
            Logger.log( 2, "Controller - onTitleStart - multiFeatureDisc" );
            Logger.log( 2, "Controller - onTitleStart - getFeatureVersionIndex() = " + this.getStatus() );
            Logger.log( 2, "Controller - onTitleStart - showWarningForFeature[ getFeatureVersionIndex() ] = " + UniversalController.showWarningForFeature[this.getStatus()] );
            if ( UniversalController.showWarningForFeature[this.getStatus()] ) {
               UniversalController.showWarningForFeature[this.getStatus()] = false;
               if ( UniversalPlaylistCreation.getPreFeaturePlaylist() != null ) {
                  UniversalPlaylistCreation.playPreFeaturePlaylist();
               }
               else {
                  this.removeAt( this.getView().getSecondaryValue() );
               }
            }
            else {
               this.removeAt( this.getView().getSecondaryValue() );
            }
         }
         else if ( this.tempPlaylistIdToPlay != -1 ) {
            // Shows a remote key page deferred by applyRemoteKeyPage now that the primary mode
            // title is current. tempPlaylistIdToPlay is still set during that call, so the resume
            // focus saved before the jump is kept.
            this.applyRemoteKeyPage( this.remoteKeyPage );
            this.tempPlaylistIdToPlay = -1;
         }
         else if ( GprRegisters.getRegister128() == this.getUniXlet().getAppInfo().getCount() ) {
            GprRegisters.setRegister128( 0 );
            this.removeAt( this.getView().getSecondaryValue() );
         }
         else if ( jumpRecord == null ) {
            this.removeAt( this.getView().getSecondaryValue() );
         }
         else {
            // Otherwise BasicController's own handling of the title runs.
            super.waitFor( n );
         }
      }
      else if ( n == 3 ) {
         // Clears the busy state, then plays the pre-feature playlist or, when there is none, the
         // feature through BasicController's removeAt, bypassing the warning logic of this class's
         // removeAt.
         this.getUniXlet().getUiFactory().setBusy( false );
         if ( UniversalPlaylistCreation.getPreFeaturePlaylist() != null ) {
            UniversalPlaylistCreation.playPreFeaturePlaylist();
         }
         else {
            super.removeAt( this.getView().getSecondaryValue() );
         }
      }
      else if ( n == 4 ) {
         this.getUniXlet().getUiFactory().setBusy( false );
         // A GPR 130 value other than -1 together with a ResumeDomesticDiscMenu as pre-roll menu
         // resumes through that menu. The later branches are tested in order, and the intro or
         // combined playlist is registered only while GPR 550 is not 1; otherwise menu focus is
         // restored.
         if ( GprRegisters.getRegister130() != -1 && this.getUniXlet().prerollMenu instanceof ResumeDomesticDiscMenu ) {
            ( ( ResumeDomesticDiscMenu )this.getUniXlet().prerollMenu ).onResumeSelected();
         }
         else if ( this.getUniXlet().isLegacyMenuEnabled() && !Stereo3DSupport.isSetup() && !this.getUniXlet().isInternational() && !this.getUniXlet().isDiscCheckSkipped() ) {
            this.getUniXlet().playBackgroundAudio();
         }
         else if ( this.getUniXlet().isStandaloneMode() && ( !PlayerSettings.isVideoEnabled() || !UniversalMenuXlet.isFullHdDisplay() ) && !this.getUniXlet().isInternational() && !this.getUniXlet().isDiscCheckSkipped() ) {
            this.getUniXlet().playUhdNotAvailable();
         }
         else if ( this.getUniXlet().isInternational() || this.getUniXlet().isDiscCheckSkipped() ) {
            if ( RegisterAccess.getInstance().getGPR( 550 ) != 1 && UniversalPlaylistCreation.getFirstIntroPlaylist() != null ) {
               UniversalPlaylistCreation.getFirstIntroPlaylist().register();
            }
            else {
               this.getUniXlet().restoreMenuFocus();
            }
         }
         else {
            Logger.log( 4, "AfterBDLiveStartState.doInitial - jump To UniversalTitleNumbers.ON_DISC_TRAILERS:", 7L );
            if ( RegisterAccess.getInstance().getGPR( 550 ) != 1 && UniversalPlaylistCreation.getCombinedPlaylist() != null ) {
               UniversalPlaylistCreation.getCombinedPlaylist().register();
            }
            else {
               this.getUniXlet().restoreMenuFocus();
            }
         }
      }
      else if ( n == 10 ) {
         this.getUniXlet().getUiFactory().setBusy( false );
         // Re-applies the language chosen in GPR 119 to the feature playlists before the main
         // playlist is set up. US English then continues through playTopOrFallback and any other
         // language through playMainPlaylist.
         this.setupLanguagePlaylists( this.getUniXlet().getLanguageAt( GprRegisters.getRegister119() ) );
         if ( this.getUniXlet().isStandaloneMode() && ( !PlayerSettings.isVideoEnabled() || !UniversalMenuXlet.isFullHdDisplay() ) ) {
            Logger.log( 2, "UC - onTitleStart - calling playUHDNotAvailable()" );
            this.getUniXlet().playUhdNotAvailable();
         }
         else {
            Logger.log( 2, "UC - onTitleStart - calling setupWarningPlaylist()" );
            UniversalPlaylistCreation.setupMainPlaylist();
            if ( this.getUniXlet().prerollMenu instanceof ResumeDomesticDiscMenu ) {
               this.getUniXlet().getMenuScreen().registerMenu( UniversalPlaylistCreation.getExtendedPlaylist(), this.getUniXlet().prerollMenu );
            }
            if ( !this.getUniXlet().getLanguageAt( GprRegisters.getRegister119() ).equals( Language.UsEnglish ) ) {
               UniversalPlaylistCreation.playMainPlaylist();
            }
            else {
               UniversalPlaylistCreation.playTopOrFallback();
            }
         }
      }
      else if ( n == 73 ) {
         this.getUniXlet().getUiFactory().setBusy( false );
         this.getUniXlet().startPreroll();
      }
      else if ( n == 9 ) {
         this.getUniXlet().getUiFactory().setBusy( false );
         this.getUniXlet().startPreviews();
      }
      else if ( n == 11 ) {
         // Title 11 only continues the international post-warning sequence in
         // UniversalPlaylistCreation.
         UniversalPlaylistCreation.continueWithIntlPostWarningPlaylist();
      }
      else {
         this.onUnhandledTitle( n );
      }
   }
   
   /**
    * Moves on from language selection. Before the menu has loaded, the home menu is opened
    * instead. International or check-skipping discs use the fallback playlist when one exists;
    * otherwise GPR 119 takes the default language's index, and the bootloader, mode 8 or the main
    * playlist follows, in that order of preference. Other discs do nothing here.
    */
   public void playLanguageSelection() {
      Logger.log( 2, "Controller - playLanguageSelection" );
      Logger.log( 2, "Controller - playLanguageSelection -  getUniXlet().checkDoneLoadingWithoutAnimation() = " + this.getUniXlet().isMenuLoaded() );
      if ( !this.getUniXlet().isMenuLoaded() ) {
         this.getUniXlet().openHomeMenu();
      }
      else if ( ( this.getUniXlet().isInternational() || this.getUniXlet().isDiscCheckSkipped() ) && UniversalPlaylistCreation.getFallbackPlaylist() != null ) {
         Display.show();
         UniversalPlaylistCreation.getFallbackPlaylist().register();
      }
      else if ( this.getUniXlet().isInternational() || this.getUniXlet().isDiscCheckSkipped() ) {
         Logger.log( 2, "UC - playLanguageSelection - INTL - Lockout - setTopMenu to " + this.getUniXlet().getLanguageIndex( this.getUniXlet().getDefaultLanguage() ) );
         GprRegisters.setRegister119( this.getUniXlet().getLanguageIndex( this.getUniXlet().getDefaultLanguage() ) );
         if ( this.getUniXlet().isBootloaderNeeded() ) {
            this.getUniXlet().startBootloader();
         }
         else if ( this.getUniXlet().isLegacyMenuEnabled() && !Stereo3DSupport.isSetup() ) {
            Logger.log( 2, "UC - playLanguageSelection - 3D only INTL - setTopMenu to " + this.getUniXlet().getLanguageIndex( this.getUniXlet().getDefaultLanguage() ) );
            GprRegisters.setRegister119( this.getUniXlet().getLanguageIndex( this.getUniXlet().getDefaultLanguage() ) );
            ( ( BasePlayerScreen )this.getUniXlet() ).setMode( 8 );
         }
         else {
            Logger.log( 2, "UC - playLanguageSelection - calling setupWarningPlaylist()" );
            UniversalPlaylistCreation.setupMainPlaylist();
            if ( this.getUniXlet().prerollMenu instanceof ResumeDomesticDiscMenu ) {
               this.getUniXlet().getMenuScreen().registerMenu( UniversalPlaylistCreation.getExtendedPlaylist(), this.getUniXlet().prerollMenu );
            }
            // The main playlist is prepared even when the UHD-not-available screen plays instead.
            if ( this.getUniXlet().isStandaloneMode() && ( !PlayerSettings.isVideoEnabled() || !UniversalMenuXlet.isFullHdDisplay() ) ) {
               this.getUniXlet().playUhdNotAvailable();
            }
            else {
               UniversalPlaylistCreation.playMainPlaylist();
            }
         }
      }
   }
   
   /**
    * Hook for titles that waitFor does not route; by default it passes the feature view's
    * secondary value to removeAt.
    */
   protected void onUnhandledTitle( final int n) {
      this.removeAt( this.getView().getSecondaryValue() );
   }
   
   /**
    * Returns to the top menu. Before menus have loaded it opens the warning menu instead. Once
    * loaded it resets the host, then hybrid discs play the feature through removeAt and other
    * discs use BasicController's reset.
    */
   public void reset() {
      Logger.log( 2, "Controller - playTopMenu" );
      Logger.log( 2, "Controller - playTopMenu - getUniXlet().checkDoneLoadingWithoutAnimation() = " + this.getUniXlet().isMenuLoaded() );
      if ( !this.getUniXlet().isMenuLoaded() ) {
         this.getUniXlet().openWarningMenu();
      }
      else {
         Logger.log( 2, "Controller - playTopMenu - getTopMenuPlaylist() = " + this.getWindowPlaylist() );
         this.getHost().reset();
         if ( this.getUniXlet().isHybridRequired() ) {
            this.removeAt( this.getView().getSecondaryValue() );
         }
         else {
            super.reset();
         }
      }
   }
   
   /**
    * True when the kind 2 playlist that findPlaylistById picks for the current status is the
    * host's key listener.
    */
   public boolean isFeatureActive() {
      final PlaybackScene featureRecord = this.findPlaylistById( this.getStatus() );
      return this.getHost().isKeyListener( featureRecord );
   }
   
   public PlaybackScene getFeatureRecord() {
      return this.findPlaylistById( this.getStatus() );
   }
   
   /**
    * Same test for the kind 41 record.
    */
   public boolean isTitleMenuActive() {
      final PlaybackScene record = this.findRecord( (byte)41 );
      return this.getHost().isKeyListener( record );
   }
   
   /**
    * Starts playback of playlist n, first inserting warnings when they are due. Before menus load,
    * the request is handed to openMenuAt. After the host reset, three cases each decide whether
    * the pre-feature playlist plays first: episodic (pre-roll) discs, preview discs whose feature
    * is unset, and unset features not yet paused. In the remaining case n plays directly, unless
    * it is already the recorded feature, which is re-selected with selectAt.
    */
   public void removeAt( final int n) {
      Logger.log( 2, "Controller - playFeature - getUniXlet().checkDoneLoadingWithoutAnimation() = " + this.getUniXlet().isMenuLoaded() + " test = " + this.getView().getColumns() );
      Logger.log( 2, "Controller - playFeature - playlistId = " + n );
      Logger.log( 2, "Controller - playFeature - ReservedGPRs.getInstance().getFeaturePlaylistId() = " + ServiceHolder.getInstance().getFeatureVersion() );
      Logger.log( 2, "Controller - playFeature - getFeaturePlaylist().getPlaylistId() = " + this.getView().getIndex() );
      if ( !this.getUniXlet().isMenuLoaded() ) {
         this.getUniXlet().openMenuAt( n );
      }
      else {
         Logger.log( 2, "******** playFeature - getFeaturePlaylist().isAtStart() = " + this.getView().isUnset() );
         Logger.log( 2, "******** playFeature - !ReservedGPRs.getInstance().hasFeaturePlayed() = " + !ServiceHolder.getInstance().isPaused() );
         Logger.log( 2, "******** playFeature - getUniXlet().isMultiFeatureDisc() = " + this.getUniXlet().isPreviewSupported() );
         Logger.log( 2, "******** playFeature - UniversalPlaylistCreation.getPreFeaturePlaylist() = " + UniversalPlaylistCreation.getPreFeaturePlaylist() );
         this.getHost().reset();
         Logger.log( 2, "******** OMGWTFBBQ - After getXlet().closeAllMenus();" );
         Logger.log( 2, "******** OMGWTFBBQ - getUniXlet().isEpisodic() = " + this.getUniXlet().isPrerollSupported() );
         Logger.log( 2, "******** OMGWTFBBQ - getUniXlet().isMultiFeatureDisc() && getFeaturePlaylist().isAtStart() = " + ( this.getUniXlet().isPreviewSupported() && this.getView().isUnset() ) );
         Logger.log( 2, "******** OMGWTFBBQ - getFeaturePlaylist().isAtStart() && !ReservedGPRs.getInstance().hasFeaturePlayed() = " + ( this.getView().isUnset() && !ServiceHolder.getInstance().isPaused() ) );
         if ( this.getUniXlet().isPrerollSupported() ) {
            Logger.log( 2, "******** playFeature - playEpisodeWarnings = " + this.playEpisodeWarnings );
            Logger.log( 2, "******** playFeature - UniversalReservedGprs.isEpisodePlayFirst() = " + GprRegisters.isFlag142Clear() );
            Logger.log( 2, "******** playFeature - UniversalReservedGprs.getEpisodePlayAll() = " + GprRegisters.getFlag140() );
            Logger.log( 2, "******** playFeature - UniversalReservedGprs.getCurrentEpisode() = " + GprRegisters.getRegister141() );
            // Episode warnings play once: the field and flag 142 are cleared before the
            // pre-feature playlist is considered.
            if ( this.playEpisodeWarnings ) {
               this.playEpisodeWarnings = false;
               GprRegisters.setFlag142( false );
               Logger.log( 2, "******** playFeature after - playEpisodeWarnings = " + this.playEpisodeWarnings );
               Logger.log( 2, "******** playFeature after - UniversalReservedGprs.isEpisodePlayFirst() = " + GprRegisters.isFlag142Clear() );
               if ( UniversalPlaylistCreation.getPreFeaturePlaylist() != null ) {
                  // A 3D pre-feature playlist while the current playlist is 2D and PSR 4 is not 3
                  // switches priority to 3 instead of playing it; the same test appears in the
                  // other warning branches. A current playlist id of -1 means none and skips this
                  // case.
                  if ( UniversalPlaylistCreation.getPreFeaturePlaylist().getTitle().is3D() && DiscSettings.getCurrentPlaylistId() != -1 && !this.getRecord( DiscSettings.getCurrentPlaylistId() ).getTitle().is3D() && PsrReader.getPsr4Low() != 3 ) {
                     this.setPriority( 3 );
                  }
                  else if ( !this.getUniXlet().isInternational() && !this.getUniXlet().isDiscCheckSkipped() ) {
                     UniversalPlaylistCreation.playPreFeaturePlaylist();
                  }
                  else if ( GprRegisters.getFlag140() && GprRegisters.getRegister141() == 0 ) {
                     UniversalPlaylistCreation.playPreFeaturePlaylist();
                  }
                  else {
                     super.removeAt( n );
                  }
               }
               else {
                  super.removeAt( n );
               }
            }
            else if ( ServiceHolder.getInstance().getFeatureVersion() != n && this.getView().getIndex() != n ) {
               super.removeAt( n );
            }
            else {
               ServiceHolder.getInstance().setFeatureVersion( n );
               this.selectAt( n );
            }
         }
         else if ( this.getUniXlet().isPreviewSupported() && this.getView().isUnset() ) {
            Logger.log( 2, "******** playFeature - getFeatureVersionIndex() = " + this.getStatus() );
            Logger.log( 2, "******** playFeature - showWarningForFeature[ getFeatureVersionIndex() ] = " + UniversalController.showWarningForFeature[this.getStatus()] );
            // The feature's entry is cleared first, so this warning path is taken once per feature
            // version.
            if ( UniversalController.showWarningForFeature[this.getStatus()] ) {
               UniversalController.showWarningForFeature[this.getStatus()] = false;
               Logger.log( 2, "******** playFeature - MultiFeature Disc play Warnings" );
               if ( UniversalPlaylistCreation.getPreFeaturePlaylist() != null ) {
                  if ( UniversalPlaylistCreation.getPreFeaturePlaylist().getTitle().is3D() && DiscSettings.getCurrentPlaylistId() != -1 && !this.getRecord( DiscSettings.getCurrentPlaylistId() ).getTitle().is3D() && PsrReader.getPsr4Low() != 3 ) {
                     this.setPriority( 3 );
                  }
                  else {
                     UniversalPlaylistCreation.playPreFeaturePlaylist();
                  }
               }
               else {
                  super.removeAt( n );
               }
            }
            else {
               super.removeAt( n );
            }
         }
         else if ( this.getView().isUnset() && !ServiceHolder.getInstance().isPaused() ) {
            // Hybrid discs play warnings only from the primary mode title; from any other title,
            // setPriority is asked for the primary mode instead.
            if ( this.getUniXlet().isHybridRequired() ) {
               if ( PsrReader.getPsr4Low() == this.getPrimaryMode() ) {
                  if ( UniversalPlaylistCreation.getPreFeaturePlaylist() != null ) {
                     UniversalPlaylistCreation.playPreFeaturePlaylist();
                  }
                  else {
                     super.removeAt( n );
                  }
               }
               else {
                  this.setPriority( this.getPrimaryMode() );
               }
            }
            else if ( UniversalPlaylistCreation.getPreFeaturePlaylist() != null ) {
               Logger.log( 2, "******** UniversalPlaylistCreation.getPreFeaturePlaylist().getData().is3D() = " + UniversalPlaylistCreation.getPreFeaturePlaylist().getTitle().is3D() );
               Logger.log( 2, "******** PlayerConfiguration.getTitle() != UniversalTitleNumbers.PLAY_3D_WARNING = " + ( PsrReader.getPsr4Low() != 3 ) );
               if ( UniversalPlaylistCreation.getPreFeaturePlaylist().getTitle().is3D() && DiscSettings.getCurrentPlaylistId() != -1 && !this.getRecord( DiscSettings.getCurrentPlaylistId() ).getTitle().is3D() && PsrReader.getPsr4Low() != 3 ) {
                  this.setPriority( 3 );
               }
               else {
                  UniversalPlaylistCreation.playPreFeaturePlaylist();
               }
            }
            else {
               super.removeAt( n );
            }
         }
         else {
            Logger.log( 2, "******** NOT getFeaturePlaylist().isAtStart() && !ReservedGPRs.getInstance().hasFeaturePlayed()" );
            if ( ServiceHolder.getInstance().getFeatureVersion() != n && this.getView().getIndex() != n ) {
               super.removeAt( n );
            }
            else {
               ServiceHolder.getInstance().setFeatureVersion( n );
               this.selectAt( n );
            }
         }
      }
   }
   
   /**
    * Resume request from outside the feature. If the current playlist's title kind is 71, the kind
    * 70 record handles it with onPauseRequest. Otherwise resumePending is set before reset(), so a
    * following title 0 start in waitFor keeps the resume menu. While transitioning,
    * BasicController's refresh runs.
    */
   public void refresh() {
      Logger.log( 2, "resume - ( ( UniversalFeaturePlaylist ) getFeaturePlaylist() ).isShowPopupMenuAtStart()) = " + this.isResumeEnabled() );
      Logger.log( 2, "resume - getFeaturePlaylist().getPlaylistId() = " + this.getView().getIndex() );
      Logger.log( 2, "resume - ReservedGPRs.getInstance().getFeaturePlaylistId() = " + ServiceHolder.getInstance().getFeatureVersion() );
      Logger.log( 2, "resume - !isInFeature() = " + !this.isTransitioning() );
      Logger.log( 2, "resume - BlurayPlayer.getCurrentPlaylist() = " + DiscSettings.getCurrentPlaylistId() );
      if ( !this.isTransitioning() ) {
         if ( DiscSettings.getCurrentPlaylistId() != -1 && this.getRecord( DiscSettings.getCurrentPlaylistId() ).getTitle().getKind() == 71 ) {
            this.findRecord( (byte)70 ).onPauseRequest();
         }
         else {
            this.resumePending = true;
            this.reset();
         }
      }
      else {
         super.refresh();
      }
   }
   
   /**
    * setRange and seekTo both refresh the playback panel when active, or reset the host otherwise.
    * They then enable the feature screen before delegating, and the view must be a
    * FeaturePlaybackScreen for the cast.
    */
   public void setRange( final int n, final int n2) {
      if ( this.isActive() ) {
         this.getUniXlet().refreshPlaybackPanel();
      }
      else {
         this.getHost().reset();
      }
      ( ( FeaturePlaybackScreen )this.getView() ).initEnabled( true );
      super.setRange( n, n2 );
   }
   
   public void seekTo( final long n, final int n2) {
      if ( this.isActive() ) {
         this.getUniXlet().refreshPlaybackPanel();
      }
      else {
         this.getHost().reset();
      }
      ( ( FeaturePlaybackScreen )this.getView() ).initEnabled( true );
      super.seekTo( n, n2 );
   }
   
   /**
    * Plays a chain of playlist ids through the ClipSequence of the first id. When the active
    * playlist is in the chain, playback restarts from it with only the rest of the chain: for {10,
    * 11, 12} with 11 active, the clips become {11, 12} and 11 plays. Otherwise the whole chain is
    * set and 10 plays. The array needs at least one id, and the record for array[0] must be a
    * ClipSequence.
    */
   public void setPlaylistChain( final int[] array) {
      if ( this.activePlaylist != null ) {
         int n = -1;
         Object o = null;
         for ( int i = 0; i < array.length; ++i ) {
            if ( this.activePlaylist.getIndex() == array[i] ) {
               n = i;
               // Setting i past the end stops the loop at the first match.
               i = array.length;
            }
         }
         if ( n != -1 ) {
            final int[] array2 = new int[array.length - n];
            System.arraycopy( array, n, array2, 0, array2.length );
            ( ( ClipSequence )this.getRecord( array[0] ) ).setClips( array2 );
            this.playChild( this.getRecord( array[n] ), 0 );
         }
         else {
            ( ( ClipSequence )this.getRecord( array[0] ) ).setClips( array );
            this.playChild( this.getRecord( array[0] ), 0 );
         }
      }
      else {
         ( ( ClipSequence )this.getRecord( array[0] ) ).setClips( array );
         this.playChild( this.getRecord( array[0] ), 0 );
      }
   }
   
   /**
    * Forgets the active playlist, so the next playChild for the same index starts it again instead
    * of repositioning it.
    */
   public void clearPending() {
      this.activePlaylist = null;
   }
   
   /**
    * Plays a scene at item n. Both paths save resume focus if a menu is showing and then reset the
    * host. Only in secondary mode is a repeat of the active scene repositioned and resumed, and
    * the active scene tracked. When a local menu is available, flag 200 is clear and a pre-feature
    * playlist exists, the target index and n are parked in GPRs 201 and 202, and the pre-feature
    * playlist plays first.
    */
   public void playChild( final PlaybackScene activePlaylist, final int n) {
      if ( PsrReader.getPsr4Low() == this.getSecondaryMode() ) {
         if ( this.getHost().getCurrentItem() != null ) {
            this.storeMenuResumeInfo();
         }
         this.getHost().reset();
         if ( this.activePlaylist != null && this.activePlaylist.getIndex() == activePlaylist.getIndex() ) {
            this.getStateHandler().setItemForPlayer( this.activePlaylist, n );
            this.activePlaylist.onPauseRequest();
         }
         else if ( this.getUniXlet().isLocalMenuAvailable() && !GprRegisters.getFlag200() && UniversalPlaylistCreation.getPreFeaturePlaylist() != null ) {
            GprRegisters.setRegister201( activePlaylist.getIndex() );
            GprRegisters.setRegister202( n );
            UniversalPlaylistCreation.playPreFeaturePlaylist();
         }
         else {
            super.playChild( activePlaylist, n );
         }
         // The old scene's media time is cleared before activePlaylist is replaced, and only when
         // a different scene was requested.
         if ( this.activePlaylist != null && this.activePlaylist.getIndex() != activePlaylist.getIndex() ) {
            this.activePlaylist.clearMediaTime();
         }
         this.activePlaylist = activePlaylist;
      }
      else {
         if ( this.getHost().getCurrentItem() != null ) {
            this.storeMenuResumeInfo();
         }
         this.getHost().reset();
         if ( this.getUniXlet().isLocalMenuAvailable() && !GprRegisters.getFlag200() && UniversalPlaylistCreation.getPreFeaturePlaylist() != null ) {
            GprRegisters.setRegister201( activePlaylist.getIndex() );
            GprRegisters.setRegister202( n );
            UniversalPlaylistCreation.playPreFeaturePlaylist();
         }
         else {
            super.playChild( activePlaylist, n );
         }
      }
   }
   
   public void setTransitionState( final boolean transitioning) {
      this.setTransitioning( transitioning );
   }
   
   public boolean isInFeature() {
      return this.isTransitioning();
   }
   
   /**
    * Chooses the scene class by play item kind; the kinds are checked in order, and any unlisted
    * kind gets a plain PlaybackScene. Kind 75 scenes come from UniversalPlaylistCreation.
    */
   protected PlaybackScene createBasicPlaylist( final PlayItem playItem) {
      if ( playItem.getKind() == 26 ) {
         return new PlayerKeyHandler( this.getHost(), this, playItem );
      }
      if ( playItem.getKind() == 28 ) {
         return new StartupSequence( this.getHost(), ( PlaybackController )this, playItem );
      }
      if ( playItem.getKind() == 76 ) {
         return new IndexedPage( this.getHost(), this, playItem );
      }
      if ( playItem.getKind() == 73 ) {
         return new VamPlaylistScreen( this.getHost(), this, playItem );
      }
      if ( playItem.getKind() == 70 ) {
         return new ResumeState( this, this.getHost(), this, playItem );
      }
      if ( playItem.getKind() == 75 ) {
         return UniversalPlaylistCreation.createPlayItemPlaylist( this, playItem );
      }
      if ( playItem.getKind() == 41 ) {
         return new SessionScreen( this.getHost(), this, playItem );
      }
      if ( playItem.getKind() == 10 ) {
         return new MyScenesKeyPage( this.getHost(), ( PlaybackController )this, playItem );
      }
      if ( playItem.getKind() == 82 ) {
         return new PlaneModeController( this.getHost(), playItem );
      }
      if ( playItem.getKind() == 77 || playItem.getKind() == 8 || playItem.getKind() == 67 || playItem.getKind() == 66 || playItem.getKind() == 65 ) {
         return new MoviePlayerControl( this.getHost(), playItem );
      }
      return new PlaybackScene( this.getHost(), playItem );
   }
   
   /**
    * Ten kinds count as special. Kinds 28 and 76 are among them, and createDefaultPlaylist builds
    * those through createBasicPlaylist.
    */
   protected boolean isSpecialPlaylist( final PlayItem playItem) {
      return playItem.getKind() == 3 || playItem.getKind() == 27 || playItem.getKind() == 74 || playItem.getKind() == 28 || playItem.getKind() == 76 || playItem.getKind() == 81 || playItem.getKind() == 93 || playItem.getKind() == 98 || playItem.getKind() == 99 || playItem.getKind() == 95;
   }
   
   /**
    * Fallback scenes are screen saver screens, and the host must be a UniversalMenuXlet.
    */
   protected KeyGuardMenu createFallbackPlaylist( final PlayItem playItem) {
      return new ScreenSaverScreen( ( UniversalMenuXlet )this.getHost(), this, playItem );
   }
   
   /**
    * Calls replaceEntry with the same menu and values on every kind 2 record.
    */
   public void insertEntry( final MenuNode menuNode, final int n, final int n2) {
      final PlaybackScene[] records = this.findRecords( (byte)2 );
      for ( int i = 0; i < records.length; ++i ) {
         this.replaceEntry( records[i], menuNode, n, n2 );
      }
   }
   
   /**
    * Special items: 28 and 76 are built like basic ones, 81 becomes a ClipSequence, 95 a
    * VamPlaylist that runs ShutdownTask3 when done, and the rest plain VamPlaylists.
    */
   protected PlaybackScene createDefaultPlaylist( final PlayItem playItem) {
      if ( playItem.getKind() == 28 || playItem.getKind() == 76 ) {
         return this.createBasicPlaylist( playItem );
      }
      if ( playItem.getKind() == 81 ) {
         return new ClipSequence( this.getHost(), this, playItem );
      }
      if ( playItem.getKind() == 95 ) {
         final PlaybackScene playbackScene = new VamPlaylist( this.getHost(), this, playItem );
         playbackScene.setOnDoneAction( new ShutdownTask3( this ) );
         return playbackScene;
      }
      return new VamPlaylist( this.getHost(), this, playItem );
   }
   
   /**
    * Builds one feature screen per play item. Item 0 uses register value 0; any other item i uses
    * the A150 base plus six per index, for example base + 12 for item 2. On initial title 65535
    * every item after the first gets its stored timestamp set to -1. ExitTask runs when the screen
    * is done.
    */
   protected RegisterBackedState createMenuPlaylist( final PlayItem playItem) {
      final boolean b = playItem.getIndex() == 0;
      final FeaturePlaybackScreen featurePlaybackScreen = new FeaturePlaybackScreen( this.getUniXlet(), this, playItem, b ? 0 : ( GprRegisters.getLimitA150() + playItem.getIndex() * 6 ) );
      featurePlaybackScreen.setOnDoneAction( new ExitTask( this ) );
      Logger.log( 2, "createFP - playlistData.getIndex() = " + playItem.getIndex() );
      if ( playItem.getIndex() > 0 && this.getUniXlet().getInitialTitle() == 65535 ) {
         Logger.log( 2, "createFP - setMediaTime to -1" );
         featurePlaybackScreen.writeTimestamp( -1L );
      }
      return featurePlaybackScreen;
   }
   
   public int getPlaylistCount() {
      // Number of kind 1 records.
      return this.findRecords( (byte)1 ).length;
   }
   
   /**
    * When the kind 2 playlist for the current status holds the keys, it is scheduled on the host
    * at PlayerKeyHandler.startTime, which requires it to be a ScreenSaverScreen. Otherwise an
    * active feature shows its pop-up menu.
    */
   public void showFeatureMenuIfActive() {
      if ( this.isFeatureActive() ) {
         final ScreenSaverScreen screenSaver = ( ScreenSaverScreen )this.findPlaylistById( this.getStatus() );
         ( ( MainScreen )this.getHost() ).scheduleEvent( PlayerKeyHandler.startTime, screenSaver );
      }
      else if ( this.isActive() ) {
         ( ( FeaturePlaybackScreen )this.getView() ).showPopupMenu();
      }
   }
   
   protected int getDefaultTimeout() {
      return 60000;
   }
   
   public PlaybackScene getCurrentFeature() {
      return this.getView();
   }
   
   public void openResumeMenu( final PlaybackScene playbackScene, final MenuNode menuNode) {
      this.replaceEntry( playbackScene, menuNode, 0, -1 );
   }
   
   /**
    * For a ResumeDomesticDiscMenu, the menu is registered on every scene of the chain that starts
    * at nextPlaybackScene, and each gets action code 7000. Any other menu replaces the entry for
    * that one scene, gets a timeout taken from its duration, and must be a ResumeDiscMenu.
    */
   public void resumeSubMenu( PlaybackScene nextPlaybackScene, final MenuNode menuNode) {
      Logger.log( 2, "SRPM - resumeMenu = " + menuNode );
      if ( menuNode instanceof ResumeDomesticDiscMenu ) {
         Logger.log( 2, "SRPM - playlist = " + nextPlaybackScene );
         while ( nextPlaybackScene != null ) {
            this.registerMenu( nextPlaybackScene, menuNode );
            nextPlaybackScene.setActionCode( 7000 );
            nextPlaybackScene = ( PlaybackScene )nextPlaybackScene.getNext();
            Logger.log( 2, "SRPM - new playlist = " + nextPlaybackScene );
         }
      }
      else {
         this.replaceEntry( nextPlaybackScene, menuNode, 0, -1 );
         // duration is in nanoseconds; the menu timeout is two seconds shorter, clamped to 30 s and raised to 10 s when very short
         int n = (int)(this.getRecord(nextPlaybackScene.getIndex()).getTitle().getDuration() / 1000000L);
         // For example, 20 s gives 20000 - 2000 = 18000; 45 s gives 43000, clamped to 30000; 6 s
         // gives 4000, which is below 5000 and so becomes 10000.
         n -= 2000;
         if ( n >= 30000 ) {
            n = 30000;
         }
         else if ( n < 5000 ) {
            n = 10000;
         }
         ( ( ResumeDiscMenu )menuNode ).setSelectedIndex2( n );
      }
   }
   
   /**
    * Removing a scene with title flags 1 while a resume menu is saved returns focus to that menu
    * and button instead of the default handling. If the scene is a FeaturePlaybackScreen, the
    * feature screen is disabled first. The resume target is then dropped so it is used once.
    */
   public void removeRecord( final PlaybackScene playbackScene) {
      if ( playbackScene.getTitleFlags() == 1 ) {
         if ( this.resumeMenu != null ) {
            if ( playbackScene instanceof FeaturePlaybackScreen ) {
               ( ( FeaturePlaybackScreen )this.getView() ).initEnabled( false );
               ( ( FeaturePlaybackScreen )this.getView() ).applyPlaneRect();
            }
            this.getHost().changeSelection( this.resumeMenu, this.resumeButton );
            this.resumeMenu = null;
            this.resumeButton = -1;
            Logger.log( 2, "openPopupMenu - resumeMenu = " + this.resumeMenu + " - resumeButton = " + this.resumeButton );
         }
         else {
            super.removeRecord( playbackScene );
         }
      }
      else {
         super.removeRecord( playbackScene );
      }
   }
   
   /**
    * Collapsible menus never count as children, whatever the base class decides; menuNode2 must be
    * a UniversalMenu.
    */
   protected boolean isChildOf( final MenuNode menuNode, final MenuNode menuNode2) {
      return super.isChildOf( menuNode, menuNode2 ) && !( ( UniversalMenu )menuNode2 ).isCollapsible();
   }
   
   /**
    * For a contained record, steps back out of up to two collapsible menus before resetting the
    * host; each time, the current item must be a UniversalMenu.
    */
   public void updateRecord( final PlaybackScene playbackScene) {
      if ( this.containsRecord( playbackScene ) ) {
         if ( ( ( UniversalMenu )this.getHost().getCurrentItem() ).isCollapsible() ) {
            this.getHost().goBack();
         }
         if ( ( ( UniversalMenu )this.getHost().getCurrentItem() ).isCollapsible() ) {
            this.getHost().goBack();
         }
         this.getHost().reset();
      }
   }
   
   public void addRecord( final PlaybackScene playbackScene) {
      Logger.log( 2, "OAPM - resumeMenu = " + this.resumeMenu );
      Logger.log( 2, "OAPM - resumeButton = " + this.resumeButton );
      // Scenes with title flags 2 or 41 restore a saved resume focus once, instead of the default
      // handling.
      if ( ( playbackScene.getTitleFlags() == 2 || playbackScene.getTitleFlags() == 41 ) && this.resumeMenu != null ) {
         this.getHost().changeSelection( this.resumeMenu, this.resumeButton );
         this.resumeMenu = null;
         this.resumeButton = -1;
         Logger.log( 2, "openAlwaysOnMenu - resumeMenu = " + this.resumeMenu + " - resumeButton = " + this.resumeButton );
      }
      else {
         super.addRecord( playbackScene );
      }
   }
   
   public void enableFeatureResume() {
      this.getView().enableResume();
   }
   
   public Language getPrimaryLanguage() {
      return this.languageFromCode( PsrReader.getPsr16(), Language.English );
   }
   
   public Language getEnglishLanguage() {
      return Language.English;
   }
   
   public Language getSecondaryLanguage() {
      return this.languageFromCode( PsrReader.getPsr18(), Language.English );
   }
   
   /**
    * Maps three fixed codes to English, French and Spanish; any other code returns the given
    * default. getPrimaryLanguage reads PSR 16 and getSecondaryLanguage reads PSR 18, both
    * defaulting to English.
    */
   protected Language languageFromCode( final int n, final Language language) {
      switch ( n ) {
         case 6647399: {
            return Language.English;
         }
         case 6713953: {
            return Language.French;
         }
         case 7565409: {
            return Language.Spanish;
         }
         default: {
            return language;
         }
      }
   }
   
   /**
    * Saves where focus should return after playback and moves it one button on. The transitioning
    * flag follows isActive, and resume is enabled on the feature only in that case.
    */
   public void storeMenuResumeInfo() {
      this.setTransitioning( this.isActive() );
      this.resumeMenu = this.getHost().getCurrentItem();
      this.resumeButton = ( ( this.resumeMenu != null ) ? this.resumeMenu.getSelectedIndex() : -1 );
      Logger.log( 2, "storeMenuResumeInfor - resumeMenu = " + this.resumeMenu + " - resumeButton = " + this.resumeButton );
      if ( this.isActive() ) {
         this.getView().enableResume();
      }
      // With a slide or local menu, the next enabled button comes from findNextButton.
      if ( this.getUniXlet().isSlideMenuActive() || this.getUniXlet().isLocalMenuAvailable() ) {
         final SlotRef nextButton = this.findNextButton( this.resumeMenu, this.resumeButton );
         this.resumeMenu = nextButton.getTarget();
         this.resumeButton = nextButton.getIndex();
      }
      else if ( this.resumeMenu instanceof UniversalSubMenu && this.resumeMenu != ( ( UniversalMenuXlet )this.getHost() ).featureMenu ) {
         if ( this.resumeButton + 1 >= this.resumeMenu.getCount() ) {
            MenuNode parent = this.resumeMenu;
            // walk up the menu tree until a parent still has a button after the selected one
            for ( MenuNode menuNode = parent.getParent(); menuNode != null && menuNode != ( ( UniversalMenuXlet )this.getHost() ).mainMenu; menuNode = parent.getParent() ) {
               if ( menuNode.getSelectedIndex() + 1 < menuNode.getCount() ) {
                  this.resumeMenu = menuNode;
                  this.resumeButton = menuNode.getSelectedIndex() + 1;
                  return;
               }
               parent = menuNode;
            }
            this.resumeMenu = parent;
            if ( parent.getSelectedIndex() + 1 >= parent.getCount() ) {
               this.resumeButton = 0;
            }
            else {
               this.resumeButton = parent.getSelectedIndex() + 1;
            }
         }
         else {
            ++this.resumeButton;
         }
      }
      Logger.log( 2, "storeMenuResumeInfor after - resumeMenu = " + this.resumeMenu + " - resumeButton = " + this.resumeButton );
   }
   
   /**
    * Finds the next enabled button after n. In a UniversalSubMenu (including the main menu only
    * when a local menu is available) it tries n + 1 and keeps stepping forward. Past the end it
    * continues in the parent after that menu's special feature index, or after 0 when the index is
    * negative, and it settles on button 0 of the last submenu reached. For example, in a 3-button
    * submenu starting from button 0, with button 1 disabled and button 2 enabled, the result is
    * button 2. Other menus return the focused screen and button.
    */
   protected SlotRef findNextButton( final MenuNode menuNode, final int n) {
      final int n2 = n + 1;
      if ( menuNode instanceof UniversalSubMenu && ( menuNode != this.getUniXlet().mainMenu || this.getUniXlet().isLocalMenuAvailable() ) ) {
         final UniversalSubMenu universalSubMenu = ( UniversalSubMenu )menuNode;
         if ( universalSubMenu.isItemEnabled( n2 ) ) {
            return new SlotRef( menuNode, n2 );
         }
         if ( n2 < universalSubMenu.getCount() ) {
            return this.findNextButton( universalSubMenu, n2 );
         }
         final int specialFeatureIndex = universalSubMenu.getSpecialFeatureIndex();
         if ( universalSubMenu.getParent() instanceof UniversalSubMenu && ( universalSubMenu.getParent() != this.getUniXlet().mainMenu || this.getUniXlet().isLocalMenuAvailable() ) ) {
            return this.findNextButton( universalSubMenu.getParent(), ( specialFeatureIndex >= 0 ) ? specialFeatureIndex : 0 );
         }
         return new SlotRef( universalSubMenu, 0 );
      }
      else {
         Logger.log( 2, "controller - findNextButtonToHighlight - getMenuAfterFeature() - " + this.getUniXlet().getFocusedScreen() );
         Logger.log( 2, "controller - findNextButtonToHighlight - getButtonToHighlightAfterFeature() - " + this.getUniXlet().getFocusedButtonIndex() );
         return new SlotRef( this.getUniXlet().getFocusedScreen(), this.getUniXlet().getFocusedButtonIndex() );
      }
   }
   
   public void setResumeMenu( final MenuNode resumeMenu) {
      Logger.log( 2, "controller - setResumeButton - resumeMenu - " + resumeMenu );
      this.resumeMenu = resumeMenu;
   }
   
   public MenuNode getResumeMenu() {
      return this.resumeMenu;
   }
   
   public void setResumeButton( final int resumeButton) {
      Logger.log( 2, "controller - setResumeButton - resumeButton = " + resumeButton );
      this.resumeButton = resumeButton;
   }
   
   public int getResumeButton() {
      return this.resumeButton;
   }
   
   public void markResume() {
      this.resumePending = true;
   }
   
   /**
    * The feature scene: the kind 1 record whose title index equals getStatus(), or null when there
    * is none.
    */
   public RegisterBackedState getView() {
      return ( RegisterBackedState )this.findPlaylist( (byte)1, this.getStatus() );
   }
   
   public void clearFeatureMediaTime() {
      this.getView().clearMediaTime();
   }
   
   public void changeMode( final int mode) {
      this.setMode( mode );
   }
   
   /**
    * Plays playlist n. Feature scenes (title flags 1) switch mode to their title index and play
    * forward. Other ids run the action registered with setAction, or fall back to the remote key
    * page with values 1 and 0. An unknown id does nothing.
    */
   public void playPlaylistAt( final int n) {
      final PlaybackScene record = this.getRecord( n );
      if ( record != null ) {
         if ( record.getTitleFlags() == 1 ) {
            this.getHost().reset();
            this.setMode( record.getTitle().getIndex() );
            this.getHost().playForward();
         }
         else {
            final Action action = this.getAction( n );
            if ( action != null ) {
               action.execute();
            }
            else {
               this.showRemoteKeyPage( n, 1, 0 );
            }
         }
      }
   }
   
   /**
    * One RemoteKeyPage is created on first use and retitled on later calls.
    */
   public void showRemoteKeyPage( final int n, final int n2, final int n3) {
      if ( this.remoteKeyPage == null ) {
         this.remoteKeyPage = new RemoteKeyPage( this.getHost(), this.getRecord( n ).getTitle() );
      }
      else {
         this.remoteKeyPage.setTitle( this.getRecord( n ).getTitle() );
      }
      this.remoteKeyPage.configure( n2, n3, true );
      this.applyRemoteKeyPage( this.remoteKeyPage );
   }
   
   /**
    * Shows the page only from the primary mode title, and the page registered is the remoteKeyPage
    * field. From any other title it saves resume focus, stores the page index in
    * tempPlaylistIdToPlay and jumps to the primary mode title; waitFor then calls back here.
    */
   public void applyRemoteKeyPage( final RemoteKeyPage remoteKeyPage) {
      if ( PsrReader.getPsr4Low() == this.getPrimaryMode() ) {
         // Focus is saved only when no deferred page is pending, so the focus saved before the
         // jump survives the call from waitFor.
         if ( this.tempPlaylistIdToPlay == -1 && this.getHost().getCurrentItem() != null ) {
            this.storeMenuResumeInfo();
         }
         this.tempPlaylistIdToPlay = -1;
         this.getHost().reset();
         this.remoteKeyPage.register();
      }
      else {
         if ( this.getHost().getCurrentItem() != null ) {
            this.storeMenuResumeInfo();
         }
         this.tempPlaylistIdToPlay = remoteKeyPage.getIndex();
         DiscSettings.setCurrentTitle( this.getPrimaryMode() );
      }
   }
   
   /**
    * Feature scenes switch mode and take n2 as the rate. Other ids store n2 under their action id
    * from setAction, when one exists.
    */
   public void selectPlaylistAt( final int n, final int n2) {
      final PlaybackScene record = this.getRecord( n );
      if ( record != null ) {
         if ( record.getTitleFlags() == 1 ) {
            this.setMode( record.getTitle().getIndex() );
            this.setRate( n2 );
         }
         else {
            final int actionCode = this.getActionCode( n );
            if ( actionCode != -1 ) {
               this.setSavedIndex( n2, actionCode );
            }
         }
      }
   }
   
   public Action getAction( final int n) {
      return ( Action )this.actions.get( String.valueOf( n ) );
   }
   
   /**
    * Parses the stored id. A missing entry makes parseInt(null) throw NumberFormatException, which
    * is caught and returned as -1.
    */
   public int getActionCode( final int n) {
      try {
         return Integer.parseInt( ( String )this.actionIds.get( String.valueOf( n ) ) );
      }
      catch ( Exception ex ) {
         return -1;
      }
   }
   
   /**
    * Replaces any action already stored for the id and logs a warning. An order of -1 stores no
    * action id, and an id stored earlier for the same playlist remains.
    */
   public void setAction( final int n, final Action action) {
      if ( this.getAction( n ) != null ) {
         Logger.log( 2, "WARNING: Overwriting existing action for playlist id: " + n );
      }
      if ( action.getOrder() != -1 ) {
         this.actionIds.put( String.valueOf( n ), String.valueOf( action.getOrder() ) );
      }
      this.actions.put( String.valueOf( n ), action );
   }
   
   public AbstractNamedControl getDynamicAction( final String text) {
      return ( AbstractNamedControl )this.dynamicActions.get( text );
   }
   
   /**
    * Same overwrite-with-warning rule, keyed by menu id text.
    */
   public void setDynamicAction( final String text, final AbstractNamedControl abstractNamedControl) {
      if ( this.getDynamicAction( text ) != null ) {
         Logger.log( 1, "WARNING: Overwriting existing dynamic action for menu id: " + text );
      }
      this.dynamicActions.put( text, abstractNamedControl );
   }
   
   public MessageScreen getDynamicMenu( final String s) {
      return ( MessageScreen )this.dynamicMenus.get( s );
   }
   
   public RegisterBackedState getPlaylistAt( final int n) {
      return ( RegisterBackedState )this.findPlaylist( (byte)1, n );
   }
   
   /**
    * Chapter marks of feature n without the last one, so five marks give four. The title needs at
    * least one mark, and findPlaylist must find the feature.
    */
   public long[] getTimesTrimmed( final int n) {
      final long[] times = this.getPlaylistAt( n ).getTitle().getChapterMarks();
      final long[] array = new long[times.length - 1];
      System.arraycopy( times, 0, array, 0, array.length );
      return array;
   }
   
   protected void initClipPlaylist( final ViewHost viewHost) {
      // The clip player starts on the feature view's title with index value 0; playClipChain
      // retargets it on every call.
      this.clipPlayback = new ClipPlaylist( ( UniversalMenuXlet )this.getHost(), this, viewHost, this.getView().getTitle(), 0 );
   }
   
   public void playPlaylistChain( final int[] array, final int n) {
      this.playClipChain( array, n, this.getStatus() );
   }
   
   /**
    * Resets the host and enables the feature screen before the media time is set.
    */
   public void seekToTime( final long n) {
      this.getHost().reset();
      ( ( FeaturePlaybackScreen )this.getView() ).initEnabled( true );
      DiscSettings.setMediaTime( n );
   }
   
   /**
    * Saves resume focus, then forces button 0 as the resume button. The clip player takes the
    * view's title and the index of the kind 30 record for n2. Its register value is 0 when n2 is
    * 0, otherwise the A150 base plus six per view title index, as in createMenuPlaylist.
    * loadDefaults comes last, after all setters.
    */
   public void playClipChain( final int[] clips, final int n, final int n2) {
      this.storeMenuResumeInfo();
      this.resumeButton = 0;
      this.getHost().reset();
      ( ( FeaturePlaybackScreen )this.getView() ).initEnabled( true );
      this.clipPlayback.setTitle( this.getView().getTitle() );
      this.clipPlayback.setIndex( this.findPlaylist( (byte)30, n2 ).getIndex() );
      this.clipPlayback.setIndexValue( ( n2 == 0 ) ? 0 : ( GprRegisters.getLimitA150() + this.getView().getTitle().getIndex() * 6 ) );
      this.clipPlayback.setClips( clips );
      this.clipPlayback.loadDefaults();
   }
   
   /**
    * Returns the first record of kind b whose title index equals n, or null when none matches.
    */
   public PlaybackScene findPlaylist( final byte b, final int n) {
      final PlaybackScene[] records = this.findRecords( b );
      for ( int length = records.length, i = 0; i < length; ++i ) {
         if ( records[i].getTitle().getIndex() == n ) {
            return records[i];
         }
      }
      return null;
   }
   
   /**
    * True when any kind 1 or kind 2 record has a 3D title.
    */
   public boolean has3DPlaylist() {
      final PlaybackScene[] records = this.findRecords( (byte)1 );
      for ( int length = records.length, i = 0; i < length; ++i ) {
         if ( records[i].getTitle().is3D() ) {
            return true;
         }
      }
      final PlaybackScene[] records2 = this.findRecords( (byte)2 );
      for ( int length2 = records2.length, j = 0; j < length2; ++j ) {
         if ( records2[j].getTitle().is3D() ) {
            return true;
         }
      }
      return false;
   }
   
   /**
    * Returns null only when no kind 2 record has title index n or 0.
    */
   public PlaybackScene findPlaylistById( final int n) {
      int subIndex = 0;
      Object o = null;
      final PlaybackScene[] records = this.findRecords( (byte)2 );
      // falls back to the playlist with sub index 0 when no exact match exists
      for ( int length = records.length, i = 0; i < length; ++i ) {
         final PlaybackScene playbackScene = records[i];
         if ( playbackScene.getTitle().getIndex() == n ) {
            o = playbackScene;
            i = records.length;
         }
         else if ( playbackScene.getTitle().getIndex() == subIndex ) {
            o = playbackScene;
         }
      }
      return ( PlaybackScene )o;
   }
   
   /**
    * Starts the pending title playlist through the kind 26 record and keeps it for
    * playTitlePlaylist. With title flags 2 and the menu timeout option on, it plays forward at
    * once and keeps no resume focus. Otherwise flags 2 resume at the current menu or the main
    * menu, and flags 41 at the current menu, the title menu or the main menu, each with its
    * selected button. titleJumpPending is set just before the kind 26 record registers.
    */
   public void startTitlePlayback() {
      this.titlePlaylist = this.getRecord( DiscSettings.getPendingPlaylistId() );
      if ( this.titlePlaylist.getTitleFlags() == 2 ) {
         if ( BdLiveConfig.getInstance().isMenuTimeoutPlayFeature() ) {
            if ( ( ( UniversalMenuXlet )this.getHost() ).isPlayAllEnabled() ) {
               ( ( UniversalMenuXlet )this.getHost() ).activeStreamer.deactivate();
            }
            GprRegisters.resetFlag143( false );
            this.getHost().reset();
            this.getHost().playForward();
            return;
         }
         if ( this.getHost().getCurrentItem() == null ) {
            this.resumeMenu = ( ( UniversalMenuXlet )this.getHost() ).mainMenu;
            this.resumeButton = this.resumeMenu.getSelectedIndex();
         }
         else {
            this.resumeMenu = this.getHost().getCurrentItem();
            this.resumeButton = this.resumeMenu.getSelectedIndex();
         }
      }
      else if ( this.titlePlaylist.getTitleFlags() == 41 ) {
         if ( this.getHost().getCurrentItem() == null ) {
            if ( ( ( UniversalMenuXlet )this.getHost() ).titleMenu != null ) {
               this.resumeMenu = ( ( UniversalMenuXlet )this.getHost() ).titleMenu;
            }
            else {
               this.resumeMenu = ( ( UniversalMenuXlet )this.getHost() ).mainMenu;
            }
            this.resumeButton = this.resumeMenu.getSelectedIndex();
         }
         else {
            this.resumeMenu = this.getHost().getCurrentItem();
            this.resumeButton = this.resumeMenu.getSelectedIndex();
         }
      }
      // Shared steps for every title type: stop the play-all streamer, reset flag 143 and reset
      // the host.
      if ( ( ( UniversalMenuXlet )this.getHost() ).isPlayAllEnabled() ) {
         ( ( UniversalMenuXlet )this.getHost() ).activeStreamer.deactivate();
      }
      GprRegisters.resetFlag143( false );
      this.getHost().reset();
      UniversalController.titleJumpPending = true;
      this.findRecord( (byte)26 ).register();
   }
   
   public void playTitlePlaylist() {
      this.titlePlaylist.onPauseRequest();
      ( ( FeaturePlaybackScreen )this.getView() ).initEnabled( true );
   }
   
   /**
    * Re-arms episode warnings on international or check-skipping discs and switches them off
    * elsewhere; flag 142 is written to match playEpisodeWarnings.
    */
   public void clearEpisodeWarning() {
      if ( this.getUniXlet().isInternational() || this.getUniXlet().isDiscCheckSkipped() ) {
         this.playEpisodeWarnings = true;
         GprRegisters.setFlag142( true );
      }
      else {
         this.playEpisodeWarnings = false;
         GprRegisters.setFlag142( false );
      }
      Logger.log( 2, "clearEpisodeWarning - playEpisodeWarnings = " + this.playEpisodeWarnings );
      Logger.log( 2, "clearEpisodeWarning - UniversalReservedGprs.isEpisodePlayFirst() = " + GprRegisters.isFlag142Clear() );
   }
   
   /**
    * Sets the play-all flag (140) and switches to episode n when it differs from the one in GPR
    * 141. Both episodes' counts are read and a running jump handler is stopped. Episode n then
    * gets stream settings from the current view's rows and wrapping. Only after that is GPR 141
    * moved and the episode player and streamer selected. playlists must hold both indices.
    */
   public void setPlaylistAudio( final boolean b, final int n) {
      GprRegisters.setFlag140( b );
      if ( GprRegisters.getRegister141() != n ) {
         this.playlists[n].readCount();
         this.playlists[GprRegisters.getRegister141()].readCount();
         final UniversalMenuXlet universalMenuXlet = ( UniversalMenuXlet )this.getHost();
         if ( universalMenuXlet.usesJumpHandler() && universalMenuXlet.jumpHandler.isActive() ) {
            universalMenuXlet.stopJumpHandler();
         }
         this.setStreamForFeature( this.playlists[n], this.getView().getRows(), this.getView().isWrapping() );
         GprRegisters.setRegister141( n );
         universalMenuXlet.selectEpisodePlayer( n );
         universalMenuXlet.selectEpisodeStreamer( n );
      }
   }
   
   /**
    * Writes -1 to the playlist and time registers and 0 to the flags register of every episode;
    * episode 2, for example, uses base + 12 plus offsets 4, 3 and 5. (-1L >>> 32) is 0xFFFFFFFF as
    * a long, so the int cast also gives -1. With no playlists the max index is -1 and nothing is
    * written.
    */
   public void clearEpisodeGprs() {
      final int n = -1;
      final int n2 = (int)(-1L >>> 32);
      // each episode owns a block of six GPRs starting at the base register
      for ( int i = 0; i <= this.getPlaylistMaxIndex(); ++i ) {
         RegisterAccess.getInstance().setGPR( GprRegisters.getLimitB150() + i * 6 + this.offsetPlaylist, n );
         RegisterAccess.getInstance().setGPR( GprRegisters.getLimitB150() + i * 6 + this.offsetTime, n2 );
         RegisterAccess.getInstance().setGPR( GprRegisters.getLimitB150() + i * 6 + this.offsetFlags, 0 );
      }
   }
   
   public void resetAndPlay() {
      // All episode registers are cleared before the feature is played through removeAt.
      this.clearEpisodeGprs();
      this.removeAt( this.getView().getSecondaryValue() );
   }
   
   public void playFeatureCurrent() {
      this.removeAt( this.getView().getSecondaryValue() );
   }
   
   public void replayFeature() {
      this.playFeatureCurrent();
   }
   
   public void resetAndReplay() {
      this.resetAndPlay();
   }
   
   /**
    * -1 when loadMenus left playlists null, which makes every playEpisode call return early.
    */
   public int getPlaylistMaxIndex() {
      if ( this.playlists != null ) {
         return this.playlists.length - 1;
      }
      return -1;
   }
   
   /**
    * Steps before 0 or past the last episode are ignored by playEpisode.
    */
   public void playNextEpisode() {
      this.playEpisode( GprRegisters.getRegister141() + 1 );
   }
   
   public void playPreviousEpisode() {
      this.playEpisode( GprRegisters.getRegister141() - 1 );
   }
   
   public void playFirstEpisode() {
      this.playEpisode( 0 );
   }
   
   public void playLastEpisode() {
      this.playEpisode( this.getPlaylistMaxIndex() );
   }
   
   /**
    * Plays the current episode (register 141) again from its start.
    */
   public void playCurrentEpisode() {
      this.playEpisode( GprRegisters.getRegister141() );
   }
   
   /**
    * Makes episode n the current one (register 141), keeping the play-all flag, and plays it from
    * its start. An index outside the episodes does nothing.
    */
   private void playEpisode( final int n) {
      if ( n < 0 || n > this.getPlaylistMaxIndex() ) {
         return;
      }
      this.setPlaylistAudio( GprRegisters.getFlag140(), n );
      this.playlists[n].register();
   }
   
   /**
    * Marks a resume as pending for the next title 0 start and leaves the transitioning state.
    */
   public void markResumeAndTransition() {
      this.resumePending = true;
      this.setTransitioning( false );
   }
   
   /**
    * Applies the item index to episode n by pointing GPR 141 at n during the call and then
    * restoring it, so the current episode is unchanged afterwards.
    */
   public void setEpisodeAudio( final int n, final int itemIndex) {
      final PlaybackSettingsUpdater stateHandler = this.getStateHandler();
      final int register141 = GprRegisters.getRegister141();
      GprRegisters.setRegister141( n );
      Logger.log( 2, "setEpisodeAudio - audioStream = " + itemIndex );
      stateHandler.setItemIndex( itemIndex );
      GprRegisters.setRegister141( register141 );
   }
   
   /**
    * Same swap of GPR 141, here to the scene's title index, around setItemIndexFlag.
    */
   public void setStreamForFeature( final PlaybackScene playbackScene, final int n, final boolean b) {
      final PlaybackSettingsUpdater stateHandler = this.getStateHandler();
      final int register141 = GprRegisters.getRegister141();
      GprRegisters.setRegister141( playbackScene.getTitle().getIndex() );
      stateHandler.setItemIndexFlag( n, b );
      GprRegisters.setRegister141( register141 );
   }
   
   public void addStateMatcher( final StateMatcher stateMatcher) {
      if ( this.stateMatchers == null ) {
         this.stateMatchers = new ArrayList();
      }
      this.stateMatchers.add( stateMatcher );
   }
   
   public void addRuleListener( final RuleListener ruleListener) {
      if ( this.ruleListeners == null ) {
         this.ruleListeners = new ArrayList();
      }
      this.ruleListeners.add( ruleListener );
   }
   
   public byte getModeFlag() {
      return this.modeFlag;
   }
   
   /**
    * Clamps to -127..127 before narrowing to a byte: 200 stores 127, and -128 also becomes -127.
    */
   public void setModeFlag( final int n) {
      if ( n > 127 ) {
         this.modeFlag = 127;
      }
      else if ( n < -127 ) {
         this.modeFlag = -127;
      }
      else {
         this.modeFlag = (byte)n;
      }
   }
   
   public void setPlayPopInWarnings( final boolean playPopInWarnings) {
      this.playPopInWarnings = playPopInWarnings;
   }
   
   public void setPostPlaylistPending( final boolean postPlaylistPending) {
      this.postPlaylistPending = postPlaylistPending;
   }
   
   public void setWarningPending( final boolean warningPending) {
      this.warningPending = warningPending;
   }
   
   public void setPostFeaturePending( final boolean postFeaturePending) {
      this.postFeaturePending = postFeaturePending;
   }
   
   /**
    * The next start of the feature title resumes the feature with its pop-up menu (see waitFor).
    */
   public void setFeatureResumePending( final boolean featureResumePending) {
      this.featureResumePending = featureResumePending;
   }
   
   public void setResetResumeInfo( final boolean b) {
      if ( !this.getUniXlet().isLocalMenuAvailable() ) {
         this.resetResumeInfo = b;
      }
   }
   
   /**
    * The language the disc's intro, warning and feature playlists are chosen in: the menu language
    * held in GPR 119.
    */
   public Language getPreferredLanguage() {
      return this.getUniXlet().getLanguageAt( GprRegisters.getRegister119() );
   }
   
   /**
    * The pre-roll session, or null when no pre-roll was started.
    */
   public PlaybackSession getActiveSession() {
      return this.getUniXlet().getPrerollSession();
   }
   
   /**
    * Whether the feature resumes from its saved point when it is next entered.
    */
   public boolean isResumeEnabled() {
      return this.getView().resumeEnabled;
   }
   
   public void setResumeEnabled( final boolean resumeEnabled) {
      if ( resumeEnabled ) {
         this.getView().enableResume();
      }
      else {
         this.getView().disableResume();
      }
   }
   
   static {
      UniversalController.titleJumpPending = false;
      UniversalController.skipSetup = false;
   }
}
