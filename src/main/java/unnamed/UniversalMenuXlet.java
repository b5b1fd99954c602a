/*
 * Runs a disc's menu application on top of BasePlayerScreen: it decides between a normal start and
 * a region lock-out, builds the menu services, and then drives menus, alternate versions, play-all
 * streams, pre-roll and previews on one shared player screen. onStart picks the path and may bind
 * a bootloader. setupServices builds the services in dependency order, and onTasksCompleted joins
 * the bootloader result with the menu load before startLoadingAnimation's queued callback runs.
 * Much shared state sits in player registers read and written through GprRegisters, PsrReader and
 * the static RegisterAccess, so a reset in writeGprs changes what later language, region and
 * play-all checks see. Subclasses supply the disc's identity and options, and helper tasks reach
 * private state through the static accessors at the end.
 */
package unnamed;

import com.lormevio.bluray.sidecar.CommandHandler;
import com.lormevio.bluray.sidecar.SidecarCommand;
import com.lormevio.bluray.sidecar.SidecarResponse;
import com.lormevio.bluray.universal.bootloader.BootloaderProxy;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

import org.bluray.system.RegisterAccess;
import org.bluray.ti.CodingType;

/**
 * Serves as its own message queue, sidecar command handler and error listener. Commands and
 * responses from the sidecar client made in createRenderer arrive at commandReceived and
 * responseReceived, and onError flushes the screen. The public menu fields below are assigned
 * elsewhere and read by all the navigation methods, several of which cast them to narrower types.
 */
public abstract class UniversalMenuXlet extends BasePlayerScreen implements MenuMessageQueue, CommandHandler, ErrorListener
{

   /**
    * Opening-sequence controller from createUiFactory. It is set only on onStart's normal path,
    * and onIndexChanged calls it without a null check, so that path must have run before any title
    * change arrives.
    */
   private OpenSequenceController uiFactory;
   /**
    * True while the loading animation is shown. startLoadingAnimation waits for the menu load only
    * while this is true; otherwise it runs its callback at once. It is volatile so that a write
    * from another thread is seen without taking a lock.
    */
   private volatile boolean loadingAnimationActive = false;
   /**
    * Monitor on which startLoadingAnimation waits for loadingDone. Helper tasks reach it through
    * getLoadingLock. A waiter wakes before its timeout only if whoever sets loadingDone also
    * notifies on this object.
    */
   private final Object loadingLock;
   private volatile boolean loadingDone;
   /**
    * Holds one pending callback. A later startLoadingAnimation call replaces an earlier callback
    * that has not yet run. notifyMenuLoaded clears it after running it, so each registration runs
    * at most once.
    */
   private Runnable loadingAnimationCallback;
   /**
    * A language's position in this list is its language index. getLanguageAt turns the value of
    * GprRegisters.getRegister119() into a Language, and getLanguageIndex does the reverse for
    * DiscSettings.playAt. Inserting or reordering entries therefore changes what every stored
    * index means. English sits at index 0, which is also the fallback for unknown languages.
    */
   public static final ArrayList languageOrder =
      new ArrayList(Arrays.asList(new Object[] {
         Language.English,
         Language.French,
         Language.Spanish,
         Language.Dutch,
         Language.Norwegian,
         Language.Danish,
         Language.Swedish,
         Language.Finnish,
         Language.Icelandic,
         Language.German,
         Language.Italian,
         Language.Japanese,
         Language.Chinese,
         Language.Thai,
         Language.Korean,
         Language.Indonesian,
         Language.Malaysian,
         Language.Polish,
         Language.Russian,
         Language.Arabic,
         Language.Ukrainian,
         Language.Czech,
         Language.Hungarian,
         Language.Greek,
         Language.Hebrew,
         Language.Croatian,
         Language.Slovenian,
         Language.Turkish,
         Language.Bulgarian,
         Language.Romanian,
         Language.Serbian,
         Language.Latvian,
         Language.Lithuanian,
         Language.Portuguese,
         Language.Cantonese,
         Language.Mandarin,
         Language.Flemish,
         Language.Estonian,
         Language.EnglishRnib,
         Language.BrazilianPortuguese,
         Language.EuroPortuguese,
         Language.EnglishSdh,
         Language.Slovak,
         Language.Hindi,
         Language.Tagalog,
         Language.Bahasa,
         Language.TraditionalChinese,
         Language.SimplifiedChinese,
         Language.Aramaic,
         Language.LatinSpanish,
         Language.CastilianSpanish,
         Language.ParisianFrench,
         Language.CanadianFrench,
         Language.Catalan,
         Language.Kazakh,
         Language.Tamil,
         Language.Telugu,
         Language.UsEnglish,
         Language.UkEnglish,
         Language.Urdu,
         Language.Austrian,
         Language.AustralianEnglish,
         Language.Vietnamese,
         Language.MandarinTwn,
         Language.MandarinPrc
   }));
   /**
    * Cast to MainMenu in getDefaultButtonIndex, selectSpeedButton, getFocusedScreen and
    * getFocusedButtonIndex, and to UniversalSubMenu in setupVamPlayAll. Each of those paths needs
    * the assigned object to have that type.
    */
   public UniversalMenu mainMenu;
   /**
    * May be null: getFocusedScreen then returns mainMenu, and refocusVamHolder and
    * setFocusToMainMenu test it before use. When it is set, setFocusToMainMenu may cast it to
    * UniversalSubMenu and its model to ScrollList.
    */
   public UniversalMenu subMenu;
   public UniversalMenu secondaryMenu;
   public UniversalMenu auxiliaryMenu;
   /**
    * When it is on screen and is not a ChapterMenuPage, the seek methods cast it to
    * ProgressListener2. It needs that type for jump seeking to finish on it.
    */
   public UniversalMenu specialMenu;
   /**
    * When the disc has no internal menu, selectSpeedButton casts this to SegmentedMenu and uses
    * segments 0 and 1.
    */
   public UniversalMenu featureMenu;
   /**
    * Time display that seekBackward updates when neither the chapter selector nor a chapter page
    * is on screen. forwardClock plays the same part for seekForward.
    */
   public ClockIndicator backwardClock;
   public ClockIndicator forwardClock;
   public UniversalMenu extraMenu;
   public UniversalMenu vamMenu;
   /** The detail scene menu of a VAM feature; null when the disc has none. */
   public UniversalMenu vamDetailMenu;
   public MenuButtonPanel chapterSelector;
   public UniversalMenu popupMenu;
   /**
    * Opened over the current screen when a play-all action targets a version other than the active
    * one. It is cast to SliceAction to pass on the stream and time to resume at.
    */
   public UniversalMenu versionMenu;
   public UniversalMenu unsupportedNotice;
   /**
    * Shared by every showMessage call; each call overwrites its text and its parent.
    */
   public TickerScreenBase messageDialog;
   public TickerScreen mediaPlayer;
   public MovieTitle remoteController;
   public ContentSource contentSource;
   public FileTransferAdapter statusLabel;
   public UniversalMenu titleMenu;
   public UniversalMenu prerollMenu;
   public StreamSelectionMenu primarySurface;
   public StreamSelectionMenu secondarySurface;
   public SequenceGlyphState focusTracker;
   /**
    * Two saved-scene histories. getActivePlayer picks the slot from getDuration() clamped to 0..1.
    * Each slot is created lazily, and selectEpisodePlayer points both slots at one episode's
    * history.
    */
   private ViewHistory menuPlayers[];
   protected BdLiveManager appInfo;
   /**
    * Replaced by a fresh map in onStart and through setContentCache; pageCache below is handled
    * the same way through setPageCache.
    */
   private HashMap contentCache;
   /**
    * Made in setupServices and swapped by selectEpisodeStreamer. isPlayAllEnabled and every
    * play-all method call it without a null check, so setupServices must run before any of them.
    */
   public StreamController activeStreamer;
   /**
    * The feature version the streams of activeStreamer go with: 0 for the one made in
    * setupServices, the episode index once selectEpisodeStreamer has picked one.
    */
   private int activeStreamerVersion;
   /**
    * A value of -1 means no right-side button is known; setFocusToDefaultMenu then focuses button
    * 0.
    */
   public int rightSideMainMenuButton;
   /**
    * Both episode arrays are indexed from 0 to the episode count inclusive, so each has one more
    * slot than the count.
    */
   private ViewHistory episodePlayers[];
   private StreamController episodeStreamers[];
   private ViewListener buttonHandler;
   private HashMap pageCache;
   /**
    * Action that setMuted runs at once, or schedules loadTimeoutMs later when the event loop
    * refuses it.
    */
   private Action2 bannerHandler;
   /**
    * Delay in milliseconds before setMuted retries bannerHandler. The constructor sets it to 2000,
    * that is two seconds.
    */
   private long loadTimeoutMs;
   protected boolean pausedFlag;
   private StatsLogger menuLoader;
   /**
    * Made in createRenderer. The sidecar methods other than onExit and resetScreensaverTimer use
    * it without a null check, so createRenderer must run first.
    */
   private SidecarHandler sidecarClient;
   protected ResumeTracker jumpHandler;
   protected ImageSource menuLoadingResources;
   public UpdaterTask ucontrolHandler;
   /**
    * Start title read from getPsr4Low() in onStart. It stays -1 before onStart and on the lock-out
    * path, since startBootloader never sets it.
    */
   private int initialTitle = -1;
   /**
    * Static, so it holds the names from the most recent setupServices across instances.
    * getLanguageName indexes it with getDuration().
    */
   protected static String languageNames[];
   /**
    * Set by notifyMenuLoaded; nothing in this class clears it.
    */
   public boolean menuLoaded;
   public ResumeStore startupSequence;
   private PreRollStartupSequence prerollStartup;
   private SpriteAnimation animationResources;
   private SpriteAnimation previewAnimationResources;
   private PreRollLoader prerollPlayer;
   private String prerollHost;
   /**
    * Storage directory from StorageUtil. startPreroll makes it, or setupPreviewPlayerCore makes it
    * lazily. exitPreroll restores it from backup when the pre-roll configuration asks for that.
    */
   private File budaFile;
   /**
    * The bootloaderVersion value in feed.prp, or 1 when that cannot be read. Helpers read it
    * through getBootloaderVersionOf.
    */
   private int bootloaderVersion;
   private Action2 bootloaderListener;
   private PreRollLoader previewPlayer;
   private PreviewStreamingDelegate previewStreamingDelegate;
   private PlaybackQueue previewQueue;
   private PlaylistCycler previewStartupSequence;
   private PreviewLoader hdLoadingResources;
   private PreviewLoader sd480LoadingResources;
   private PreviewLoader sd720LoadingResources;
   /**
    * Set by jumpToEndTitle when the pre-roll cannot end yet: jumpToEndPending when the
    * playback-title check fails, and startupWaiting (below) when the startup sequence is still
    * running.
    */
   private boolean jumpToEndPending;
   private boolean startupWaiting;
   /**
    * Shared by the pre-roll and preview players. Once it is set, stopPrerollPlayer, stopPreview
    * and abortPreview return at once; startPreviews clears it before each preview run.
    */
   private boolean prerollExitRequested;
   /**
    * Bound in onStart only on the profile 2 bootloader path; onExit unbinds it if it is bound.
    */
   private BootloaderProxy bootloaderProxy;
   /**
    * Set either at once by onStart when no bootloader runs, or by the first onBootloaderCompleted
    * call that reports true. onTasksCompleted and isReadyForPreRoll both test it.
    */
   private boolean bootloaderCompleted;
   /**
    * Stays -1 until onBootloaderCompleted stores a state. isReadyForPreRoll accepts 5, or 2 when
    * pre-roll is available.
    */
   private int bootloaderState;
   /**
    * Set by helper tasks through setNeedsBootloader. onTasksCompleted does nothing until both this
    * and bootloaderCompleted are true.
    */
   private boolean needsBootloader;
   private boolean menusLoadComplete;
   /**
    * Buttons that arrived before the main menu's dynamic action existed. onTasksCompleted adds
    * them after onPrepare.
    */
   private ButtonGroup pendingButtons;
   /**
    * Per-version stream choices, indexed by a playlist's title index. allocateFeatureSettings must
    * size these arrays above the largest title index before saveFeatureSettings or
    * matchFeatureSettings runs.
    */
   protected int savedAudioStreams[];
   protected int savedSubtitleStreams[];
   protected boolean savedSubtitleShowing[];
   /**
    * Result of matchFeatureSettings. playAlternateVersionWithUControl applies these once the new
    * version is current.
    */
   protected int matchedAudioStream;
   protected int matchedSubtitleStream;
   protected boolean matchedSubtitleShowing;
   protected boolean menuFocusLocked;
   /**
    * Static feature count. startPreroll rebuilds the language playlists when savedAudioStreams is
    * missing or shorter than this count.
    */
   public static int featureCount;
   /**
    * Cached result of checkInternational. hybridCheckDone marks it valid, so the region and
    * country are read only once per instance.
    */
   private boolean isInternationalResult2;
   private boolean hybridCheckDone;
   private boolean regionIsA;
   /**
    * Static modes written by detectPlayerModes. They keep -1, -1 and -2 when it never runs (not
    * standalone, or video disabled), and computeDisplayMode can also set uhdSupportMode to -1.
    */
   private static int displayMode = -1;
   private static int graphicsMode = -1;
   private static int uhdSupportMode = -2;
   /**
    * Ordered VAM play-all entries built by setupVamPlayAll. vamHolders collects linked entries to
    * pair with these, and visitedMenus keeps the menu walk from entering a sub menu twice.
    */
   public ArrayList vamPlayAllList;
   private boolean vamPlayAllAfterFeature;
   private ArrayList vamHolders;
   private ArrayList visitedMenus;
   public boolean dolbyVisionEnabled;
   public static int maxPlayAllItems = 10;
   /**
    * Set by the static initializer, which runs before any constructor, so writeGprs can use it
    * from inside the constructor.
    */
   private static RegisterAccess gprRegisters;

   /**
    * Sets the defaults, then, for a standalone player with video enabled, detects the display
    * modes into the static fields. Finally it clears the disc's registers through writeGprs, but
    * only when getPsr4Low() reads 65535.
    */
   public UniversalMenuXlet()
   {
      loadingLock = new Object();
      loadingDone = false;
      menuLoaded = false;
      bootloaderListener = new BootloaderTimeoutAction(this);
      jumpToEndPending = false;
      startupWaiting = false;
      prerollExitRequested = false;
      bootloaderCompleted = false;
      bootloaderState = -1;
      needsBootloader = false;
      menusLoadComplete = false;
      isInternationalResult2 = false;
      hybridCheckDone = false;
      regionIsA = false;
      vamPlayAllAfterFeature = false;
      dolbyVisionEnabled = false;
      // Two history slots; getActivePlayer fills them lazily or selectEpisodePlayer replaces them.
      menuPlayers = new ViewHistory[2];
      rightSideMainMenuButton = -1;
      loadTimeoutMs = 2000L;
      // Only a standalone player with video enabled detects modes. Otherwise the static modes keep
      // whatever values they had: -1, -1 and -2 on first load.
      if(isStandaloneMode() && PlayerSettings.isVideoEnabled())
         detectPlayerModes();
      // A value of 65535 from getPsr4Low() selects the full register reset. Any other value passes
      // false, and writeGprs(false) only logs.
      boolean bFactoryReset = PsrReader.getPsr4Low() == 65535;
      writeGprs(bFactoryReset);
   }

   public OpenSequenceController getUiFactory()
   {
      return uiFactory;
   }

   /**
    * Chooses between the normal start, which builds the controller, player, caches and loading
    * task, and the lock-out start. The order matters: initialTitle and uiFactory must exist before
    * doInitial, and loadMenus runs before the loading task is queued.
    */
   protected void onStart()
      throws InterruptedException
   {
      // With debug logging on, the trace level is raised and trace output is routed to the log
      // before anything else runs.
      if(Log.isDebugEnabled())
      {
         TraceLog.setMaxLevel(400);
         TraceLog.setSink(new LogErrorHandler());
      }
      // Only a domestic player with the disc check active and a region lock takes the else branch.
      // That branch shows the lock-out through startBootloader and builds none of the normal start
      // state.
      if(isDiscCheckSkipped() || isInternational() || !isBootloaderNeeded())
      {
         // The bootloader runs only on a profile 2 player with the feature on and getPsr4Low() at
         // 65535. In that case the proxy is bound, the bootloader application is started, and
         // bootloaderListener is scheduled 20000 ms (20 s) later.
         if(PsrReader.isProfile2() && isBootloaderFeatureOn() && PsrReader.getPsr4Low() == 65535)
         {
            bootloaderProxy = new BootloaderProxy(((Messenger) (this)).getXletContext(), this);
            bootloaderProxy.bind();
            new ServiceStarter("BootloaderXlet");
            ((MainScreen) (this)).scheduleEvent(20000L, bootloaderListener);
         } else
         {
            // With no bootloader, the completion flag is set here, so onTasksCompleted then waits
            // only for needsBootloader.
            bootloaderCompleted = true;
         }
         // Read before the controller and player are made, so doInitial below and the loading path
         // see the same start title.
         initialTitle = PsrReader.getPsr4Low();
         uiFactory = createUiFactory();
         createPlayer();
         pageCache = new HashMap();
         pausedFlag = false;
         contentCache = new HashMap();
         getMenuScreen().loadMenus();
         ((BasePlayerScreen) this).handleEvent(createLoadingCallback());
         Log.log(2, (new StringBuffer()).append("loadResources - currentInitialTitle = ").append(initialTitle).toString());
         Log.log(2, (new StringBuffer()).append("loadResources - !shouldShowLoading() = ").append(!shouldShowLoading()).toString());
         // For start titles 0, 1 and 6, the opening sequence is not started here and is left to
         // the loading path. Any other title starts it at once.
         if(!shouldShowLoading())
            uiFactory.doInitial(initialTitle);
      } else
      {
         startBootloader();
      }
   }

   public int getInitialTitle()
   {
      return initialTitle;
   }

   /**
    * Start titles 0, 1 and 6 go through the loading screen; for example, a start title of 3
    * returns false.
    */
   protected boolean shouldShowLoading()
   {
      return initialTitle == 6 || initialTitle == 0 || initialTitle == 1;
   }

   private Job createLoadingCallback()
      throws InterruptedException
   {
      return new MenuLoadingTask(this);
   }

   /**
    * Finishes start-up only when bootloaderCompleted and needsBootloader are both true, so a call
    * made before either is set does nothing. onBootloaderCompleted calls this after storing the
    * bootloader result.
    */
   public void onTasksCompleted()
   {
      if(bootloaderCompleted && needsBootloader)
      {
         // The animation flag is cleared first, so any startLoadingAnimation call from here on
         // runs its callback at once instead of waiting.
         setLoadingAnimationActive(false);
         ((BasePlayerScreen) this).resume();
         ((BasePlayerScreen) this).onPrepare();
         // Adds the group that addButtonsToMainMenu held back; that call clears pendingButtons if
         // the main menu's action now exists.
         if(pendingButtons != null)
            addButtonsToMainMenu(pendingButtons);
         Log.log(2, "tasksCompleted - done - doCallBackForMenuLoading");
         resetScreensaverTimer();
         // Runs the pending startLoadingAnimation callback before menusLoadComplete is set.
         notifyMenuLoaded();
         menusLoadComplete = true;
      }
   }

   /**
    * Each of these four entry points hands startLoadingAnimation a different task as its callback,
    * to run once the menus have loaded.
    */
   public void openHomeMenu()
   {
      startLoadingAnimation(new PlayerRunnable(this));
   }

   public void openWarningMenu()
   {
      startLoadingAnimation(new MenuRefreshTask(this));
   }

   public void openMenuAt(int focusItemIndex)
   {
      startLoadingAnimation(new IndexedRunnable(this, focusItemIndex));
   }

   public void resetState()
   {
      startLoadingAnimation(new LoadingAnimationTask(this));
   }

   /**
    * Stores the callback, then takes one of two paths. If the loading animation is shown, it waits
    * for the animation's resources and hands over to the base class's resetState. If not, it runs
    * the callback at once through notifyMenuLoaded.
    */
   public void startLoadingAnimation(Runnable doCallback)
   {
      Log.log(4, "UniversalMenuXlet.startLoadingAnimation");
      // Locks the xlet, so a second call waits here rather than replacing the callback while the
      // first call is still waiting.
      synchronized (this)
      {
         loadingAnimationCallback = doCallback;
         if(isLoadingAnimationActive())
         {
            int countRead = 0;
            synchronized (loadingLock)
            {
               // Waits at most two rounds of 5000 ms (10 s in all) for loadingDone. A round counts
               // only when wait returns normally, so an interrupted wait is logged and repeated
               // without counting.
               while(!loadingDone && countRead < 2)
                  try
                  {
                     Log.log(4, "Waiting for Loading Animation Resources");
                     loadingLock.wait(5000L);
                     countRead++;
                  }
                  catch(Exception ee)
                  {
                     Log.log(4, (new StringBuffer()).append("e = ").append(ee).toString());
                  }
            }
            // Runs after the wait whether or not loadingDone became true.
            super.resetState();
         } else
         {
            Log.log(2, "startLoading Animation - already done - doCallBackForMenuLoading");
            // The callback was stored just above, so this runs doCallback now.
            notifyMenuLoaded();
         }
      }
   }

   public String getMenuSetId()
   {
      return "00001";
   }

   public String getLoadingXmlName()
   {
      return "loading.xml";
   }

   /**
    * Marks the menus as loaded and runs the stored callback once, then drops it.
    */
   private void notifyMenuLoaded()
   {
      Log.log(2, "doCallBackForMenuLoading");
      menuLoaded = true;
      if(loadingAnimationCallback != null)
      {
         loadingAnimationCallback.run();
         loadingAnimationCallback = null;
      }
   }

   public boolean isMenuLoaded()
   {
      return menuLoaded;
   }

   /**
    * Closes the sidecar plug-in and the bootloader binding and stops the pre-roll before the base
    * class exits. stopPrerollPlayer does nothing when the pre-roll was already stopped.
    */
   protected void onExit()
   {
      if(sidecarClient != null)
         sidecarClient.closePlugin();
      if(bootloaderProxy != null && bootloaderProxy.isBound())
         bootloaderProxy.unbind();
      stopPrerollPlayer();
      super.onExit();
   }

   /**
    * Stores the subclass's screen in the inherited player field. getMenuScreen and the episode
    * methods cast that field back to UniversalController.
    */
   protected final PlaybackInterface createPlayer()
   {
      super.player = createMenuScreen();
      return super.player;
   }

   /**
    * Title changes that arrive before the opening sequence finishes go to uiFactory's handlers, not
    * to the normal handling.
    */
   public void onIndexChanged(int index)
   {
      Log.log(4, "UniversalMenuXlet.OnTitleStart", index);
      // While uiFactory reports busy, the title change takes the normal handling, except that
      // title 0 with flag 113 set returns to the menu or title instead. When it is not busy,
      // uiFactory's handler takes the change.
      if(uiFactory.isBusy())
      {
         if(index == 0 && GprRegisters.getFlag113())
            returnToMainMenuOrTitle();
         else
            super.onIndexChanged(index);
      } else
      {
         uiFactory.handleOnTitle(index);
      }
   }

   /**
    * International and check-skipping discs reset the menu screen. Other discs switch the screen
    * to mode 1 when hybrid is required, and to mode 0 otherwise.
    */
   public void restoreMenuFocus()
   {
      if(isInternational() || isDiscCheckSkipped())
      {
         getMenuScreen().reset();
      } else
      {
         if(isHybridRequired())
            ((BasePlayerScreen) this).setMode(1);
         else
            ((BasePlayerScreen) this).setMode(0);
      }
   }

   public void playBackgroundAudio()
   {
      // The register must hold a valid index into languageOrder, from 0 to its size minus one,
      // because ArrayList.get throws IndexOutOfBoundsException for any other value.
      Language currentLanguage = getLanguageAt(GprRegisters.getRegister119());
      // When all three stereoscopic checks hold, a display without 3D takes the side playlist for
      // the language, falling back to the dub playlist, while a 3D display takes the dub playlist.
      // Otherwise the closed-caption playlist is preferred over the dub playlist. When no
      // candidate exists, nothing is registered.
      if(Stereo3DSupport.isProfile5() && Stereo3DSupport.isLimitedStereoScopic() && Stereo3DSupport.isFullStereoScopic())
      {
         if(!Stereo3DSupport.isDisplay3DCapable())
         {
            if(UniversalPlaylistCreation.findSidePlaylist(currentLanguage) != null)
               UniversalPlaylistCreation.findSidePlaylist(currentLanguage).register();
            else
            if(UniversalPlaylistCreation.findDubPlaylist(currentLanguage) != null)
               UniversalPlaylistCreation.findDubPlaylist(currentLanguage).register();
         } else
         if(UniversalPlaylistCreation.findDubPlaylist(currentLanguage) != null)
            UniversalPlaylistCreation.findDubPlaylist(currentLanguage).register();
      } else
      if(UniversalPlaylistCreation.findClosedCaptionPlaylist(currentLanguage) != null)
         UniversalPlaylistCreation.findClosedCaptionPlaylist(currentLanguage).register();
      else
      if(UniversalPlaylistCreation.findDubPlaylist(currentLanguage) != null)
         UniversalPlaylistCreation.findDubPlaylist(currentLanguage).register();
   }

   protected OpenSequenceController createUiFactory()
   {
      return new OpenSequenceController(this);
   }

   /**
    * Casts the inherited player field, so it needs createPlayer to have run, either in onStart or
    * in startBootloader.
    */
   public UniversalController getMenuScreen()
   {
      return (UniversalController)super.player;
   }

   public abstract UniversalController createMenuScreen();

   public ResumeStore getStartupSequence()
   {
      return startupSequence;
   }

   /**
    * True only in disc-only mode, when the stored title equals the disc id and application name
    * joined by one space (for example "D1" and "Menu" give "D1 Menu"), and a positive timestamp
    * was stored.
    */
   public boolean isAlternateVersionMatching()
   {
      return isDiscOnlyMode() && PlayerState.getTitle() != null && PlayerState.getTitle().equals((new StringBuffer()).append(getDiscId()).append(" ").append(getAppName()).toString()) && PlayerState.getTimestamp() > 0L;
   }

   public boolean isLoadingAnimationActive()
   {
      return loadingAnimationActive;
   }

   public void setLoadingAnimationActive(boolean isLoadingAnimationActive)
   {
      loadingAnimationActive = isLoadingAnimationActive;
   }

   public boolean isMenusLoadComplete()
   {
      return menusLoadComplete;
   }

   /**
    * Builds the services in dependency order. appInfo comes first, since getCurrentTitleLabel2
    * reads its disc root for the stats logger that ScriptRunner then receives. The image cache is
    * made before ImageElement publishes it. activeStreamer is made before createEpisodeStreamers,
    * which may deactivate and replace it.
    */
   protected void setupServices(Language language)
      throws InterruptedException
   {
      appInfo = createAppInfo();
      // Disc-only titles get no updater task; handleStartAction and runConnectedTasks both check
      // it for null.
      if(!isDiscOnlyMode())
         ucontrolHandler = new UpdaterTask(this, this);
      menuLoader = new StatsLogger(getCurrentTitleLabel2(), "00020", this, this);
      startupSequence = new ResumeStore(this, ((Messenger) (this)).getXletContext());
      startupSequence.syncState();
      ScriptRunner.init(((Messenger) (this)).getXletContext(), menuLoader, 2);
      createMenuResources();
      // Published through a static field, so pollFrame's init call reaches the cache of the xlet
      // that was set up most recently.
      ImageElement.imageCache = menuLoadingResources;
      contentSource = createPrimaryPlayer(language);
      contentSource.run();
      mediaPlayer = new TickerScreen(getContext(), this);
      mediaPlayer.load();
      activeStreamer = new StreamController(this, ((MainScreen) (this)).frameClock);
      // Filled here from the subclass; until this runs, getLanguageName returns null.
      languageNames = getLanguageNames();
      if(usesJumpHandler())
         jumpHandler = new ResumeTracker(this, getMenuScreen());
      createBannerHandler();
      // Needs activeStreamer from above, because selecting episode 0 may deactivate it. The
      // connection check queued next uses a 15000 ms timeout.
      createEpisodeStreamers();
      ((BasePlayerScreen) this).handleEvent(new ConnectionTask(this, "http://cdn.studio.example/u/CheckConnection/ccp1.txt", 15000L));
   }

   /**
    * Tears down in this order: flush the stats log, stop buffering, stop the ticker, end the
    * content source, stop app info, clear the image cache, then release the animation images. Each
    * step is skipped when its object was never made.
    */
   protected void stopAllTasks()
   {
      if(menuLoader != null)
         menuLoader.flush();
      if(activeStreamer != null)
         activeStreamer.stopBuffering();
      if(mediaPlayer != null)
         mediaPlayer.stop(true);
      if(contentSource != null)
         contentSource.onDone();
      if(appInfo != null)
         appInfo.stop();
      if(menuLoadingResources != null)
         menuLoadingResources.clearCache();
      stopPreviewAnimationResources();
      releasePreviewAnimation();
   }

   public void detectPlayerModes()
   {
      // Sets the display mode from the audio and subtitle settings: both enabled gives 0, audio
      // only gives 2, subtitles only gives 1, and neither gives 3. isFullHdDisplay tests for 0 and
      // playUhdNotAvailable tests for 3.
      if(PlayerSettings.isAudioEnabled() && PlayerSettings.isSubtitleEnabled())
         displayMode = 0;
      else
      if(PlayerSettings.isAudioEnabled())
         displayMode = 2;
      else
      if(PlayerSettings.isSubtitleEnabled())
         displayMode = 1;
      else
         displayMode = 3;
      // Graphics mode 0 needs both a buffer size of 1 and debug enabled; any other combination
      // gives 1.
      if(PlayerSettings.getBufferSize() == 1 && PlayerSettings.isDebugEnabled())
         graphicsMode = 0;
      else
         graphicsMode = 1;
      uhdSupportMode = computeDisplayMode();
      HdrToneMapper.setSequenceId(BdLiveConfig.getInstance().getHdr10PlusTransitionDuration());
   }

   /**
    * Returns -1 when neither pair of flags is set, 0 for the secondary flags alone, and 1 for the
    * HDR flags alone. When both are set, it compares their modes: secondary mode 2 against HDR
    * mode 3 gives 0, and 4 against 3 gives 1.
    */
   protected int computeDisplayMode()
   {
      int secondaryMode = 0;
      int hdrMode = 0;
      if(HdrToneMapper.isSdrFlagSet() && HdrToneMapper.isHdrMetadataSet())
         secondaryMode = 1;
      if(HdrToneMapper.isHdrActive() && HdrToneMapper.isHdrFlagSet())
         hdrMode = 1;
      if(secondaryMode == 0 && hdrMode == 0)
         return -1;
      if(secondaryMode != 0 && hdrMode == 0)
         return 0;
      if(hdrMode != 0 && secondaryMode == 0)
         return 1;
      return HdrToneMapper.getSecondaryMode() <= HdrToneMapper.getHdrMode() ? 0 : 1;
   }

   /**
    * True only when displayMode is 0, so it is false while detectPlayerModes has not run and the
    * value is still -1.
    */
   public static boolean isFullHdDisplay()
   {
      return displayMode == 0;
   }

   public static int getUhdSupportMode()
   {
      return uhdSupportMode;
   }

   /**
    * Acts only when uhdSupportMode is 0 or 1. Mode 1 turns tone mapping on when priority is set
    * and resets it otherwise; mode 0 passes the inverted priority on. Modes -1 and -2 do nothing.
    */
   public void setGraphicsPriority(boolean priority)
   {
      if(getUhdSupportMode() == 1)
         if(priority)
            HdrToneMapper.enableToneMapping();
         else
            HdrToneMapper.resetToneMapping();
      if(getUhdSupportMode() == 0)
         setDolbyVisionGraphicsPriority(!priority);
   }

   /**
    * Writes the graphics-priority enabled system property only when the matching availability
    * property is exactly "true". Any exception is printed and swallowed.
    */
   public void setDolbyVisionGraphicsPriority(boolean priority)
   {
      try
      {
         String dvgp = System.getProperty("dolbyvision.graphicspriority.available");
         if(dvgp == null)
            return;
         if(!dvgp.equals("true"))
            return;
         // && binds tighter than ||, so a full clip type enables the property whatever the
         // priority, a mixed clip type enables it only when priority is true, and any other type
         // disables it.
         if(((BasePlayerScreen) this).getKeyListener().getTitle().getClipType().equals(ClipType.DOLBY_VISION_FULL) || ((BasePlayerScreen) this).getKeyListener().getTitle().getClipType().equals(ClipType.DOLBY_VISION_MIXED) && priority)
         {
            System.setProperty("dolbyvision.graphicspriority.enabled", "true");
            DebugConsole.log("Enabled=true");
         } else
         {
            System.setProperty("dolbyvision.graphicspriority.enabled", "false");
            DebugConsole.log("Enabled=false");
         }
      }
      catch (Exception exception)
      {
         exception.printStackTrace();
      }
   }

   /**
    * Picks the not-available playlist for the secondary language. displayMode 3 tries the monitor
    * playlist first and then the generic one; other modes try only the generic one. With neither,
    * it falls back to the menu.
    */
   public void playUhdNotAvailable()
   {
      Language lang = getMenuScreen().getSecondaryLanguage();
      PlaybackScene currentPl = null;
      Log.log(2, (new StringBuffer()).append("playUHDNotAvailable - lang = ").append(lang).toString());
      if(displayMode == 3)
      {
         Log.log(2, (new StringBuffer()).append("playUHDNotAvailable - DISPLAY_HD_SDR - UniversalPlaylistCreation.getMonitorNotUHDHDRPlaylist( lang ) = ").append(UniversalPlaylistCreation.getMonitorNotUHDHDRPlaylist(lang)).toString());
         if(UniversalPlaylistCreation.getMonitorNotUHDHDRPlaylist(lang) != null)
            currentPl = UniversalPlaylistCreation.getMonitorNotUHDHDRPlaylist(lang);
         else
         if(UniversalPlaylistCreation.getGenericUHDNotAvailablePlaylist(lang) != null)
            currentPl = UniversalPlaylistCreation.getGenericUHDNotAvailablePlaylist(lang);
      } else
      if(UniversalPlaylistCreation.getGenericUHDNotAvailablePlaylist(lang) != null)
      {
         Log.log(2, (new StringBuffer()).append("playUHDNotAvailable - Generic - UniversalPlaylistCreation.getGenericUHDNotAvailablePlaylist( lang ) = ").append(UniversalPlaylistCreation.getGenericUHDNotAvailablePlaylist(lang)).toString());
         currentPl = UniversalPlaylistCreation.getGenericUHDNotAvailablePlaylist(lang);
      }
      Log.log(2, (new StringBuffer()).append("playUHDNotAvailable - playlist = ").append(currentPl).toString());
      if(currentPl != null)
      {
         // The resume menu is opened only when focusTracker is set; the playlist plays either way.
         if(focusTracker != null)
            getMenuScreen().openResumeMenu(currentPl, focusTracker);
         // The done action is set before the playlist is played or registered, so it is in place
         // when playback starts.
         currentPl.setOnDoneAction(new PlaybackRunnable(this));
         // International discs play it through DiscSettings with the language's index in
         // languageOrder; other discs just register it.
         if(isInternational())
            DiscSettings.playAt(currentPl.getIndex(), getLanguageIndex(lang), currentPl);
         else
            currentPl.register();
      } else
      {
         fallbackToMenu();
      }
   }

   /**
    * International and check-skipping discs play the main playlist unless the language is US
    * English, which takes the top-or-fallback path instead. Other discs register the main playlist
    * or, when there is none, restore menu focus.
    */
   public void fallbackToMenu()
   {
      if(isInternational() || isDiscCheckSkipped())
      {
         if(!getLanguageAt(GprRegisters.getRegister119()).equals(Language.UsEnglish))
            UniversalPlaylistCreation.playMainPlaylist();
         else
            UniversalPlaylistCreation.playTopOrFallback();
      } else
      if(UniversalPlaylistCreation.getMainPlaylist() != null)
         UniversalPlaylistCreation.getMainPlaylist().register();
      else
         restoreMenuFocus();
   }

   /**
    * Forces the reset branch whatever getPsr4Low() reads. Registers 550, 119 and 146 still keep
    * their values unless it reads 65535.
    */
   public void resetGprs()
   {
      writeGprs(true);
   }

   /**
    * With reset false, it only logs. With reset true, it writes a fixed set of starting values,
    * mostly 0 with some 1 and -1, plus a few values taken from the subclass's options and the
    * configuration.
    */
   private void writeGprs(boolean reset)
   {
      Log.log(2, (new StringBuffer()).append("UMX - resetGprs - reset = ").append(reset).toString());
      Log.log(2, (new StringBuffer()).append("UMX - resetGprs - before - igpr19 = ").append(gprRegisters.getGPR(119)).toString());
      if(reset)
      {
         gprRegisters.setGPR(2000, 0);
         gprRegisters.setGPR(497, 0);
         gprRegisters.setGPR(498, 0);
         gprRegisters.setGPR(499, 0);
         gprRegisters.setGPR(500, 0);
         gprRegisters.setGPR(501, 0);
         gprRegisters.setGPR(502, 0);
         gprRegisters.setGPR(503, 0);
         gprRegisters.setGPR(504, 0);
         gprRegisters.setGPR(505, 0);
         gprRegisters.setGPR(506, 0);
         gprRegisters.setGPR(507, 0);
         gprRegisters.setGPR(508, 0);
         gprRegisters.setGPR(509, 0);
         gprRegisters.setGPR(510, 0);
         gprRegisters.setGPR(511, 0);
         gprRegisters.setGPR(512, 0);
         gprRegisters.setGPR(513, 0);
         gprRegisters.setGPR(514, 0);
         gprRegisters.setGPR(515, 0);
         gprRegisters.setGPR(516, 0);
         gprRegisters.setGPR(517, 0);
         gprRegisters.setGPR(518, 0);
         gprRegisters.setGPR(519, 0);
         gprRegisters.setGPR(520, 0);
         gprRegisters.setGPR(521, 0);
         gprRegisters.setGPR(522, 0);
         gprRegisters.setGPR(523, 0);
         gprRegisters.setGPR(524, 0);
         gprRegisters.setGPR(525, 0);
         gprRegisters.setGPR(526, 0);
         // Kept across a reset unless getPsr4Low() reads 65535; registers 119 and 146 below follow
         // the same rule.
         gprRegisters.setGPR(550, PsrReader.getPsr4Low() == 65535 ? 0 : gprRegisters.getGPR(550));
         gprRegisters.setGPR(100, 0);
         gprRegisters.setGPR(101, 0);
         gprRegisters.setGPR(102, 0);
         gprRegisters.setGPR(103, 0);
         gprRegisters.setGPR(104, 0);
         gprRegisters.setGPR(105, 0);
         gprRegisters.setGPR(106, 0);
         gprRegisters.setGPR(107, 0);
         gprRegisters.setGPR(108, 0);
         gprRegisters.setGPR(111, 0);
         gprRegisters.setGPR(112, 0);
         gprRegisters.setGPR(113, 0);
         gprRegisters.setGPR(114, 0);
         gprRegisters.setGPR(115, 1);
         gprRegisters.setGPR(116, 1);
         gprRegisters.setGPR(117, 0);
         gprRegisters.setGPR(118, -1);
         gprRegisters.setGPR(120, 0);
         gprRegisters.setGPR(126, 0);
         gprRegisters.setGPR(127, 0);
         gprRegisters.setGPR(128, 0);
         gprRegisters.setGPR(129, 0);
         gprRegisters.setGPR(149, -1);
         gprRegisters.setGPR(130, -1);
         gprRegisters.setGPR(131, 0);
         gprRegisters.setGPR(140, 0);
         gprRegisters.setGPR(141, 0);
         gprRegisters.setGPR(142, 0);
         gprRegisters.setGPR(143, 0);
         gprRegisters.setGPR(145, 0);
         gprRegisters.setGPR(147, 0);
         gprRegisters.setGPR(148, 1);
         gprRegisters.setGPR(200, 0);
         gprRegisters.setGPR(201, -1);
         gprRegisters.setGPR(202, -1);
         gprRegisters.setGPR(1812, 0);
         gprRegisters.setGPR(120, 0);
         gprRegisters.setGPR(121, 0);
         gprRegisters.setGPR(122, 0);
         gprRegisters.setGPR(123, 0);
         gprRegisters.setGPR(124, 0);
         gprRegisters.setGPR(125, 0);
         gprRegisters.setGPR(150, 0);
         gprRegisters.setGPR(151, 0);
         gprRegisters.setGPR(152, 0);
         gprRegisters.setGPR(153, 0);
         gprRegisters.setGPR(154, 0);
         gprRegisters.setGPR(155, 0);
         gprRegisters.setGPR(156, 0);
         gprRegisters.setGPR(157, 0);
         gprRegisters.setGPR(158, 0);
         gprRegisters.setGPR(159, 0);
         gprRegisters.setGPR(160, 0);
         gprRegisters.setGPR(161, 0);
         gprRegisters.setGPR(162, 0);
         gprRegisters.setGPR(163, 0);
         gprRegisters.setGPR(164, 0);
         gprRegisters.setGPR(165, 0);
         gprRegisters.setGPR(166, 0);
         gprRegisters.setGPR(167, 0);
         gprRegisters.setGPR(168, 0);
         gprRegisters.setGPR(169, 0);
         gprRegisters.setGPR(170, 0);
         gprRegisters.setGPR(171, 0);
         gprRegisters.setGPR(172, 0);
         gprRegisters.setGPR(173, 0);
         gprRegisters.setGPR(174, 0);
         gprRegisters.setGPR(175, 0);
         gprRegisters.setGPR(176, 0);
         gprRegisters.setGPR(177, 0);
         gprRegisters.setGPR(178, 0);
         gprRegisters.setGPR(179, 0);
         gprRegisters.setGPR(180, 0);
         gprRegisters.setGPR(181, 0);
         gprRegisters.setGPR(182, 0);
         gprRegisters.setGPR(183, 0);
         gprRegisters.setGPR(184, 0);
         gprRegisters.setGPR(185, 0);
         gprRegisters.setGPR(186, 0);
         gprRegisters.setGPR(187, 0);
         gprRegisters.setGPR(188, 0);
         gprRegisters.setGPR(189, 0);
         gprRegisters.setGPR(190, 0);
         gprRegisters.setGPR(191, 0);
         // Seeds the level that getFadeInVolume and getFadeOutVolume read. The default of 1 gives
         // a fade-in of 0.1 and a fade-out of 0.398.
         gprRegisters.setGPR(109, getDefaultGprValue());
         gprRegisters.setGPR(119, PsrReader.getPsr4Low() == 65535 ? 0 : gprRegisters.getGPR(119));
         gprRegisters.setGPR(144, isLegacyMenuEnabled() ? 1 : 0);
         // A value of -1 here makes isInternational recompute through checkInternational instead
         // of trusting a stored value.
         gprRegisters.setGPR(146, PsrReader.getPsr4Low() == 65535 ? -1 : gprRegisters.getGPR(146));
         gprRegisters.setGPR(110, isSecondaryPlayer() ? 1 : 0);
         // Set to 1 only when the configuration reports the network feature available and the
         // subclass is a hybrid player.
         gprRegisters.setGPR(1810, BdLiveConfig.getInstance().isBdLiveAvailable() && isHybridPlayer() ? 1 : 0);
         Log.log(2, (new StringBuffer()).append("UMX - resetGprs - after - gpr19 = ").append(gprRegisters.getGPR(119)).toString());
      }
   }

   public abstract String getDiscId();
   public abstract String getAppName();
   public abstract String[] getLanguageNames();
   public abstract boolean usesJumpHandler();
   public abstract boolean hasBonusContent();
   public abstract boolean isNetworkRequired();
   public abstract int getPlayerProfile();
   public abstract String getDiscType();
   protected abstract ContentSource createPrimaryPlayer(Language language);

   public abstract boolean isSecondaryPlayer();

   public abstract boolean isHybridPlayer();

   public abstract boolean isLegacyMenuEnabled();

   public abstract boolean isDiscOnlyMode();

   public abstract boolean hasInternalMenu();

   public abstract boolean isSlideMenuActive();

   public abstract boolean isStandaloneMode();

   public abstract boolean isMainMenuOnly();

   /**
    * Optional features are off by default; a subclass overrides these to turn them on.
    */
   public boolean isPrerollSupported()
   {
      return false;
   }

   public boolean isPreviewSupported()
   {
      return false;
   }

   /**
    * The starting value that a reset writes for the register behind getVolumeLevel.
    */
   public int getDefaultGprValue()
   {
      return 1;
   }

   public abstract boolean isLocalMenuAvailable();

   /**
    * Always false when the subclass does not support international mode. Otherwise a value of
    * register 146 other than -1 decides: 0 means international, any other value domestic. A value
    * of -1 falls back to the cached region and country check.
    */
   public boolean isInternational()
   {
      if(isInternationalSupported())
      {
         Log.log(2, (new StringBuffer()).append("isInternational - UniversalReservedGprs.getGlobalDomesticLogic() = ").append(GprRegisters.getRegister146()).toString());
         if(GprRegisters.getRegister146() != -1)
            return GprRegisters.getRegister146() == 0;
         else
            return checkInternational();
      } else
      {
         return false;
      }
   }

   protected boolean checkInternational()
   {
      Log.log(2, (new StringBuffer()).append("already Checked - alreadyCheckedHybridGlobal = ").append(hybridCheckDone).toString());
      // Computed once per instance; later calls return the cached value even if the registers
      // change.
      if(!hybridCheckDone)
      {
         Log.log(2, (new StringBuffer()).append("already Checked - PlayerConfiguration.getRegionCode() == PlayerConfiguration.REGION_A = ").append(PsrReader.getRegionCode() == 1).toString());
         Log.log(2, (new StringBuffer()).append("already Checked - UniversalReservedGprs.getGlobalDomesticLogic() = ").append(GprRegisters.getRegister146()).toString());
         boolean playerUSorCA = isUsOrCanadaPlayer();
         regionIsA = PsrReader.getRegionCode() == 1;
         hybridCheckDone = true;
         // International unless the country is US or Canada and the region code is also 1. For
         // example, a US country code with region 2 gives true.
         isInternationalResult2 = !playerUSorCA || !regionIsA;
         Log.log(2, (new StringBuffer()).append("already Checked - isInternational = ").append(isInternationalResult2).toString());
         return isInternationalResult2;
      } else
      {
         return isInternationalResult2;
      }
   }

   public boolean isUsOrCanadaPlayer()
   {
      // Masks PSR 19 to its low 16 bits before comparing it with the packed US and Canada codes.
      int countryCode = PsrReader.readPsr(19) & 65535;
      boolean usCountryCode = countryCode == CountryCodes.packCode(CountryCodes.usCode);
      boolean caCountryCode = countryCode == CountryCodes.packCode(CountryCodes.caCode);
      Log.log(2, (new StringBuffer()).append("UMX - isUSorCanadaPlayer - usCountryCode = ").append(usCountryCode).toString());
      Log.log(2, (new StringBuffer()).append("UMX - isUSorCanadaPlayer - canadaCountryCode = ").append(caCountryCode).toString());
      Log.log(2, (new StringBuffer()).append("UMX - isUSorCanadaPlayer - countryCode = ").append(countryCode).toString());
      return usCountryCode || caCountryCode;
   }

   public boolean isDiscCheckSkipped()
   {
      return false;
   }

   public boolean isInternationalSupported()
   {
      return false;
   }

   public boolean isHybridRequired()
   {
      return false;
   }

   /**
    * Declared final, so no subclass can change this result.
    */
   public final boolean isHybridBlocked()
   {
      return false;
   }

   public Language getDefaultLanguage()
   {
      return Language.English;
   }

   public boolean isAutoPlayEnabled()
   {
      return true;
   }

   /**
    * Flag 112 chooses between resetting and playing forward or showing the top menu. Flag 113 is
    * cleared afterwards either way, so onIndexChanged's title-0 path acts once per setting of the
    * flag.
    */
   public void returnToMainMenuOrTitle()
   {
      if(GprRegisters.getFlag112())
      {
         ((BasePlayerScreen) this).reset();
         ((BasePlayerScreen) this).playForward();
      } else
      {
         ((BasePlayerScreen) this).showTopMenu();
      }
      GprRegisters.setFlag113(false);
   }

   public int getDefaultMenuIndex()
   {
      return 1;
   }

   /**
    * With an internal menu, the main menu's secondary pick is used unless it is -1; otherwise the
    * result is button 3.
    */
   public int getDefaultButtonIndex()
   {
      if(hasInternalMenu())
      {
         int secondaryButton = ((MainMenu)mainMenu).pickSecondary(false, getHiddenMenuIndex());
         if(secondaryButton != -1)
            return secondaryButton;
      }
      return 3;
   }

   protected int getHiddenMenuIndex()
   {
      return -1;
   }

   public int getStartMenuIndex()
   {
      return 0;
   }

   /**
    * Does nothing before createRenderer has made the sidecar client.
    */
   public void resetScreensaverTimer()
   {
      if(sidecarClient != null)
      {
         sidecarClient.registerWithPlugin();
         registerSidecarHandler("resetScreensaver");
      }
   }

   /**
    * Makes the sidecar client as a side effect and hooks its player listener to the new factory;
    * the sidecar methods below depend on this having run.
    */
   protected PlayerFactory createRenderer()
   {
      sidecarClient = new TopMenuHandler(this, ((Messenger) (this)).getXletContext(), this);
      DefaultPlayerFactory factory = new DefaultPlayerFactory();
      factory.setListener(sidecarClient.getPlayerListener());
      return factory;
   }

   public void registerSidecarHandler(String name)
   {
      sidecarClient.registerCommandHandler(name);
   }

   public void sendCommand(SidecarCommand command)
   {
      sidecarClient.sendCommand(command);
   }

   /**
    * Forwards to the focused screen only when that screen is a UniversalMenu; the menu screen is
    * refreshed in every case.
    */
   public void responseReceived(SidecarCommand command, SidecarResponse response)
   {
      if(((BasePlayerScreen) this).getFocusedItem() != null && ((BasePlayerScreen) this).getFocusedItem() instanceof UniversalMenu)
         ((UniversalMenu)((BasePlayerScreen) this).getFocusedItem()).handleCommandResponse(command, response);
      getMenuScreen().refresh();
   }

   public void sendResponse(SidecarCommand command, SidecarResponse response)
   {
      sidecarClient.sendResponse(command, response);
   }

   /**
    * Same routing as responseReceived, for a command that carries no response.
    */
   public void commandReceived(SidecarCommand command)
   {
      if(((BasePlayerScreen) this).getFocusedItem() != null && ((BasePlayerScreen) this).getFocusedItem() instanceof UniversalMenu)
         ((UniversalMenu)((BasePlayerScreen) this).getFocusedItem()).handleCommand(command);
      getMenuScreen().refresh();
   }

   public String getCurrentTitleName()
   {
      return ((BasePlayerScreen) this).getPlayer().getLanguage().toString();
   }

   /**
    * Switches the video mode only for a 3D title on a stereoscopic player that is set up, with
    * flag 144 set. Switching to 2D also resets the menu offset from the screen's mode flag.
    */
   public void set3DMode(PlaybackScene playlist, boolean threeDMode)
   {
      Log.log(2, (new StringBuffer()).append("UMX - set3DMode - playlist = ").append(playlist).toString());
      if(playlist != null && playlist.getTitle().is3D() && Stereo3DSupport.isSetup() && GprRegisters.getFlag144())
      {
         Stereo3DSupport.switchVideoMode(threeDMode);
         if(!threeDMode)
            Stereo3DSupport.setMenuOffset(getMenuScreen().getModeFlag());
      }
   }

   public void playAlternateVersionWithAudio(int audioIndex, int originalSpeed)
   {
      // Captured before goBack, so the final branch acts on the busy state from before the
      // navigation.
      boolean wasBusy = ((BasePlayerScreen) this).isBusy();
      ((BasePlayerScreen) this).goBack();
      // A disc-only player that was idle keeps its screen; every other case resets it.
      if(!isDiscOnlyMode() || wasBusy)
         ((BasePlayerScreen) this).reset();
      // Saves the old version's streams before the switch and the new version's streams after it,
      // so each version keeps its own choice.
      if(isDiscOnlyMode() && isAlternateVersionSupported())
         saveFeatureSettings(getMenuScreen().getCurrentFeature());
      // setMode, followed by prepareSwitch with the current view's index, makes the new version
      // current; the original speed is restored afterwards.
      getMenuScreen().setMode(audioIndex);
      getMenuScreen().prepareSwitch(getMenuScreen().getView().getIndex());
      ((BasePlayerScreen) this).setSpeed(originalSpeed);
      if(isDiscOnlyMode() && isAlternateVersionSupported())
         saveFeatureSettings(getMenuScreen().getCurrentFeature());
      Log.log(2, (new StringBuffer()).append("playAlternateVersionWithAudio - getAudioStream() = ").append(getMenuScreen().getCurrentFeature().getColumns()).toString());
      Log.log(2, (new StringBuffer()).append("playAlternateVersionWithAudio - getSubtitleStream() = ").append(getMenuScreen().getCurrentFeature().getRows()).toString());
      Log.log(2, (new StringBuffer()).append("playAlternateVersionWithAudio - isShowingSubtitles() = ").append(getMenuScreen().getCurrentFeature().isWrapping()).toString());
      // Afterwards, a busy player plays forward. With the feature screen active, focus returns to
      // the main menu: the slide menu at button 0, or a disc-only menu at item 0 with no parent.
      // Otherwise the feature record is registered.
      if(wasBusy)
         ((BasePlayerScreen) this).playForward();
      else
      if(getMenuScreen().isFeatureActive())
      {
         if(isSlideMenuActive())
            setFocusToMainMenu(0);
         else
         if(isDiscOnlyMode())
         {
            mainMenu.setSelectedIndex(0);
            ((BasePlayerScreen) this).showScreen(mainMenu);
            mainMenu.setParent((MenuNode) null);
         } else
         {
            ((BasePlayerScreen) this).showScreen(mainMenu);
         }
      } else
      {
         getMenuScreen().getFeatureRecord().register();
      }
   }

   public void playAlternateVersionWithUControl(int streamIndex, int angleIndex, long timestamp)
   {
      if(!isPlayAllEnabled())
         return;
      // The current item is cast to UniversalMenu; a collapsible screen on top is closed before
      // the reset.
      if(((UniversalMenu)((BasePlayerScreen) this).getCurrentItem()).isCollapsible())
         ((BasePlayerScreen) this).goBack();
      ((BasePlayerScreen) this).reset();
      // Computes the matched streams from the old version before setMode switches, because
      // matchFeatureSettings reads the feature that is current at that point.
      if(isDiscOnlyMode() && isAlternateVersionSupported())
         matchFeatureSettings(getMenuScreen().getCurrentFeature(), getMenuScreen().findPlaylist((byte)1, streamIndex));
      getMenuScreen().setMode(streamIndex);
      getMenuScreen().prepareSwitch(getMenuScreen().getView().getIndex());
      // The matched values come from matchFeatureSettings above and are applied only after
      // prepareSwitch has made the new version current.
      if(isDiscOnlyMode() && isAlternateVersionSupported())
      {
         ((BasePlayerScreen) this).selectSubtitle(matchedSubtitleStream, matchedSubtitleShowing);
         ((BasePlayerScreen) this).setSpeed(matchedAudioStream);
         saveFeatureSettings(getMenuScreen().getCurrentFeature());
      }
      Log.log(2, (new StringBuffer()).append("playAlternateVersionWithUControl - getAudioStream() = ").append(getMenuScreen().getCurrentFeature().getColumns()).toString());
      Log.log(2, (new StringBuffer()).append("playAlternateVersionWithUControl - getSubtitleStream() = ").append(getMenuScreen().getCurrentFeature().getRows()).toString());
      Log.log(2, (new StringBuffer()).append("playAlternateVersionWithUControl - isShowingSubtitles() = ").append(getMenuScreen().getCurrentFeature().isWrapping()).toString());
      // Only when the new version is the one the active streamer belongs to are the stream and
      // pause state set and the player seeked to the given time.
      if(isActiveVersion())
      {
         setActiveUControlStream(angleIndex);
         setPaused(true);
         if(((BasePlayerScreen) this).isBusy())
            setMuted(false);
         ((BasePlayerScreen) this).getPlayer().seekTo(timestamp, ((BasePlayerScreen) this).getPlayer().getView().getIndex());
      }
   }

   public boolean isAlternateVersionSupported()
   {
      return false;
   }

   /**
    * Sizes the three arrays to featureCount, with audio 0, subtitle 0 and subtitles hidden for
    * every entry.
    */
   public void allocateFeatureSettings(int featureCount)
   {
      savedAudioStreams = new int[featureCount];
      savedSubtitleStreams = new int[featureCount];
      savedSubtitleShowing = new boolean[featureCount];
      for(int i = 0; i < featureCount; i++)
      {
         savedAudioStreams[i] = 0;
         savedSubtitleStreams[i] = 0;
         savedSubtitleShowing[i] = false;
      }

   }

   /**
    * Indexes the arrays by the playlist's title index; an index at or above the allocated size
    * throws ArrayIndexOutOfBoundsException.
    */
   public void saveFeatureSettings(PlaybackScene playlist)
   {
      savedAudioStreams[playlist.getTitle().getIndex()] = playlist.getColumns();
      savedSubtitleStreams[playlist.getTitle().getIndex()] = playlist.getRows();
      savedSubtitleShowing[playlist.getTitle().getIndex()] = playlist.isWrapping();
      Log.log(2, (new StringBuffer()).append("saveFeatureSettings - savedAudio for version - ").append(playlist.getTitle().getIndex()).append(" = ").append(savedAudioStreams[playlist.getTitle().getIndex()]).toString());
      Log.log(2, (new StringBuffer()).append("saveFeatureSettings - savedSubtitle for version - ").append(playlist.getTitle().getIndex()).append("= ").append(savedSubtitleStreams[playlist.getTitle().getIndex()]).toString());
      Log.log(2, (new StringBuffer()).append("saveFeatureSettings - savedSubShowing for version - ").append(playlist.getTitle().getIndex()).append("= ").append(savedSubtitleShowing[playlist.getTitle().getIndex()]).toString());
   }

   public void matchFeatureSettings(PlaybackScene currentPl, PlaybackScene newPl)
   {
      Log.log(2, (new StringBuffer()).append("matchFeatureSettings - currentPl.getColumns() = ").append(currentPl.getColumns()).toString());
      Log.log(2, (new StringBuffer()).append("matchFeatureSettings - currentPl.getRows() = ").append(currentPl.getRows()).toString());
      Log.log(2, (new StringBuffer()).append("matchFeatureSettings - subsShowing = ").append(currentPl.isWrapping()).toString());
      Log.log(2, (new StringBuffer()).append("matchFeatureSettings - savedAudio  for version - ").append(currentPl.getTitle().getIndex()).append("= ").append(savedAudioStreams[currentPl.getTitle().getIndex()]).toString());
      Log.log(2, (new StringBuffer()).append("matchFeatureSettings - savedSubtitle  for version - ").append(currentPl.getTitle().getIndex()).append("= ").append(savedSubtitleStreams[currentPl.getTitle().getIndex()]).toString());
      Log.log(2, (new StringBuffer()).append("matchFeatureSettings - savedSubShowing  for version - ").append(currentPl.getTitle().getIndex()).append("= ").append(savedSubtitleShowing[currentPl.getTitle().getIndex()]).toString());
      // If the current version's streams still equal what was saved for it, the user changed
      // nothing, so the new version's own saved choice is reused.
      if(currentPl.getColumns() == savedAudioStreams[currentPl.getTitle().getIndex()] && currentPl.getRows() == savedSubtitleStreams[currentPl.getTitle().getIndex()] && currentPl.isWrapping() == savedSubtitleShowing[currentPl.getTitle().getIndex()])
      {
         Log.log(2, "matchFeatureSettings - settings did not change in current feature - use previous version settings");
         matchedAudioStream = savedAudioStreams[newPl.getTitle().getIndex()];
         matchedSubtitleStream = savedSubtitleStreams[newPl.getTitle().getIndex()];
         matchedSubtitleShowing = savedSubtitleShowing[newPl.getTitle().getIndex()];
      } else
      {
         // Otherwise the current choice is saved, and the new version's streams are searched for
         // the same language, use and coding for audio, or the same language, caption type and use
         // for subtitles.
         saveFeatureSettings(currentPl);
         CodedStream audioStream = currentPl.getChapter(currentPl.getColumns());
         ClipReference subtitleStream = currentPl.getButton(currentPl.getRows());
         boolean subtitlesShowing = currentPl.isWrapping();
         Language audioLang = currentPl.getChapter(currentPl.getColumns()).getSource();
         AudioStreamType audioUse = audioStream.getKind();
         CodingType codingType = audioStream.getCodingType();
         Language subtitleLang = subtitleStream.getSource();
         AudioStreamType subtitleUse = subtitleStream.getKind();
         CaptionMode subtitleType = subtitleStream.getClipRef();
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - audioStream = ").append(audioStream.getId()).toString());
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - audioLang = ").append(audioLang).toString());
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - audioUse = ").append(audioUse).toString());
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - CodingType = ").append(codingType).toString());
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - subtitleStream = ").append(subtitleStream.getId()).toString());
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - subtitleLang = ").append(subtitleLang).toString());
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - subtitleUse = ").append(subtitleUse).toString());
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - subtitleType = ").append(subtitleType).toString());
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - subtitlesShowing = ").append(subtitlesShowing).toString());
         int newAudioStream = StreamSelectionUtils.findAudioIndexByCoding(newPl.getTitle().getAudioStreams(), audioLang, audioUse, codingType);
         int newSubtitleStream = StreamSelectionUtils.findVideoIndexFallback(newPl.getTitle().getSubtitleStreams(), subtitleLang, subtitleType, subtitleUse);
         boolean newSubtitlesShowing = subtitlesShowing;
         // When no subtitle matches (-1), subtitles are turned off. For example, showing subtitles
         // in a language the new version lacks gives stream -1 with subtitles hidden.
         if(newSubtitleStream == -1)
            newSubtitlesShowing = false;
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - newAudio = ").append(newAudioStream).toString());
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - newSubtitle = ").append(newSubtitleStream).toString());
         Log.log(2, (new StringBuffer()).append("matchFeatureSettings - newSubtitleShowing = ").append(newSubtitlesShowing).toString());
         matchedAudioStream = newAudioStream;
         matchedSubtitleStream = newSubtitleStream;
         matchedSubtitleShowing = newSubtitlesShowing;
      }
   }

   public static int getFeatureCount()
   {
      return featureCount;
   }

   public boolean isBootloaderFeatureOn()
   {
      return BdLiveConfig.getInstance().isBootloaderAvailable();
   }

   public boolean isPreRollAvailable()
   {
      return BdLiveConfig.getInstance().isPrerollAvailable();
   }

   public boolean isPreviewAvailable()
   {
      return BdLiveConfig.getInstance().isPreviewsAvailable();
   }

   /**
    * Acts only while bootloaderCompleted is false. A call with info false stores the state but
    * leaves the flag false, so a later call can still act.
    */
   public void onBootloaderCompleted(boolean info, int state)
   {
      if(!bootloaderCompleted)
      {
         bootloaderCompleted = info;
         bootloaderState = state;
         onTasksCompleted();
         Log.log(4, "bootloaderCompleted");
      }
   }

   public boolean isReadyForPreRoll()
   {
      Log.log(2, (new StringBuffer()).append("isReadyForPreRoll - PlayerConfiguration.isProfile2() = ").append(PsrReader.isProfile2()).toString());
      Log.log(2, (new StringBuffer()).append("isReadyForPreRoll - isPreRollAvailable() = ").append(isPreRollAvailable()).toString());
      Log.log(2, (new StringBuffer()).append("isReadyForPreRoll - isConnected() = ").append(isConnected()).toString());
      Log.log(2, (new StringBuffer()).append("isReadyForPreRoll - bootloaderCompleted = ").append(bootloaderCompleted).toString());
      Log.log(2, (new StringBuffer()).append("isReadyForPreRoll - bootloaderState = ").append(bootloaderState).toString());
      // && binds tighter than ||, so the player is ready for state 5, or for state 2 only when
      // pre-roll is available. In both cases it must also be a connected profile 2 player whose
      // bootloader has finished.
      return PsrReader.isProfile2() && isConnected() && bootloaderCompleted && (bootloaderState == 5 || bootloaderState == 2 && isPreRollAvailable());
   }

   /**
    * A connected primary application with an updater resets the screen, stores appInfo's count in
    * register 128 and in appInfo, and starts the updater. Any other connected case shows a
    * coming-soon notice; a disconnected player shows the not-available message for the disc type.
    */
   public void handleStartAction()
   {
      if(isConnected())
         if(isPrimaryAppInfo() && ucontrolHandler != null)
         {
            ((BasePlayerScreen) this).reset();
            GprRegisters.setRegister128(appInfo.getCount());
            appInfo.setGpr(appInfo.getCount());
            ucontrolHandler.onDiscReady();
         } else
         {
            showMessage("COMING SOON.");
         }
      else
         showMessage(getNotAvailableMessage());
   }

   public ButtonGroup createDynamicButtons()
   {
      return null;
   }

   public void addDynamicButtons(ButtonGroup buttons)
   {
      addButtonsToMainMenu(buttons);
   }

   public void addButtonsToMainMenu(ButtonGroup buttons)
   {
      Log.log(2, "Adding Dynamic Buttons to Main Menu");
      // The menus are built (onPrepare) once loading and the bootloader are done: buttons that
      // come before them wait for onTasksCompleted.
      AbstractNamedControl menu = getMenuScreen().getDynamicAction("MainMenu");
      // pendingButtons is cleared whenever the action exists and replaced otherwise, so only the
      // most recent held group survives.
      pendingButtons = menu == null ? buttons : null;
      if(menu != null)
         menu.loadItems(buttons);
   }

   public String getTitle()
   {
      return appInfo.getPermFilePath();
   }

   public PlayItem getCurrentPlaylistData()
   {
      return getMenuScreen().getCurrentFeature().getTitle();
   }

   /**
    * Returns null before setupServices has filled the names; otherwise the entry at getDuration().
    */
   public String getLanguageName()
   {
      if(languageNames != null)
         return languageNames[((BasePlayerScreen) this).getDuration()];
      else
         return null;
   }

   /**
    * Caches menu images only for the primary application on a player that supports image caching.
    * The cache goes on disk under the binding unit root, then the disc id, then "menus", when
    * local storage is large enough, and in memory otherwise. Every other case gets a
    * NullImageSource.
    */
   protected void createMenuResources()
   {
      long byteBudget = getMemoryBudget();
      if(PsrReader.supportsImageCache() && isPrimaryAppInfo())
      {
         if(hasLocalStorage())
            menuLoadingResources = new ImageMapCache(this, byteBudget, new File((new StringBuffer()).append(BdEnvironment.getBindingUnitRoot()).append(File.separator).append(getDiscId()).append(File.separator).append("menus").toString()));
         else
            menuLoadingResources = new ImageCache(this, byteBudget);
      } else
      {
         menuLoadingResources = new NullImageSource();
      }
   }

   /**
    * 8388608 bytes is 8 MiB; subclasses may override this budget.
    */
   protected long getMemoryBudget()
   {
      long byteBudget = 8388608L;
      return byteBudget;
   }

   /**
    * Local storage needs a virtual file system and at least 5242880 bytes (5 MiB) free; any
    * exception while asking counts as no storage.
    */
   protected boolean hasLocalStorage()
   {
      try
      {
         return BdEnvironment.isVfsSupported() && hasEnoughStorage(BdEnvironment.getBindingUnitFreeSpace());
      }
      catch(Exception e)
      {
         return false;
      }
   }

   protected boolean hasEnoughStorage(long availableSpace)
   {
      return availableSpace >= 5242880L;
   }

   /**
    * Initialises the shared image cache after every frame poll, whether or not the poll passed.
    */
   public boolean pollFrame()
   {
      boolean passed = super.pollFrame();
      if(ImageElement.imageCache != null)
         ImageElement.imageCache.init();
      return passed;
   }

   public void runConnectedTasks()
   {
      Log.log(1, "Executing Connected Startup Tasks");
      ((BasePlayerScreen) this).handleEvent(new DynamicMenuTask(this, Language.English));
      if(ucontrolHandler != null)
         ucontrolHandler.reset();
   }

   public void runDisconnectedTasks()
   {
      Log.log(1, "Executing Disconnected Startup Tasks");
      ((BasePlayerScreen) this).handleEvent(new CloseableLoadTask(this));
   }

   public void onError(Throwable t)
   {
      ((BasePlayerScreen) this).flush();
   }

   /**
    * Splits the runtime class name at its last dot; for example "unnamed.DiscXlet" gives package
    * "unnamed" and class "DiscXlet".
    */
   protected BdLiveManager createAppInfo()
   {
      String remName = ((Object) (this)).getClass().getName();
      int last = remName.lastIndexOf('.');
      String classname = remName.substring(last + 1);
      String packagename = remName.substring(0, last);
      return new BdLiveManager(this, packagename, classname);
   }

   public void addMenuItem(int buttonIndex, Action subMenu)
   {
      getMenuScreen().setAction(buttonIndex, subMenu);
   }

   public void showNamedMenu(String name, AbstractNamedControl menu)
   {
      getMenuScreen().setDynamicAction(name, menu);
   }

   public BdLiveManager getAppInfo()
   {
      return appInfo;
   }

   public boolean isPrimaryAppInfo()
   {
      return getAppInfo().isPrimary();
   }

   /**
    * Chooses the message by exact match on the disc type string; an unknown type gets the base
    * text with no user-guide pointer.
    */
   public String getNotAvailableMessage()
   {
      if(getDiscType().equals("generic_static"))
         return "THIS FEATURE IS ONLY AVAILABLE ON BD-LIVE™ ENABLED PLAYERS. PLEASE ENSURE THAT YOUR PLAYER IS CONNECTED TO THE INTERNET BEFORE RE-STARTING THE DISC. YOUR PLAYER MUST BE PROFILE 2.0 OR GREATER. CHECK WITH YOUR MANUFACTURER FOR FIRMWARE UPDATES TO ENABLE THIS FEATURE. VIEW THE REGISTRATION AND BD-LIVE™ USER GUIDES ON THIS DISC FOR MORE INFORMATION ON HOW TO CONNECT TO THE BD-LIVE™ COMMUNITY.";
      if(getDiscType().equals("generic"))
         return "THIS FEATURE IS ONLY AVAILABLE ON BD-LIVE™ ENABLED PLAYERS. PLEASE ENSURE THAT YOUR PLAYER IS CONNECTED TO THE INTERNET BEFORE RE-STARTING THE DISC. YOUR PLAYER MUST BE PROFILE 2.0 OR GREATER. CHECK WITH YOUR MANUFACTURER FOR FIRMWARE UPDATES TO ENABLE THIS FEATURE. WATCH THE REGISTRATION AND BD-LIVE™ USER GUIDES ON THIS DISC FOR MORE INFORMATION ON HOW TO CONNECT TO THE BD-LIVE™ COMMUNITY.";
      if(getDiscType().equals("generic_whatsnew"))
         return "THIS FEATURE IS ONLY AVAILABLE ON BD-LIVE™ ENABLED PLAYERS. PLEASE ENSURE THAT YOUR PLAYER IS CONNECTED TO THE INTERNET BEFORE RE-STARTING THE DISC. YOUR PLAYER MUST BE PROFILE 2.0 OR GREATER. CHECK WITH YOUR MANUFACTURER FOR FIRMWARE UPDATES TO ENABLE THIS FEATURE. WATCH THE REGISTRATION AND WHAT'S NEW! USER GUIDES ON THIS DISC FOR MORE INFORMATION ON HOW TO CONNECT TO THE BD-LIVE™ COMMUNITY.";
      if(getDiscType().equals("basic_static"))
         return "THIS FEATURE IS ONLY AVAILABLE ON BD-LIVE™ ENABLED PLAYERS. PLEASE ENSURE THAT YOUR PLAYER IS CONNECTED TO THE INTERNET BEFORE RE-STARTING THE DISC. YOUR PLAYER MUST BE PROFILE 2.0 OR GREATER. CHECK WITH YOUR MANUFACTURER FOR FIRMWARE UPDATES TO ENABLE THIS FEATURE. VIEW THE BD-LIVE™ USER GUIDE ON THIS DISC FOR MORE INFORMATION ON HOW TO CONNECT TO THE BD-LIVE™ COMMUNITY.";
      if(getDiscType().equals("basic_whatsnew"))
         return "THIS FEATURE IS ONLY AVAILABLE ON BD-LIVE™ ENABLED PLAYERS. PLEASE ENSURE THAT YOUR PLAYER IS CONNECTED TO THE INTERNET BEFORE RE-STARTING THE DISC. YOUR PLAYER MUST BE PROFILE 2.0 OR GREATER. CHECK WITH YOUR MANUFACTURER FOR FIRMWARE UPDATES TO ENABLE THIS FEATURE. WATCH THE WHAT'S NEW! USER GUIDE ON THIS DISC FOR MORE INFORMATION ON HOW TO CONNECT TO THE BD-LIVE™ COMMUNITY.";
      if(getDiscType().equals("basic"))
         return "THIS FEATURE IS ONLY AVAILABLE ON BD-LIVE™ ENABLED PLAYERS. PLEASE ENSURE THAT YOUR PLAYER IS CONNECTED TO THE INTERNET BEFORE RE-STARTING THE DISC. YOUR PLAYER MUST BE PROFILE 2.0 OR GREATER. CHECK WITH YOUR MANUFACTURER FOR FIRMWARE UPDATES TO ENABLE THIS FEATURE. WATCH THE BD-LIVE™ USER GUIDE ON THIS DISC FOR MORE INFORMATION ON HOW TO CONNECT TO THE BD-LIVE™ COMMUNITY.";
      else
         return "THIS FEATURE IS ONLY AVAILABLE ON BD-LIVE™ ENABLED PLAYERS. PLEASE ENSURE THAT YOUR PLAYER IS CONNECTED TO THE INTERNET BEFORE RE-STARTING THE DISC. YOUR PLAYER MUST BE PROFILE 2.0 OR GREATER. CHECK WITH YOUR MANUFACTURER FOR FIRMWARE UPDATES TO ENABLE THIS FEATURE.";
   }

   /**
    * Created on first use and reused after that.
    */
   public ViewListener getButtonHandler()
   {
      if(buttonHandler == null)
         buttonHandler = new MenuActionHandler(this);
      return buttonHandler;
   }

   /**
    * Standalone players never need it; other players need it when the configuration locks their
    * region code.
    */
   public boolean isBootloaderNeeded()
   {
      return !isStandaloneMode() && BdLiveConfig.getInstance().isRegionLocked(PsrReader.getRegionCode());
   }

   /**
    * Shows the region lock-out when the configuration asks for it. It builds the player and menus,
    * then registers the playlist for region code 1, 2 or 4, each falling back to the generic
    * wrong-region playlist. Other region codes, or no lock-out screen, show nothing.
    */
   public void startBootloader()
   {
      if(BdLiveConfig.getInstance().isShowLockOutScreen())
      {
         createPlayer();
         getMenuScreen().loadMenus();
         Language lang = getMenuScreen().getSecondaryLanguage();
         if(PsrReader.getRegionCode() == 1)
         {
            PlaybackScene wrongRegionPL = UniversalPlaylistCreation.getWrongRegionAPlaylist(lang);
            if(wrongRegionPL != null)
               wrongRegionPL.register();
            else
            {
               PlaybackScene fallbackPlaylist = UniversalPlaylistCreation.getWrongRegionPlaylist(lang);
               if(fallbackPlaylist != null)
                  fallbackPlaylist.register();
            }
         } else
         if(PsrReader.getRegionCode() == 2)
         {
            PlaybackScene wrongRegionPL = UniversalPlaylistCreation.getWrongRegionBPlaylist(lang);
            if(wrongRegionPL != null)
               wrongRegionPL.register();
            else
            {
               PlaybackScene fallbackPlaylist = UniversalPlaylistCreation.getWrongRegionPlaylist(lang);
               if(fallbackPlaylist != null)
                  fallbackPlaylist.register();
            }
         } else
         if(PsrReader.getRegionCode() == 4)
         {
            PlaybackScene wrongRegionPL = UniversalPlaylistCreation.getWrongRegionCPlaylist(lang);
            if(wrongRegionPL != null)
               wrongRegionPL.register();
            else
            {
               PlaybackScene fallbackPlaylist = UniversalPlaylistCreation.getWrongRegionPlaylist(lang);
               if(fallbackPlaylist != null)
                  fallbackPlaylist.register();
            }
         }
      }
   }

   public void startPreroll()
   {
      Log.log(2, (new StringBuffer()).append("UMX - startPreroll - isPrerollAvailable = ").append(isPreRollAvailable()).toString());
      Log.log(2, (new StringBuffer()).append("UMX - startPreroll - prerollPlayer = ").append(prerollPlayer).toString());
      // The language playlists are set up first when the saved stream arrays are missing or
      // smaller than featureCount.
      if(savedAudioStreams == null || savedAudioStreams.length < featureCount)
      {
         Language prefLang = getMenuScreen().getSecondaryLanguage();
         getMenuScreen().setupLanguagePlaylists(prefLang);
      }
      if(isPreRollAvailable())
      {
         try
         {
            // Without a virtual file system, the pre-roll is skipped and exitPreroll runs at once.
            if(BdEnvironment.isVfsSupported())
            {
               budaFile = StorageUtil.getStorageDir();
               prerollHost = createHostName();
               bootloaderVersion = readBootloaderVersion();
               // The order matters. The startup sequence and resources exist before the player;
               // the feed is set and prepared before the delegate is attached; and the startup
               // sequence is attached before start.
               prerollStartup = createPrerollLoader(PrerollConfig.ensureLoaded().getInitialBufferType());
               initPrerollResources();
               PreRollDelegate delegate = new PreRollDelegate(this);
               prerollPlayer = createPrerollPlayer(prerollHost);
               prerollPlayer.setFeed(PrerollConfig.ensureLoaded().getFeedUrl(), PrerollConfig.ensureLoaded().getFeedOptions());
               prerollPlayer.prepare();
               prerollPlayer.setDelegate(delegate);
               prerollPlayer.setStartupSequence(prerollStartup);
               prerollPlayer.start();
            } else
            {
               Log.log(2, "Player has no local storage attached. Skipping Pre-roll.");
               exitPreroll();
            }
         }
         catch(Throwable t)
         {
            // Any failure, errors included, abandons the pre-roll through exitPreroll.
            Log.log(2, (new StringBuffer()).append("t - ").append(t).toString());
            t.printStackTrace();
            exitPreroll();
         }
      } else
      {
         exitPreroll();
      }
   }

   /**
    * The animations are PlaybackControl2 sequences: stop() (re)starts one on the screen and play()
    * runs it to its end and takes it off. Pausing the content shows the animation; resuming takes
    * it off.
    */
   public void pauseAnimation()
   {
      if(animationResources != null)
         animationResources.stop();
   }

   public void resumeAnimation()
   {
      if(animationResources != null)
         animationResources.play();
   }

   /**
    * A playback title of -1, or one that StorageUtil.checkPsr accepts, ends the pre-roll now, or
    * waits until the startup sequence finishes if it is still running. Any other title only marks
    * the jump as pending.
    */
   public void jumpToEndTitle()
   {
      Log.log(2, "jump to end title");
      int playbackState = PrerollConfig.ensureLoaded().getPlaybackTitle();
      if(playbackState == -1 || StorageUtil.checkPsr(playbackState))
      {
         if(isStartupSequenceRunning())
         {
            Log.log(2, "jumpToEndTitle: startup sequence is running. waiting for it to finish.");
            setStartupWaiting(true);
         } else
         {
            exitPreroll();
         }
      } else
      {
         setJumpToEndPending(true);
      }
   }

   /**
    * Restores storage from backup when the configuration asks, ignoring any failure. The finally
    * block always stops the player and sets the mode from the loaded configuration file.
    */
   private void exitPreroll()
   {
      try
      {
         Log.log(2, "Exiting Pre-roll");
         if(PrerollConfig.ensureLoaded().isVfsRevert())
            StorageUtil.updateFromBackup(budaFile);
      }
      catch(Throwable t)
      {
         Log.log(2, (new StringBuffer()).append("t = ").append(t).toString());
      }
      finally
      {
         stopPrerollPlayer();
         ((BasePlayerScreen) this).setMode(PrerollConfig.ensureLoaded().loadFile());
      }
   }

   /**
    * Stops the player at most once: the exit flag makes later calls return, and the delegate is
    * detached after stop.
    */
   private void stopPrerollPlayer()
   {
      if(isPrerollExitRequested())
         return;
      if(prerollPlayer != null)
      {
         prerollPlayer.stop();
         setPrerollExitRequested(true);
         prerollPlayer.setDelegate(null);
      }
   }

   /**
    * These pre-roll key actions do nothing while the startup sequence runs. prerollPause toggles
    * pause, and prerollPauseOff only resumes.
    */
   public void prerollNext()
   {
      Log.log(2, (new StringBuffer()).append("Pre-Roll - doNext - !isStartupSequenceRunning = ").append(!isStartupSequenceRunning()).toString());
      if(!isStartupSequenceRunning())
         prerollPlayer.next();
   }

   protected void prerollPopupMenu()
   {
      Log.log(2, (new StringBuffer()).append("Pre-Roll - doPopupMenu - !isStartupSequenceRunning = ").append(!isStartupSequenceRunning()).toString());
      if(!isStartupSequenceRunning())
         jumpToEndTitle();
   }

   protected void prerollPause()
   {
      Log.log(2, (new StringBuffer()).append("Pre-Roll - doPause - !isStartupSequenceRunning = ").append(!isStartupSequenceRunning()).toString());
      if(!isStartupSequenceRunning())
         if(prerollPlayer.isPaused())
            prerollPlayer.resume();
         else
            prerollPlayer.pause();
   }

   protected void prerollPauseOff()
   {
      Log.log(2, (new StringBuffer()).append("Pre-Roll - doPauseOff - !isStartupSequenceRunning = ").append(!isStartupSequenceRunning()).toString());
      if(!isStartupSequenceRunning() && prerollPlayer.isPaused())
         prerollPlayer.resume();
   }

   protected PreRollLoader createPrerollPlayer(String host)
      throws Throwable
   {
      return new PrerollMediaPlayer(this, this, host, budaFile, new ReadyHandler(this, this));
   }

   /**
    * Picks the startup sequence from the configured buffer type, ignoring case. "animation" also
    * loads animationResources from the jar, "playlist" cycles the configured playlist ids, and
    * anything else uses the default sequence.
    */
   protected PreRollStartupSequence createPrerollLoader(String prerollMedia)
      throws Exception
   {
      if("animation".equalsIgnoreCase(prerollMedia))
      {
         animationResources = ResourceLoader2.loadFromJar(((MainScreen) (this)).frameClock, PrerollConfig.ensureLoaded().getInitialAnimationDirectory(), PrerollConfig.ensureLoaded().getInitialAnimationFilename());
         return new PreRollAnimation(this, PrerollConfig.ensureLoaded().getInitialAnimationDuration());
      }
      if("playlist".equalsIgnoreCase(prerollMedia))
      {
         int playlistIds[] = PrerollConfig.ensureLoaded().getPlaylistIds();
         return new PrerollPlaylistSequence(this, playlistIds);
      } else
      {
         return new DefaultPrerollSequence(this);
      }
   }

   /**
    * Loads the preview animation only when the configuration asks for it; otherwise
    * previewAnimationResources stays null and the preview animation methods do nothing.
    */
   protected void initPrerollResources()
      throws Exception
   {
      if(PrerollConfig.ensureLoaded().isShowAnimation())
         previewAnimationResources = ResourceLoader2.loadFromJar(((MainScreen) (this)).frameClock, PrerollConfig.ensureLoaded().getAnimationDirectory(), PrerollConfig.ensureLoaded().getAnimationFilename());
   }

   /**
    * Releases the images of animationResources, the pre-roll startup animation; stopAllTasks calls
    * this before releasePreviewAnimation.
    */
   public void stopPreviewAnimationResources()
   {
      if(animationResources != null)
         animationResources.releaseImages();
   }

   public void pausePreviewAnimation()
   {
      if(previewAnimationResources != null)
         previewAnimationResources.stop();
   }

   public void resumePreviewAnimation()
   {
      if(previewAnimationResources != null)
         previewAnimationResources.play();
   }

   public void releasePreviewAnimation()
   {
      if(previewAnimationResources != null)
         previewAnimationResources.releaseImages();
   }

   /**
    * False before startPreroll has made a startup sequence.
    */
   public boolean isStartupSequenceRunning()
   {
      return prerollStartup != null && prerollStartup.isRunning();
   }

   public void setJumpToEndPending(boolean isJumpToEndPending)
   {
      jumpToEndPending = isJumpToEndPending;
   }

   public boolean isJumpToEndPending()
   {
      return startupWaiting;
   }

   public void setStartupWaiting(boolean startupWaiting)
   {
      this.startupWaiting = startupWaiting;
   }

   public boolean isPrerollExitRequested()
   {
      return prerollExitRequested;
   }

   public void setPrerollExitRequested(boolean prerollExitRequested)
   {
      this.prerollExitRequested = prerollExitRequested;
   }

   /**
    * The pre-roll session, or null before startPreroll has created one.
    */
   public PreRollLoader getPrerollSession()
   {
      return prerollPlayer;
   }

   /**
    * Reads the permission entry for the runtime class's package and simple name, split the same
    * way as in createAppInfo.
    */
   private String createHostName()
      throws Exception
   {
      String remName = ((Object) (this)).getClass().getName();
      int last = remName.lastIndexOf('.');
      String classname = remName.substring(last + 1);
      return StorageUtil.readPermission(remName.substring(0, last), classname);
   }

   /**
    * Builds "$BUDA/$DISC_ORG_ID", adds "/$DISC_ID" when the feed path setting is "org_id_disc_id"
    * in any letter case, and reads bootloaderVersion from feed.prp in that folder. Any failure (a
    * missing file, a missing key that makes parseInt throw, or a non-number) is logged, the file
    * is deleted, and 1 is returned.
    */
   private int readBootloaderVersion()
   {
      int version = 1;
      StringBuffer feedFilePath = new StringBuffer();
      feedFilePath.append("$BUDA/$DISC_ORG_ID");
      String meta = PrerollConfig.ensureLoaded().getFeedPrpPath();
      if(meta != null && meta.equalsIgnoreCase("org_id_disc_id"))
         feedFilePath.append("/$DISC_ID");
      File bootloaderFile = new File(PathResolver.expandPath(feedFilePath.toString()), "feed.prp");
      try
      {
         Properties prp = new Properties();
         FileInputStream propsIS = new FileInputStream(bootloaderFile);
         try
         {
            prp.load(propsIS);
            version = Integer.parseInt(prp.getProperty("bootloaderVersion"));
         }
         finally
         {
            // Closes the stream in finally, so it is closed even when parsing throws.
            propsIS.close();
         }
      }
      catch(Throwable t)
      {
         Log.log(2, (new StringBuffer()).append("t = ").append(t).toString());
         bootloaderFile.delete();
      }
      return version;
   }

   /**
    * The order matters: the player must exist before the delegate and startup sequence attach to
    * it, and the queue reads the player's content list.
    */
   public void setupPreviewPlayer()
   {
      setupPreviewPlayerCore();
      setupPreviewDelegate();
      setupPreviewStartup();
      setupPreviewQueue();
   }

   /**
    * Reuses the storage directory and host when they are set. The version is re-read and prepare
    * runs on every setup, but the player and its feed are made only once. Failures are printed and
    * leave previewPlayer as it was.
    */
   private void setupPreviewPlayerCore()
   {
      try
      {
         Log.log(2, (new StringBuffer()).append("setupPreviewPlayer - buda = ").append(budaFile).toString());
         Log.log(2, (new StringBuffer()).append("setupPreviewPlayer - host = ").append(prerollHost).toString());
         Log.log(2, (new StringBuffer()).append("setupPreviewPlayer - previewPlayer = ").append(previewPlayer).toString());
         if(budaFile == null)
            budaFile = StorageUtil.getStorageDir();
         if(prerollHost == null)
            prerollHost = createHostName();
         bootloaderVersion = readBootloaderVersion();
         if(previewPlayer == null)
         {
            previewPlayer = createPreviewPlayerInstance(prerollHost);
            previewPlayer.setFeed(PrerollConfig.ensureLoaded().getFeedUrl(), PrerollConfig.ensureLoaded().getFeedOptions());
         }
         previewPlayer.prepare();
      }
      catch(Throwable t)
      {
         t.printStackTrace();
      }
   }

   private PreRollLoader createPreviewPlayerInstance(String host)
      throws Throwable
   {
      return new PreviewsMenuPage(this, this, host, budaFile, new UpdateListener(this, this));
   }

   /**
    * Made and attached only once; later setups keep the existing delegate.
    */
   private void setupPreviewDelegate()
   {
      Log.log(2, (new StringBuffer()).append("setupPreviewPlayer - previewStreamingDelegate = ").append(previewStreamingDelegate).toString());
      Log.log(2, (new StringBuffer()).append("setupPreviewPlayer - previewPlayer = ").append(previewPlayer).toString());
      if(previewStreamingDelegate == null)
      {
         previewStreamingDelegate = new PreviewStreamingDelegate(this);
         previewPlayer.setDelegate(previewStreamingDelegate);
      }
   }

   private void setupPreviewStartup()
   {
      Log.log(2, (new StringBuffer()).append("setupPreviewPlayer - previewStartupSequence = ").append(previewStartupSequence).toString());
      Log.log(2, (new StringBuffer()).append("setupPreviewPlayer - previewPlayer = ").append(previewPlayer).toString());
      try
      {
         if(previewStartupSequence == null)
         {
            previewStartupSequence = createPreviewStartupSequence();
            previewPlayer.setStartupSequence(previewStartupSequence);
         }
      }
      catch(Throwable t)
      {
         t.printStackTrace();
      }
   }

   /**
    * Builds the queue once from the player's content list. On every call, it then sets the queue's
    * starting position and renumbers the item order.
    */
   private void setupPreviewQueue()
   {
      Log.log(2, (new StringBuffer()).append("setupPreviewQueue - previewPlayer = ").append(previewPlayer).toString());
      Log.log(2, (new StringBuffer()).append("setupPreviewQueue - previewQueue = ").append(previewQueue).toString());
      if(previewQueue == null)
      {
         previewQueue = new OwnedTask(this, previewPlayer.getQueueSource());
         ClipList songs = previewPlayer.getContentList();
         try
         {
            for(int i = 0; i < songs.size(); i++)
            {
               MediaSource song = songs.get(i);
               // A rate below 1 is replaced with the first entry's duration divided by 1e9; for
               // example 45000000000 gives 45.0.
               if(song.getRate() < 1.0F)
               {
                  float durationS = song.getSession().getEntry(0).getDuration() / 1E09F;
                  Log.log(2, (new StringBuffer()).append("&&&&&&&&&&&&&&&&&&&& setupPreviewQueue - durationSeconds = ").append(durationS).toString());
                  song.setRate(durationS);
               }
            }

         }
         catch(Exception e)
         {
            Log.log(2, (new StringBuffer()).append("setupPreviewQueue - e.printStackTrace() = ").append(e).toString());
            e.printStackTrace();
         }
         for(int i = 0; i < previewPlayer.getContentList().size(); i++)
         {
            Log.log(2, (new StringBuffer()).append("&&&&&&&&&&&&&&&&&&&& setupPreviewQueue - content runtime = ").append(previewPlayer.getContentList().get(i).getRate()).toString());
            Log.log(2, (new StringBuffer()).append("&&&&&&&&&&&&&&&&&&&& setupPreviewQueue - add = ").append(previewPlayer.getContentList().get(i).getRate() > 15F).toString());
            // Only items whose value exceeds 15 join the queue, so an item at 12.0 is left out.
            if(previewPlayer.getContentList().get(i).getRate() > 15F)
               previewQueue.add(previewPlayer.getContentList().get(i));
         }

      }
      Log.log(2, (new StringBuffer()).append("setupPreviewQueue - previewQueue size = ").append(previewQueue.size()).toString());
      Log.log(2, (new StringBuffer()).append("setupPreviewQueue - previewQueue downloadIndex = ").append(previewQueue.getPosition()).toString());
      // A queue played to its end restarts at 0 with the segment counter reset. Otherwise it
      // resumes at the delegate's segment counter, never below 0.
      if(previewQueue.getPosition() >= previewQueue.size())
      {
         previewStreamingDelegate.resetSegmentCounter();
         previewQueue.setIndex(0);
      } else
      {
         int downloadIndex = Math.max(previewStreamingDelegate.getSegmentCounter(), 0);
         previewQueue.setIndex(downloadIndex);
      }
      // Orders are 1-based: the first queued item gets 1, the second 2, and so on.
      for(int i = 0; i < previewQueue.size(); i++) {
         previewQueue.get(i).setOrder(i + 1);
      }
      Log.log(2, (new StringBuffer()).append("setupPreviewQueue - after - previewQueue downloadIndex = ").append(previewQueue.getPosition()).toString());
   }

   public void startPreviews()
   {
      Log.log(2, (new StringBuffer()).append("UMX - startPreviews - isPreviews Available = ").append(isPreviewAvailable()).toString());
      try
      {
         if(isPreviewAvailable())
         {
            setupPreviewPlayer();
            // Clears the shared exit flag, so stopPreview and abortPreview act again for this run.
            setPrerollExitRequested(false);
            for(int i = 0; i < previewQueue.size(); i++) {
               Log.log(2, (new StringBuffer()).append("setupPreviewQueue - previewQueue item ").append(i).append(" = ").append(previewQueue.get(i)).toString());
            }
            previewPlayer.playQueue(previewQueue);
         }
      }
      catch(Throwable t)
      {
         t.printStackTrace();
         stopPreviewSafely();
      }
   }

   protected PlaylistCycler createPreviewStartupSequence()
      throws Exception
   {
      // Each resolution's loader is rebuilt when it is missing or when its content model is gone.
      if(hdLoadingResources == null || hdLoadingResources.getContentModel() == null)
         hdLoadingResources = new PreviewLoader(((MainScreen) (this)).frameClock, 1080);
      if(sd720LoadingResources == null || sd720LoadingResources.getContentModel() == null)
         sd720LoadingResources = new PreviewLoader(((MainScreen) (this)).frameClock, 720);
      if(sd480LoadingResources == null || sd480LoadingResources.getContentModel() == null)
         sd480LoadingResources = new PreviewLoader(((MainScreen) (this)).frameClock, 480);
      // Stays {-1} when the player has no records of type 83; otherwise it holds each record's
      // index in order.
      int playlistIds[] = {
         -1
      };
      PlaybackScene playlistDataL[] = ((BasePlayerScreen) this).getPlayer().findRecords((byte)83);
      if(playlistDataL.length > 0)
         playlistIds = new int[playlistDataL.length];
      for(int i = 0; i < playlistDataL.length; i++)
         playlistIds[i] = playlistDataL[i].getIndex();

      Log.log(2, (new StringBuffer()).append("createPreviewStartupSequence - playlistIds.length = ").append(playlistIds.length).toString());
      Log.log(2, (new StringBuffer()).append("createPreviewStartupSequence - previewSD480LoadingResources = ").append(sd480LoadingResources).toString());
      Log.log(2, (new StringBuffer()).append("createPreviewStartupSequence - previewSD720LoadingResources = ").append(sd720LoadingResources).toString());
      Log.log(2, (new StringBuffer()).append("createPreviewStartupSequence - previewHDLoadingResources = ").append(hdLoadingResources).toString());
      return new PlaylistCycler(this, playlistIds);
   }

   /**
    * Needs setupPreviewStartup to have made the sequence first; the preview key actions call this.
    */
   public boolean isPreviewStartupRunning()
   {
      return previewStartupSequence.isRunning();
   }

   /**
    * 1080 and 720 pick their own loader; any other value stops the 480 loader.
    */
   public void releaseResolutionResources(int resolution)
   {
      if(resolution == 1080)
      {
         if(hdLoadingResources != null && hdLoadingResources.getContentModel() != null)
            hdLoadingResources.getContentModel().stop();
      } else
      if(resolution == 720)
      {
         if(sd720LoadingResources != null && sd720LoadingResources.getContentModel() != null)
            sd720LoadingResources.getContentModel().stop();
      } else
      if(sd480LoadingResources != null && sd480LoadingResources.getContentModel() != null)
         sd480LoadingResources.getContentModel().stop();
   }

   /**
    * Calls play on each loader's model that exists; stopPreview and abortPreview both run this.
    */
   public void releaseAllResolutions()
   {
      if(hdLoadingResources != null && hdLoadingResources.getContentModel() != null)
         hdLoadingResources.getContentModel().play();
      if(sd720LoadingResources != null && sd720LoadingResources.getContentModel() != null)
         sd720LoadingResources.getContentModel().play();
      if(sd480LoadingResources != null && sd480LoadingResources.getContentModel() != null)
         sd480LoadingResources.getContentModel().play();
   }

   /**
    * These preview key actions are ignored while the preview startup sequence runs. Pause toggles,
    * pause-off only resumes, and the popup key stops the preview.
    */
   protected void doPreviewNext()
   {
      Log.log(2, (new StringBuffer()).append("Preview - doPreviewNext - !isPreviewStartupSequenceRunning = ").append(!isPreviewStartupRunning()).toString());
      if(!isPreviewStartupRunning())
         previewPlayer.next();
   }

   protected void doPreviewPopupMenu()
   {
      Log.log(2, (new StringBuffer()).append("Preview - doPreviewPopupMenu - !isStartupSequenceRunning = ").append(!isPreviewStartupRunning()).toString());
      if(!isPreviewStartupRunning())
         stopPreview();
   }

   protected void doPreviewPause()
   {
      Log.log(2, (new StringBuffer()).append("Preview - doPreviewPause - !isStartupSequenceRunning = ").append(!isPreviewStartupRunning()).toString());
      if(!isPreviewStartupRunning())
         if(previewPlayer.isPaused())
            previewPlayer.resume();
         else
            previewPlayer.pause();
   }

   protected void doPreviewPauseOff()
   {
      Log.log(2, (new StringBuffer()).append("Preview - doPreviewPauseOff - !isStartupSequenceRunning = ").append(!isPreviewStartupRunning()).toString());
      if(!isPreviewStartupRunning() && previewPlayer.isPaused())
         previewPlayer.resume();
   }

   private void stopPreview()
   {
      if(isPrerollExitRequested())
         return;
      if(previewPlayer != null)
      {
         previewPlayer.stop();
         releaseAllResolutions();
         setPrerollExitRequested(true);
         // The delegate, sequence and queue are dropped only when the queue was played to its end.
         // A stop part-way keeps them, so the next setupPreviewPlayer resumes with them.
         if(previewQueue.getPosition() == previewQueue.size())
         {
            previewPlayer.setDelegate(null);
            previewStreamingDelegate = null;
            previewStartupSequence = null;
            previewQueue = null;
         }
      }
      ((BasePlayerScreen) this).flush();
   }

   public void stopPreviewSafely()
   {
      stopPreview();
   }

   /**
    * Drops the delegate, sequence and queue at once, whatever the queue position, then flushes the
    * screen.
    */
   public void abortPreview()
   {
      if(isPrerollExitRequested())
         return;
      if(previewPlayer != null)
      {
         releaseAllResolutions();
         setPrerollExitRequested(true);
         previewPlayer.setDelegate(null);
         previewStreamingDelegate = null;
         previewStartupSequence = null;
         previewQueue = null;
      }
      ((BasePlayerScreen) this).flush();
   }

   public ItemList getCurrentMenuData()
   {
      return contentSource.getIterator();
   }

   /**
    * The feature screen's name for setMuted: run after the feature starts or seeks.
    */
   public void playAllFromMenu(boolean keepHidden)
   {
      setMuted(keepHidden);
   }

   public void setMuted(boolean keepHidden)
   {
      if(!isPlayAllEnabled())
         return;
      // Acts only for a busy player on the active version with the paused flag set or a stream
      // chosen. Since !paused is true whenever paused is false, the last part amounts to flag set
      // or stream other than -1.
      if(((BasePlayerScreen) this).isBusy() && isActiveVersion() && (isPausedFlagSet() || !isPausedFlagSet() && getActiveUControlStream() != -1))
      {
         setPaused(true);
         // An unfocused controller is activated, and shown only when no popup is up and keepHidden
         // is false. A focused controller runs bannerHandler instead, or schedules it
         // loadTimeoutMs later if the event is refused.
         if(!activeStreamer.isControllerFocused())
            activeStreamer.activate(!((BasePlayerScreen) this).isPopupShowing() && !keepHidden);
         else
         if(!((MainScreen) (this)).handleEvent(bannerHandler))
            ((MainScreen) (this)).scheduleEvent(loadTimeoutMs, bannerHandler);
      }
   }

   /**
    * Flips play-all on the active version. On any other version, it opens the version menu
    * instead. It does nothing without streams or while the player is idle.
    */
   public void togglePlayAll()
   {
      if(!isPlayAllEnabled())
         return;
      if(!((BasePlayerScreen) this).isBusy())
         return;
      if(isActiveVersion())
      {
         // Flips flag 117. Setting it resets the screen and shows the streams; clearing it hides
         // them and sets the chosen stream back to -1.
         setPaused(!GprRegisters.getFlag117());
         if(isPausedFlagSet())
         {
            ((BasePlayerScreen) this).reset();
            activeStreamer.activate(true);
         } else
         {
            activeStreamer.deactivate();
            setActiveUControlStream(-1);
         }
      } else
      {
         Log.log(2, "in the wrong version");
         // On another version, asks the version menu to switch with stream -1 and time 0, unless
         // the version menu is already showing.
         if(versionMenu != null && ((BasePlayerScreen) this).getCurrentItem() != versionMenu)
         {
            if(((BasePlayerScreen) this).getCurrentItem() instanceof ChaptersMenu)
               ((ChaptersMenu)((BasePlayerScreen) this).getCurrentItem()).refreshSecondary();
            ((SliceAction)versionMenu).setRange(-1, 0L);
            openOverCurrent(versionMenu);
         }
      }
   }

   /**
    * On the active version, chooses the stream, sets the paused flag, resets the screen and seeks
    * to the time. On any other version, it hands the stream and time to the version menu instead.
    */
   public void setTimeAndResume(int streamIndex, long timestamp)
   {
      if(!isPlayAllEnabled())
         return;
      if(isActiveVersion())
      {
         setActiveUControlStream(streamIndex);
         setPaused(true);
         ((BasePlayerScreen) this).reset();
         ((BasePlayerScreen) this).getPlayer().seekTo(timestamp, getMenuScreen().getCurrentFeature().getIndex());
         // Clears flag 200 after seeking, if it was set.
         if(GprRegisters.getFlag200())
            GprRegisters.setFlag200(false);
         if(((BasePlayerScreen) this).isBusy())
            setMuted(false);
      } else
      {
         Log.log(2, "in the wrong version");
         if(versionMenu != null)
         {
            if(((BasePlayerScreen) this).getCurrentItem() instanceof ChaptersMenu)
               ((ChaptersMenu)((BasePlayerScreen) this).getCurrentItem()).refreshSecondary();
            ((SliceAction)versionMenu).setRange(streamIndex, timestamp);
            openOverCurrent(versionMenu);
         }
      }
   }

   /**
    * Works like setTimeAndResume, with the time taken from the chapter table through
    * getChapterTime.
    */
   public void seekToChapter(int streamIndex, int segment)
   {
      if(!isPlayAllEnabled())
         return;
      if(isActiveVersion())
      {
         setActiveUControlStream(streamIndex);
         setPaused(true);
         ((BasePlayerScreen) this).reset();
         ((BasePlayerScreen) this).getPlayer().seekTo(getChapterTime(((BasePlayerScreen) this).getDuration(), segment), getMenuScreen().getCurrentFeature().getIndex());
         if(GprRegisters.getFlag200())
            GprRegisters.setFlag200(false);
         if(((BasePlayerScreen) this).isBusy())
            setMuted(false);
      } else
      {
         Log.log(2, "in the wrong version");
         if(versionMenu != null)
         {
            if(((BasePlayerScreen) this).getCurrentItem() instanceof ChaptersMenu)
               ((ChaptersMenu)((BasePlayerScreen) this).getCurrentItem()).refreshSecondary();
            ((SliceAction)versionMenu).setRange(streamIndex, getChapterTime(activeStreamerVersion, segment));
            openOverCurrent(versionMenu);
         }
      }
   }

   /**
    * Reports to PlaybackReporter only when flag 117 changes, then stores the new value; it does
    * nothing without play-all streams.
    */
   public void setPaused(boolean paused)
   {
      if(!isPlayAllEnabled())
         return;
      if(GprRegisters.getFlag117() != paused)
         PlaybackReporter.reportUControlState(this, paused);
      GprRegisters.setFlag117(paused);
   }

   public boolean isPausedFlagSet()
   {
      return GprRegisters.getFlag117();
   }

   public boolean isPlayAllEnabled()
   {
      return activeStreamer.hasStreams();
   }

   /**
    * Compares the player's status with activeStreamerVersion, which stays 0 until
    * selectEpisodeStreamer picks another version.
    */
   public boolean isActiveVersion()
   {
      return ((BasePlayerScreen) this).getPlayer().getStatus() == activeStreamerVersion;
   }

   /**
    * Reports only when the stream differs from register 118; the stream's name comes from the
    * active streamer.
    */
   public void setActiveUControlStream(int streamIndex)
   {
      Log.log(2, (new StringBuffer()).append("active ucontrol stream: ").append(streamIndex).toString());
      if(GprRegisters.getRegister118() != streamIndex)
         PlaybackReporter.reportUControlSelection(this, getStreamName(streamIndex));
      GprRegisters.setRegister118(streamIndex);
   }

   public int getActiveUControlStream()
   {
      return GprRegisters.getRegister118();
   }

   public String getStreamName(int streamIndex)
   {
      return activeStreamer.getStreamName(streamIndex);
   }

   /**
    * Maps register 109 to a fade-in level: 0 gives 0.15, 1 gives 0.1, 2 gives 0.05, and any other
    * value gives 1.0.
    */
   public float getFadeInVolume()
   {
      switch(GprRegisters.getRegister109())
      {
      case 0:
         return 0.15F;

      case 1:
         return 0.1F;

      case 2:
         return 0.05F;

      default:
         return 1.0F;
      }
   }

   /**
    * Maps register 109 to a fade-out level: 0 gives 0.158, 1 gives 0.398, 2 gives 1.0, and any
    * other value gives 0.
    */
   public float getFadeOutVolume()
   {
      switch(GprRegisters.getRegister109())
      {
      case 0:
         return 0.158F;

      case 1:
         return 0.398F;

      case 2:
         return 1.0F;
      }
      return 0.0F;
   }

   public int getVolumeLevel()
   {
      return GprRegisters.getRegister109();
   }

   public void setVolumeLevel(int volumeLevel)
   {
      GprRegisters.setRegister109(volumeLevel);
   }

   /**
    * Only code 1 opens the unsupported notice; 0 and 3 only log, and other values do nothing.
    */
   public void onPauseChanged(int profile)
   {
      switch(profile)
      {
      default:
         break;

      case 1:
         openOverCurrent(unsupportedNotice);
         Log.log(2, "need a profile 1.1 player");
         break;

      case 3:
         Log.log(2, "need a profile 2.0 player");
         break;

      case 0:
         Log.log(2, "need a profile 1.0 player");
         break;
      }
   }

   public long[] getChapterPositions(int streamIndex)
   {
      return getMenuScreen().getTimesTrimmed(streamIndex);
   }

   /**
    * Subtracts getTimeOffset only from positive times, so a chapter at 0 stays at 0; for example
    * 90000 with the default offset of 0 stays 90000. segment must lie within the trimmed table.
    */
   public long getChapterTime(int streamIndex, int segment)
   {
      long time = getMenuScreen().getTimesTrimmed(streamIndex)[segment];
      if(time > 0L)
         time -= getTimeOffset();
      return time;
   }

   public long getTimeOffset()
   {
      return 0L;
   }

   public void stopStream()
   {
      activeStreamer.onLeave();
   }

   public void restartStream()
   {
      activeStreamer.resumeFocus();
   }

   protected void createBannerHandler()
   {
      bannerHandler = new BannerTimeoutAction(this);
   }

   /**
    * Acts only for discs that need the network and histories with fewer than 40 entries. It finds
    * the last mark before the time and highlights it on the chapter selector, on a chapter page,
    * or on the backward clock.
    */
   public void seekBackward(long timestamp)
   {
      if(!isNetworkRequired())
         return;
      if(getActivePlayer().getCount() >= 40)
         return;
      int index = getActivePlayer().findBefore(timestamp);
      if(index != -1)
      {
         if(((BasePlayerScreen) this).containsItem(chapterSelector))
            chapterSelector.selectItem(index);
         else
         if(((BasePlayerScreen) this).containsItem(specialMenu) && specialMenu instanceof ChapterMenuPage)
            ((ChapterMenuPage)specialMenu).highlight(getActivePlayer().getChapterNumber(index));
         else
         {
            backwardClock.updateTime(timestamp);
            if(((BasePlayerScreen) this).containsItem(specialMenu))
               ((ProgressListener2)specialMenu).onDone();
         }
      }
   }

   /**
    * The forward counterpart of seekBackward. It is skipped for discs with bonus content and has
    * no entry limit and no chapter-page case.
    */
   public void seekForward(long timestamp)
   {
      if(!isNetworkRequired())
         return;
      if(hasBonusContent())
         return;
      int index = getActivePlayer().findAfter(timestamp);
      if(index != -1)
      {
         if(((BasePlayerScreen) this).containsItem(chapterSelector))
            chapterSelector.selectItem(index);
         else
         {
            forwardClock.updateTime(timestamp);
            if(((BasePlayerScreen) this).containsItem(specialMenu))
               ((ProgressListener2)specialMenu).onDone();
         }
      }
   }

   /**
    * Clears the history's selection and the chapter selector's highlight.
    */
   public void stopJumpSeek()
   {
      getActivePlayer().clearSelection();
      if(((BasePlayerScreen) this).containsItem(chapterSelector))
         chapterSelector.selectItem(-1);
   }

   /**
    * Selects the mark in the history and clears the highlight on whichever chapter screen is
    * showing.
    */
   public void setSeekPosition(int index)
   {
      getActivePlayer().select(index);
      if(((BasePlayerScreen) this).containsItem(chapterSelector))
         chapterSelector.selectItem(-1);
      else
      if(((BasePlayerScreen) this).containsItem(specialMenu) && specialMenu instanceof ChapterMenuPage)
         ((ChapterMenuPage)specialMenu).highlight(-1);
   }

   /**
    * Clamps getDuration() to 0..1, so -2 uses slot 0 and 5 uses slot 1. An empty slot gets a new
    * history named "ms0" or "ms1".
    */
   public ViewHistory getActivePlayer()
   {
      int playingSongId = ((BasePlayerScreen) this).getDuration();
      if(playingSongId < 0)
         playingSongId = 0;
      if(playingSongId > 1)
         playingSongId = 1;
      if(menuPlayers[playingSongId] == null)
         menuPlayers[playingSongId] = new ViewHistory(((Messenger) (this)).getXletContext(), (new StringBuffer()).append("ms").append(playingSongId).toString());
      return menuPlayers[playingSongId];
   }

   /**
    * Saves a scene mark at the time playing now, with the chapter playing (PSR 5), in the saved
    * scenes of the movie version playing (see getActivePlayer). The title is the one playing; the
    * saved scenes are kept per movie version, so it is not stored with the mark.
    */
   public void addToPlaylist(int title)
   {
      Log.log(2, (new StringBuffer()).append("addToPlaylist - title = ").append(title).toString());
      // Adds the current media time together with the chapter from PSR 5.
      getActivePlayer().add(DiscSettings.getMediaTime(), PsrReader.getPsr5());
   }

   public void setPlaylistIds(int playlistID[], int playlistLength)
   {
      getMenuScreen().playPlaylistChain(playlistID, playlistLength);
   }

   public void setMenuTime(long timestamp)
   {
      getMenuScreen().seekToTime(timestamp);
   }

   public boolean isFastForwardEnabled()
   {
      return GprRegisters.getFlag1810();
   }

   /**
    * Passes the flag to the remote controller when there is one, and to setPausedIfReady when the
    * ticker is enabled.
    */
   public void setPausedFlagFromMenu(boolean pausedFlag1)
   {
      if(remoteController != null)
         remoteController.slideTitle2(pausedFlag1);
      if(mediaPlayer != null && mediaPlayer.isEnabled())
         setPausedIfReady(pausedFlag1);
   }

   /**
    * The scenes' name for setPausedFlagFromMenu: true while a menu is shown over the video
    * playing, false once it is gone or a new video starts.
    */
   public void setPlaybackMode(boolean menuShown)
   {
      setPausedFlagFromMenu(menuShown);
   }

   public void setPausedIfReady(boolean pausedFlag)
   {
      // Clears pausedFlag first. It then acts only with the main menu open or hybrid required, and
      // only when flag 1810 is set.
      this.pausedFlag = false;
      if(!isMainMenuOpen() && !isHybridRequired())
         return;
      // Acts only when the ticker's state disagrees with the request: running while a pause is
      // asked, or stopped while a resume is asked. It then stores the request.
      if(isFastForwardEnabled())
         if(!mediaPlayer.isRunning() != pausedFlag)
         {
            if(pausedFlag)
               mediaPlayer.stop(false);
            else
               mediaPlayer.start();
            setPausedFlag(pausedFlag);
         }
   }

   public void setPausedFlag(boolean pausedFlag)
   {
      this.pausedFlag = pausedFlag;
   }

   public boolean isPausedFlag()
   {
      return pausedFlag;
   }

   public String getCurrentTitleLabel2()
   {
      return appInfo.getDiscRoot();
   }

   public boolean isConnected()
   {
      return getAppInfo().isConnected();
   }

   /**
    * Parses and applies a script statement, then returns false when the statement needs a
    * connection the player lacks. Any parse or apply exception is traced and also gives false.
    */
   public boolean executeScript(String amount, String tag, String entityName)
   {
      try
      {
         Log.log(2, (new StringBuffer()).append("Execute ").append(entityName).toString());
         PropertyOp statement = ScriptRunner.parseScript(amount, tag, entityName);
         statement.apply(getButtonHandler());
         // Bits 4 and 8 of the order mark a statement that needs the network. For example, order 6
         // has bit 4 set, so without a connection the call returns false. apply has already run by
         // that point.
         if((statement.getOrder() & 12) != 0 && !isConnected())
         {
            Log.log(2, "Connection not available.  Action needs BD-Live.  Returning");
            return false;
         }
      }
      catch(Exception exe)
      {
         TraceLog.logException(exe, false);
         return false;
      }
      return true;
   }

   public String getCurrentTitleLabel()
   {
      return ((BasePlayerScreen) this).getPlayer().getLanguage().toString();
   }

   public FrameScheduler getContext()
   {
      return ((MainScreen) (this)).frameClock;
   }

   public void startJumpHandler()
   {
      if(usesJumpHandler() && jumpHandler != null)
         jumpHandler.update();
   }

   public void stopJumpHandler()
   {
      if(usesJumpHandler() && jumpHandler != null)
         jumpHandler.stop();
   }

   public void keyPressed(KeyEvent event)
   {
      Log.log(4, "UniversalMenuXlet.keyPressed", event.getKeyCode());
      // Pre-roll mode, when getPsr4Low() reads 73. Without a pre-roll player every key is dropped;
      // the resume menu gets its keys through the base class; and an overlay menu is dismissed
      // before the key is handled.
      if(PsrReader.getPsr4Low() == 73)
      {
         if(prerollPlayer == null)
         {
            Log.log(2, "prerollPlayer is null, blocking keyPress.");
            return;
         }
         if(((BasePlayerScreen) this).getCurrentItem() != null && ((BasePlayerScreen) this).getCurrentItem() == prerollMenu && (prerollMenu instanceof ResumeDomesticDiscMenu))
         {
            super.keyPressed(event);
            return;
         }
         if(((BasePlayerScreen) this).getCurrentItem() != null && ((BasePlayerScreen) this).getCurrentItem() == prerollMenu && (prerollMenu instanceof PrerollOverlayMenu))
            ((PrerollOverlayMenu)prerollMenu).dismiss();
         // Key 19 toggles pause, 415 and 462 only resume, 425 skips, and 461 toggles the overlay
         // or ends the pre-roll. Other keys go to the base class, and the method returns after
         // this switch.
         switch(event.getKeyCode())
         {

         case 19:
            prerollPause();
            break;

         case 462:
            prerollPauseOff();
            break;

         case 415:
            prerollPauseOff();
            break;

         case 425:
            prerollNext();
            break;

         // With an overlay menu, a screen on top is closed, or the overlay is shown when nothing
         // is on top. Only without an overlay menu does the key end the pre-roll.
         case 461:
            if(prerollMenu instanceof PrerollOverlayMenu)
            {
               if(((BasePlayerScreen) this).getCurrentItem() != null)
                  ((BasePlayerScreen) this).reset();
               else
                  ((BasePlayerScreen) this).showScreen(prerollMenu);
               break;
            }
            prerollPopupMenu();
            break;

         default:
            super.keyPressed(event);
            break;
         }
         return;
      }
      // Preview mode, when getPsr4Low() reads 9. Without a preview player all keys are dropped,
      // and keys outside the switch are swallowed rather than passed on.
      if(PsrReader.getPsr4Low() == 9)
      {
         if(previewPlayer == null)
         {
            Log.log(2, "previewPlayer is null, blocking keyPress.");
            return;
         }
         switch(event.getKeyCode())
         {
         case 19:
            doPreviewPause();
            break;

         case 415:
            doPreviewPauseOff();
            break;

         case 425:
            doPreviewNext();
            break;

         case 461:
            doPreviewPopupMenu();
            break;

         case 462:
            doPreviewPauseOff();
            break;
         }
         return;
      }
      // In disc-only mode with the main menu open and play-all streams present, the menu toggle
      // key resets the screen-saver timeout and swaps between the feature and popup menus. The key
      // is consumed even when neither menu is showing.
      if(KeyCodes.isMenuToggleKey(event.getKeyCode()) && isDiscOnlyMode() && isMainMenuOpen() && isPlayAllEnabled())
      {
         ScreenSaverScreen menuPlaylist = (ScreenSaverScreen)getMenuScreen().getFeatureRecord();
         if(menuPlaylist != null)
            menuPlaylist.resetTimeout();
         // Going from the feature menu to the popup puts the main menu on the default button,
         // scrolls the sub menu back to its start item with offset 0, and makes the sub menu the
         // popup's parent.
         if(((BasePlayerScreen) this).getCurrentItem() != null && ((BasePlayerScreen) this).getCurrentItem() == featureMenu)
         {
            ((BasePlayerScreen) this).showScreen(popupMenu);
            mainMenu.setSelectedIndex(getDefaultButtonIndex());
            subMenu.setSelectedIndex(getStartMenuIndex());
            subMenu.getModel().selectItem(subMenu.getSelectedIndex());
            ((ScrollList)subMenu.getModel()).scrollTo(subMenu.getSelectedIndex(), 0);
            ((ScrollList)subMenu.getModel()).getScrollBar().setOffset(0);
            popupMenu.setParent(subMenu);
         } else
         if(((BasePlayerScreen) this).getCurrentItem() != null && ((BasePlayerScreen) this).getCurrentItem() == popupMenu)
         {
            ((BasePlayerScreen) this).showScreen(featureMenu);
            // Going back to the feature menu makes the main menu its parent, with the main menu on
            // the default menu index.
            featureMenu.setParent(mainMenu);
            mainMenu.setSelectedIndex(getDefaultMenuIndex());
         }
         event.consume();
      } else
      {
         // Other keys go to the base class first. Then one of three things happens: the main
         // menu's screen-saver timeout is reset, the special screen is re-attached, or the
         // playback panel reads its hidden state. Jump keys are checked last.
         super.keyPressed(event);
         if(isMainMenuOpen())
         {
            ScreenSaverScreen menuPlaylist = (ScreenSaverScreen)getMenuScreen().getFeatureRecord();
            if(menuPlaylist != null)
               menuPlaylist.resetTimeout();
         } else
         if(isSpecialMenuActive())
         {
            SessionScreen specialScreen = (SessionScreen)getMenuScreen().findRecord((byte)41);
            if(specialScreen != null)
               specialScreen.reattach();
         } else
         if(((BasePlayerScreen) this).isBusy())
         {
            FeaturePlaybackScreen playbackPanel = (FeaturePlaybackScreen)getMenuScreen().getCurrentFeature();
            if(playbackPanel != null)
               playbackPanel.readHidden();
         }
         handleJumpKey(event);
      }
   }

   /**
    * Runs the jump handler for a jump key that was not consumed earlier, and consumes that key.
    */
   protected void handleJumpKey(KeyEvent keyEvent)
   {
      int keyCode = keyEvent.getKeyCode();
      if(keyEvent.isConsumed())
         return;
      if(KeyCodes.isJumpKey(keyCode))
      {
         startJumpHandler();
         keyEvent.consume();
      }
   }

   /**
    * Makes count+1 histories named "ms_episode_0" through "ms_episode_N" and selects episode 0;
    * for example, 3 episodes give 4 histories.
    */
   public void createEpisodePlayers(int amountEpisodes)
   {
      episodePlayers = new ViewHistory[amountEpisodes + 1];
      for(int i = 0; i <= amountEpisodes; i++)
         episodePlayers[i] = new ViewHistory(((Messenger) (this)).getXletContext(), (new StringBuffer()).append("ms_episode_").append(i).toString());

      selectEpisodePlayer(0);
   }

   /**
    * Builds streamers only when the highest playlist index is above 0, then selects episode 0.
    * Otherwise the streamer from setupServices stays, with version 0.
    */
   public void createEpisodeStreamers()
   {
      int amountEpisodes = getMenuScreen().getPlaylistMaxIndex();
      if(amountEpisodes > 0)
      {
         episodeStreamers = new StreamController[amountEpisodes + 1];
         for(int i = 0; i <= amountEpisodes; i++)
            episodeStreamers[i] = new StreamController(this, ((MainScreen) (this)).frameClock, i);

         selectEpisodeStreamer(0);
      }
   }

   /**
    * Points both history slots at the same episode history, so getActivePlayer's slot choice no
    * longer matters.
    */
   public void selectEpisodePlayer(int episodeIndex)
   {
      menuPlayers[0] = episodePlayers[episodeIndex];
      menuPlayers[1] = episodePlayers[episodeIndex];
   }

   /**
    * Hides the old streamer's controls when it has streams, before swapping. The index becomes the
    * version that isActiveVersion matches against.
    */
   public void selectEpisodeStreamer(int episodeIndex)
   {
      if(activeStreamer.hasStreams())
         activeStreamer.deactivate();
      activeStreamer = episodeStreamers[episodeIndex];
      activeStreamerVersion = episodeIndex;
   }

   public void playNextEpisode()
   {
      ((BasePlayerScreen) this).reset();
      ((UniversalController)super.player).playNextEpisode();
   }

   public void playPreviousEpisode()
   {
      ((BasePlayerScreen) this).reset();
      ((UniversalController) super.player).playPreviousEpisode();
   }

   public void playFirstEpisode()
   {
      ((BasePlayerScreen) this).reset();
      ((UniversalController)super.player).playFirstEpisode();
   }

   public void playLastEpisode()
   {
      ((BasePlayerScreen) this).reset();
      ((UniversalController)super.player).playLastEpisode();
   }

   public void setAllWindowsEnabled(boolean allWindowsEnabled, int audioIndex)
   {
      ((UniversalController)super.player).setPlaylistAudio(allWindowsEnabled, audioIndex);
   }

   /**
    * With an internal menu, resume goes to the main menu on the button from isEnabledAt(speed).
    * Otherwise the main menu is set to the default index, segment 0 to speed, and segment 1 to
    * speed divided by getSpeedCount() (4 by default, so speed 9 gives 2), and resume goes to the
    * feature menu's button 0.
    */
   public void selectSpeedButton(int speed)
   {
      if(hasInternalMenu())
         setResumeInfo((MenuNode) mainMenu, ((MainMenu)mainMenu).isEnabledAt(speed));
      else
      {
         mainMenu.setSelectedIndex(getDefaultMenuIndex());
         ((SegmentedMenu)featureMenu).getSegment(0).setSelectedIndex(speed);
         ((SegmentedMenu)featureMenu).getSegment(1).setSelectedIndex(speed / getSpeedCount());
         setResumeInfo((MenuNode) featureMenu, 0);
      }
      ((UniversalController)super.player).markResume();
   }

   public ItemList getItemList(int index)
   {
      return contentSource.getItemAt(index);
   }

   public StatsLogger getMenuLoader()
   {
      return menuLoader;
   }

   /**
    * Applies the focus action only with VAM enabled (flag 110), and only with the main menu open,
    * a VAM record playing, or the combined playlist playing.
    */
   public void runFocusAction(FocusAction focus)
   {
      if(focus != null && (isMainMenuOpen() || isVamAvailable() || isPlayAllPlaylistReady()) && isVamEnabled())
         focus.apply();
   }

   public boolean isVamAvailable()
   {
      return ((BasePlayerScreen) this).isKeyListener(((BasePlayerScreen) this).getPlayer().findRecord((byte)18));
   }

   public boolean isVamEnabled()
   {
      return GprRegisters.getFlag110();
   }

   /**
    * The dialog's parent is the screen shown before it.
    */
   public void showMessage(String message)
   {
      messageDialog.setText(message);
      messageDialog.setParent(((BasePlayerScreen) this).getCurrentItem());
      ((BasePlayerScreen) this).showScreen(messageDialog);
   }

   /**
    * Does nothing when no dynamic menu has that title.
    */
   public void showMessageScreen(String title, String description)
   {
      MessageScreen mp = getMenuScreen().getDynamicMenu(title);
      if(mp != null)
      {
         mp.setText(description);
         mp.setParent(((BasePlayerScreen) this).getCurrentItem());
         ((BasePlayerScreen) this).showScreen(mp);
      }
   }

   /**
    * The menu's parent is the screen it opens over.
    */
   public void openOverCurrent(UniversalMenu menu)
   {
      menu.setParent(((BasePlayerScreen) this).getCurrentItem());
      ((BasePlayerScreen) this).showScreen(menu);
   }

   public int getSpeedCount()
   {
      return 4;
   }

   /**
    * The panels' and feature screen's name for isDiscOnlyMode: the chapter and stream panels are
    * laid out vertically (up and down move along them) on a disc-only player.
    */
   public boolean isVerticalLayout()
   {
      return isDiscOnlyMode();
   }

   public boolean isSpecialMenuActive()
   {
      return getMenuScreen().isTitleMenuActive();
   }

   public boolean isMainMenuOpen()
   {
      return getMenuScreen().isFeatureActive();
   }

   public void refreshPlaybackPanel()
   {
      ((FeaturePlaybackScreen)getMenuScreen().getCurrentFeature()).refreshState();
   }

   public void setResumeInfo(MenuNode menu, int button)
   {
      Log.log(2, (new StringBuffer()).append("xlet - setResumeInfo - menu - ").append(menu).append(" - button = ").append(button).toString());
      getMenuScreen().setResumeMenu(menu);
      getMenuScreen().setResumeButton(button);
   }

   /**
    * Also changes the main menu's selection as a side effect. When the slide menu with a
    * right-side menu is active, or there is no sub menu, it selects the initial index and returns
    * the main menu; otherwise it selects the default button and returns the sub menu.
    */
   public UniversalMenu getFocusedScreen()
   {
      if(isSlideMenuActive() && hasRightSideMenu() || subMenu == null)
      {
         mainMenu.setSelectedIndex(((MainMenu)mainMenu).getInitialIndex());
         return mainMenu;
      } else
      {
         mainMenu.setSelectedIndex(getDefaultButtonIndex());
         return subMenu;
      }
   }

   /**
    * Calls getFocusedScreen, so it changes the main menu's selection too.
    */
   public int getFocusedButtonIndex()
   {
      if(getFocusedScreen() == mainMenu)
         return ((MainMenu)mainMenu).getInitialIndex();
      else
         return 0;
   }

   public boolean isPlayAllPlaylistReady()
   {
      return ((BasePlayerScreen) this).isKeyListener(UniversalPlaylistCreation.getCombinedPlaylist());
   }

   /**
    * Unknown languages map to English's index, 0.
    */
   public int getLanguageIndex(Language lang)
   {
      if(languageOrder.contains(lang))
         return languageOrder.indexOf(lang);
      else
         return languageOrder.indexOf(Language.English);
   }

   public Language getLanguageAt(int languageIndex)
   {
      return (Language)languageOrder.get(languageIndex);
   }

   public abstract boolean hasRightSideMenu();

   /**
    * Rebuilds the three VAM lists from scratch by walking the main menu. It then logs the
    * resulting playlist order.
    */
   public void setupVamPlayAll()
   {
      vamPlayAllList = new ArrayList();
      vamHolders = new ArrayList();
      visitedMenus = new ArrayList();
      // Only a main menu of type UniversalSubMenu is walked; otherwise all the lists stay empty.
      if(mainMenu != null && (mainMenu instanceof UniversalSubMenu))
      {
         visitedMenus.add(mainMenu);
         Action specialFeatures[] = ((UniversalSubMenu)mainMenu).menuItems[0];
         // Walks the first row of items. A VAM feature of an allowed type is added. A linked
         // feature is recorded as a holder, then added if its target is a VAM feature, or its
         // target's sub menu is walked. An action item's sub menu is walked. visitedMenus limits
         // each sub menu to one visit.
         for(int i = 0; i < specialFeatures.length; i++)
            if(isVamFeature(specialFeatures[i]))
            {
               if(!isVamTypeAllowed(getMenuScreen().getRecord(specialFeatures[i].getPlaylistIdIfApplicable()).getTitleFlags()))
                  continue;
               addVamItem(specialFeatures[i], mainMenu, i);
               Log.log(2, (new StringBuffer()).append("setupVAMPlayAll - added - mainMenu - index = ").append(i).append(" - ").append(specialFeatures[i]).toString());
            } else
            if(specialFeatures[i] instanceof LinkedFeature)
            {
               vamHolders.add(new PlaylistItemInfo(this, specialFeatures[i], mainMenu, i));
               if(isVamFeature(((LinkedFeature)specialFeatures[i]).getTarget()))
               {
                  addVamItem(specialFeatures[i], mainMenu, i);
                  Log.log(2, (new StringBuffer()).append("setupVAMPlayAll - added - mainMenu - index = ").append(i).append(" - ").append(specialFeatures[i]).toString());
               } else
               if(((LinkedFeature)specialFeatures[i]).getTarget() instanceof ActionItem)
               {
                  if(((ActionItem)((LinkedFeature)specialFeatures[i]).getTarget()).getSubMenu() != null && !visitedMenus.contains(((ActionItem)((LinkedFeature)specialFeatures[i]).getTarget()).getSubMenu()))
                  {
                     visitedMenus.add(((ActionItem)((LinkedFeature)specialFeatures[i]).getTarget()).getSubMenu());
                     Log.log(2, (new StringBuffer()).append("setupVAMPlayAll - checking subMenu - ").append(i).append(" - ").append(specialFeatures[i]).append(" - ").append(((ActionItem)((LinkedFeature)specialFeatures[i]).getTarget()).getSubMenu()).toString());
                     findVamFromMenu(((ActionItem)((LinkedFeature)specialFeatures[i]).getTarget()).getSubMenu());
                  }
               }
            } else
            if(specialFeatures[i] instanceof ActionItem)
            {
               if(((ActionItem)specialFeatures[i]).getSubMenu() != null && !visitedMenus.contains(((ActionItem)specialFeatures[i]).getSubMenu()))
               {
                  visitedMenus.add(((ActionItem)specialFeatures[i]).getSubMenu());
                  Log.log(2, (new StringBuffer()).append("setupVAMPlayAll - checking subMenu - ").append(i).append(" - ").append(specialFeatures[i]).append(" - ").append(((ActionItem)specialFeatures[i]).getSubMenu()).toString());
                  findVamFromMenu(((ActionItem)specialFeatures[i]).getSubMenu());
               }
            }

         // Pairs each linked holder with the list entry whose playlist id equals the linked
         // feature's, giving that entry the holder's menu and index as an alternate.
         if(!vamHolders.isEmpty())
         {
            for(int i = 0; i < vamHolders.size(); i++)
            {
                for(int j = 0; j < vamPlayAllList.size(); j++)
                    if(((LinkedFeature)((PlaylistItemInfo)vamHolders.get(i)).getClip()).getLinkedFeature().getPlaylistIdIfApplicable() == ((PlaylistItemInfo)vamPlayAllList.get(j)).getClip().getPlaylistIdIfApplicable())
                   ((PlaylistItemInfo)vamPlayAllList.get(j)).setAlternate(((PlaylistItemInfo)vamHolders.get(i)).getStream(), ((PlaylistItemInfo)vamHolders.get(i)).getIndex());

            }

         }
      }
      for(int i = 0; i < vamPlayAllList.size(); i++)
         Log.log(2, (new StringBuffer()).append("setupVAMPlayAll - playlistOrder - playlistID = ").append(((PlaylistItemInfo)vamPlayAllList.get(i)).getClip().getPlaylistIdIfApplicable()).toString());

   }

   /**
    * The recursive form of the walk in setupVamPlayAll, applied to one sub menu. Recursion depth
    * follows the menu nesting, and visitedMenus stops cycles.
    */
   private void findVamFromMenu(UniversalSubMenu menu)
   {
      Log.log(2, (new StringBuffer()).append("findVamFromMenu - begin - menu = ").append(menu).toString());
      Action specialFeature[] = menu.menuItems[0];
      Log.log(2, (new StringBuffer()).append("findVamFromMenu - begin - specialFeature = ").append(specialFeature).toString());
      for(int i = 0; i < specialFeature.length; i++)
         if(isVamFeature(specialFeature[i]))
         {
            if(!isVamTypeAllowed(getMenuScreen().getRecord(specialFeature[i].getPlaylistIdIfApplicable()).getTitleFlags()))
               continue;
            addVamItem(specialFeature[i], menu, i);
            Log.log(2, (new StringBuffer()).append("findVamFromMenu - added - ").append(menu.getName()).append(" - index = ").append(i).append(" - ").append(specialFeature[i]).toString());
         } else
         if(specialFeature[i] instanceof LinkedFeature)
         {
            vamHolders.add(new PlaylistItemInfo(this, specialFeature[i], menu, i));
            if(isVamFeature(((LinkedFeature)specialFeature[i]).getTarget()))
            {
               addVamItem(specialFeature[i], menu, i);
               Log.log(2, (new StringBuffer()).append("findVamFromMenu - added - ").append(menu.getName()).append(" - index = ").append(i).append(" - ").append(specialFeature[i]).toString());
            } else
            if(((LinkedFeature)specialFeature[i]).getTarget() instanceof ActionItem)
                if(((ActionItem)((LinkedFeature)specialFeature[i]).getTarget()).getSubMenu() != null && !visitedMenus.contains(((ActionItem)((LinkedFeature)specialFeature[i]).getTarget()).getSubMenu()))
               {
                  visitedMenus.add(((ActionItem)((LinkedFeature)specialFeature[i]).getTarget()).getSubMenu());
                  findVamFromMenu(((ActionItem)((LinkedFeature)specialFeature[i]).getTarget()).getSubMenu());
               }
         } else
         if(specialFeature[i] instanceof ActionItem)
             if(((ActionItem)specialFeature[i]).getSubMenu() != null && !visitedMenus.contains(((ActionItem)specialFeature[i]).getSubMenu()))
            {
               visitedMenus.add(((ActionItem)specialFeature[i]).getSubMenu());
               findVamFromMenu(((ActionItem)specialFeature[i]).getSubMenu());
            }

   }

   /**
    * Inserts each record of the given type whose title index equals the last entry's playlist id
    * just before that entry. With [A, B] where B has id 7, a type-98 record for title 7 with index
    * 12 gives [A, P12, B]. The later type-99 search still sees B last and inserts before it again.
    */
   public void findVamPlayAllSpecialPlaylists(byte type)
   {
      Log.log(2, (new StringBuffer()).append("UMX - findVamPlayAllSpecialPlaylists - type = ").append(type).toString());
      PlaybackScene playlists[] = super.player.findRecords(type);
      PlaylistItemInfo vamHolder = (PlaylistItemInfo)vamPlayAllList.get(vamPlayAllList.size() - 1);
      Log.log(2, (new StringBuffer()).append("UMX - findVamPlayAllSpecialPlaylists - playlists = ").append(playlists).toString());
      if(playlists != null)
         for(int i = 0; i < playlists.length; i++)
         {
            Log.log(2, (new StringBuffer()).append("UMX - findVamPlayAllSpecialPlaylists - playlists[i].getTitle().getIndex() = ").append(playlists[i].getTitle().getIndex()).toString());
            if(playlists[i].getTitle().getIndex() == vamHolder.getClip().getPlaylistIdIfApplicable())
            {
               Log.log(2, (new StringBuffer()).append("UMX - findVamPlayAllSpecialPlaylists - vamHolder.getClip().getPlaylistIdIfApplicable() = ").append(vamHolder.getClip().getPlaylistIdIfApplicable()).toString());
               Log.log(2, (new StringBuffer()).append("UMX - findVamPlayAllSpecialPlaylists - vamPlayAllList.size() = ").append(vamPlayAllList.size()).toString());
               insertVamItem(vamPlayAllList.size() - 1, new PlaylistAction(this, playlists[i].getIndex()), (UniversalMenu)vamHolder.getStream(), vamHolder.getIndex());
            }
         }

   }

   public PlaylistItemInfo getNextVamHolder(int playlistId, PlaylistItemInfo playlist)
   {
      PlaylistItemInfo next = null;
      Log.log(2, (new StringBuffer()).append("getNextVAMFromCurrentPlaylist - playlist = ").append(playlistId).toString());
      Log.log(2, (new StringBuffer()).append("getNextVAMFromCurrentPlaylist - getVamPlayAllAfterFeature() = ").append(isVamPlayAllAfterFeature()).toString());
      Log.log(2, (new StringBuffer()).append("getNextVAMFromCurrentPlaylist - UniversalReservedGprs.getInitialVAMPlayAllSelection() = ").append(GprRegisters.getRegister149()).toString());
      // Outside after-feature mode, chaining continues only when register 149 is 0.
      if(!isVamPlayAllAfterFeature() && GprRegisters.getRegister149() != 0)
         return null;
      // Finds the entry after the given playlist, wrapping from the last entry to the first; for
      // example, ids [4, 7, 9] with 9 give 4.
      for(int i = 0; i < vamPlayAllList.size(); i++)
         if(((PlaylistItemInfo)vamPlayAllList.get(i)).getClip().getPlaylistIdIfApplicable() == playlistId)
            if(i == vamPlayAllList.size() - 1)
               next = (PlaylistItemInfo)vamPlayAllList.get(0);
            else
               next = (PlaylistItemInfo)vamPlayAllList.get(i + 1);

      Log.log(2, (new StringBuffer()).append("getNextVAMFromCurrentPlaylist - nextHolder = ").append(next).toString());
      if(next == null)
      {
         return null;
      } else
      {
         Log.log(2, (new StringBuffer()).append("getNextVAMFromCurrentPlaylist - nextHolder.getClip().getPlaylistIdIfApplicable() = ").append(next.getClip().getPlaylistIdIfApplicable()).toString());
         // In play-all mode (register 149 at 0, or after the feature), reaching the first entry
         // again ends the chain and clears the pending action.
         if(GprRegisters.getRegister149() == 0 || isVamPlayAllAfterFeature())
         {
            PlaylistItemInfo firstHolder = getFirstVamHolder();
            Log.log(2, (new StringBuffer()).append("getNextVAMFromCurrentPlaylist - firstItem.getClip().getPlaylistIdIfApplicable() = ").append(firstHolder.getClip().getPlaylistIdIfApplicable()).toString());
            if(firstHolder != null && firstHolder.getClip().getPlaylistIdIfApplicable() == next.getClip().getPlaylistIdIfApplicable())
            {
               getMenuScreen().clearPending();
               return null;
            }
         }
         // The chain also stops when the next entry is the one register 149 started from.
         if(next.getClip().getPlaylistIdIfApplicable() == GprRegisters.getRegister149())
            return null;
         return next;
      }
   }

   /**
    * Appends the feature, then places the special playlists of types 98 and 99 that share its
    * playlist id just before it.
    */
   protected void addVamItem(Action specialFeature, UniversalMenu menu, int itemIndex)
   {
      Log.log(2, (new StringBuffer()).append("UMX - addItemToVAMPlayAllList - sf = ").append(specialFeature).toString());
      insertVamItem(vamPlayAllList.size(), specialFeature, menu, itemIndex);
      findVamPlayAllSpecialPlaylists((byte)98);
      findVamPlayAllSpecialPlaylists((byte)99);
   }

   protected void insertVamItem(int index, Action specialFeature, UniversalMenu menu, int itemIndex)
   {
      vamPlayAllList.add(index, new PlaylistItemInfo(this, specialFeature, menu, itemIndex));
   }

   public PlaylistItemInfo getFirstVamHolder()
   {
      if(vamPlayAllList.size() > 0)
         return (PlaylistItemInfo)vamPlayAllList.get(0);
      else
         return null;
   }

   public PlaylistItemInfo getVamHolderByPlaylist(int id)
   {
      for(int i = 0; i < vamPlayAllList.size(); i++)
         if(((PlaylistItemInfo)vamPlayAllList.get(i)).getClip().getPlaylistIdIfApplicable() == id)
            return (PlaylistItemInfo)vamPlayAllList.get(i);

      return null;
   }

   public boolean isVamFeature(Action sf)
   {
      return sf instanceof Menu2;
   }

   /**
    * Titles of type 93 are left out of play-all.
    */
   public boolean isVamTypeAllowed(byte type)
   {
      return type != 93;
   }

   /**
    * When register 149 names no entry, resume goes to the sub menu's first button, or to the main
    * menu's first button in after-feature mode or when there is no sub menu.
    */
   public void refocusVamHolder()
   {
      if(getVamHolderByPlaylist(GprRegisters.getRegister149()) == null)
         if(!isVamPlayAllAfterFeature() && subMenu != null)
            setResumeInfo((MenuNode) subMenu, 0);
         else
            setResumeInfo((MenuNode) mainMenu, 0);
   }

   public void setVamPlayAllAfterFeature(boolean vamPlayAllAfterFeature)
   {
      this.vamPlayAllAfterFeature = vamPlayAllAfterFeature;
   }

   public boolean isVamPlayAllAfterFeature()
   {
      return vamPlayAllAfterFeature;
   }

   public void focusScreen(UniversalMenu menu, int screen)
   {
      ((BasePlayerScreen) this).setFocusMenu(menu);
      ((BasePlayerScreen) this).setFocusButton(menu, screen);
   }

   public void setFocusToMainMenu(int parentIndex)
   {
      Log.log(2, (new StringBuffer()).append("UniversalMenuXlet - setFocusToMainMenu(").append(parentIndex).append(")").toString());
      UniversalMenu currentScreen = (UniversalMenu)((BasePlayerScreen) this).getCurrentItem();
      focusScreen(mainMenu, parentIndex);
      // When leaving the sub menu of a single-menu layout while the player is idle, the
      // highlighted button is scrolled back to the first page if it sits on another page. On a
      // paged menu, either of the last two buttons counts as the last button.
      if(isSingleMenuActive() && currentScreen == subMenu && !((BasePlayerScreen) this).isBusy())
      {
         Log.log(2, (new StringBuffer()).append("UniversalMenuXlet - setFocusToMainMenu(").append(parentIndex).append(") - check if we need to scroll pages").toString());
         ScrollList list = (ScrollList)subMenu.getModel();
         int hlSubButton = subMenu.getSelectedIndex();
         // On a paged sub menu (one with page navigation buttons), a selection among the last two
         // buttons is treated as the last button before the page check.
         if(((UniversalSubMenu)subMenu).getContainer().hasNavButtons() && subMenu.getSelectedIndex() >= subMenu.getItemCount() - 2)
            hlSubButton = ((UniversalSubMenu)subMenu).getLastIndex();
         if(!list.getPageOf(hlSubButton).equals(list.getPageOf(0)))
         {
            list.setFirstVisible(0);
            list.scrollTo(hlSubButton, 0);
            list.setScrollOffset(0);
            list.setPageIndex(0);
         }
      } else
      if(currentScreen != null && currentScreen != mainMenu)
      {
         Log.log(2, (new StringBuffer()).append("UniversalMenuXlet - setFocusToMainMenu(").append(parentIndex).append(") - close current menu (").append(currentScreen).append(")").toString());
         // Any other screen except the main menu has its selected item hidden.
         currentScreen.getModel().hideItem(currentScreen.getSelectedIndex());
      }
      if(currentScreen instanceof PagedMenu)
         ((PagedMenu)currentScreen).setHighlight(-1);
      if(subMenu != null && (subMenu instanceof PagedMenu))
         ((PagedMenu)subMenu).setHighlight(-1);
      // The sub menu's scroll is reset when focus came from a different screen.
      if(isSingleMenuActive() && subMenu != null && currentScreen != subMenu && !((BasePlayerScreen) this).isBusy())
         ((ScrollList)subMenu.getModel()).resetScroll();
   }

   public void setFocusToDefaultMenu()
   {
      Log.log(2, (new StringBuffer()).append("UniversalMenuXlet - setFocusToMainMenu() - rightSideMainMenuButton = ").append(rightSideMainMenuButton).toString());
      // A negative rightSideMainMenuButton, such as the initial -1, falls back to button 0.
      setFocusToMainMenu(rightSideMainMenuButton >= 0 ? rightSideMainMenuButton : 0);
   }

   public boolean isMenuSlideActive()
   {
      return isSlideMenuActive() && !isInternational();
   }

   public boolean isSingleMenuActive()
   {
      return hasRightSideMenu();
   }

   public void setMenuFocusLocked(boolean menuFocusLocked)
   {
      this.menuFocusLocked = menuFocusLocked;
   }

   public boolean isMenuFocusLocked()
   {
      return menuFocusLocked;
   }

   /**
    * Plays a menu sound effect; a null sound (one not loaded, or a menu without that sound) plays
    * nothing.
    */
   public void runPostAction(AudioPanPlayer sound)
   {
      if(sound != null)
         sound.start();
   }

   // Menu options of a disc, each off unless the disc's xlet turns it on.

   /**
    * The main menu view shows the number of the title playing.
    */
   public boolean showsTitleNumber()
   {
      return false;
   }

   /**
    * The main menu view follows the title playing (its layout depends on the title number).
    */
   public boolean tracksTitleNumber()
   {
      return false;
   }

   /**
    * The main menu of the legacy (list) layout has a last item apart from the list, reached from
    * the list with down while a video plays.
    */
   public boolean hasTrailingItem()
   {
      return false;
   }

   /**
    * The stream menu opens on its first row rather than on the row of the stream playing.
    */
   public boolean isDefaultSelection()
   {
      return false;
   }

   /**
    * The scene panel has a trick-play button next to play and pause.
    */
   public boolean hasTrickButton()
   {
      return false;
   }

   /**
    * The scene panel's fourth panel can be used while the video is paused.
    */
   public boolean isFourthPanelAvailable()
   {
      return false;
   }

   /**
    * True while the video is paused (played at speed 0).
    */
   public boolean isPaused()
   {
      return DiscSettings.getSpeed() == 0.0F;
   }

   /**
    * Pauses the video playing, or plays a paused video on at normal speed.
    */
   public void togglePause()
   {
      DiscSettings.setSpeed(isPaused() ? 1.0F : 0.0F);
   }

   /**
    * The playback options whose rows the stream menu focuses first; null when the disc offers
    * none.
    */
   public PlaybackOption defaultOption;
   public PlaybackOption alternateOption;

   // Accessors used by the helper tasks of this xlet
   static void cancelLoadingTasks(UniversalMenuXlet xlet) throws InterruptedException
   {
      ((BasePlayerScreen) xlet).initStateMachine();
   }

   /**
    * startLoadingAnimation waits on this object. A helper that sets loadingDone should notify on
    * it; otherwise the waiter wakes only when each 5000 ms timeout ends.
    */
   static Object getLoadingLock(UniversalMenuXlet xlet)
   {
      return xlet.loadingLock;
   }

   /**
    * Returns the value it stores, so a caller can use it inside an expression.
    */
   static boolean setLoadingDone(UniversalMenuXlet xlet, boolean val)
   {
      xlet.loadingDone = val;
      return val;
   }

   static HashMap setPageCache(UniversalMenuXlet xlet, HashMap value)
   {
      xlet.pageCache = value;
      return value;
   }

   static HashMap setContentCache(UniversalMenuXlet xlet, HashMap value)
   {
      xlet.contentCache = value;
      return value;
   }

   static PlaybackInterface getPlayerRoot(UniversalMenuXlet xlet)
   {
      return ((BasePlayerScreen) xlet).player;
   }

   /**
    * Sets the flag that onTasksCompleted waits for; it does not call onTasksCompleted itself.
    */
   static boolean setNeedsBootloader(UniversalMenuXlet xlet, boolean val)
   {
      xlet.needsBootloader = val;
      return val;
   }

   static int getStartTitle(UniversalMenuXlet xlet)
   {
      return xlet.initialTitle;
   }

   static OpenSequenceController getUiFactoryFrom(UniversalMenuXlet xlet)
   {
      return xlet.uiFactory;
   }

   static int getBootloaderVersionOf(UniversalMenuXlet xlet)
   {
      return xlet.bootloaderVersion;
   }

   static void stopPreviewOf(UniversalMenuXlet xlet)
   {
      xlet.stopPreview();
   }

   static boolean isBootloaderCompletedOf(UniversalMenuXlet xlet)
   {
      return xlet.bootloaderCompleted;
   }

   static BootloaderProxy getBootloaderProxy(UniversalMenuXlet xlet)
   {
      return xlet.bootloaderProxy;
   }

   /**
    * Runs once, when the class is initialised, before any instance exists.
    */
   static
   {
      gprRegisters = RegisterAccess.getInstance();
   }
}
