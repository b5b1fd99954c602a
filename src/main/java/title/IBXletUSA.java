/*
 * Configures one disc's menu application on top of UniversalMenuXlet: most methods return fixed
 * flags, names and numbers, and onPrepare builds and wires the menu states. onPrepare creates the
 * main menu, sub-menus, slide-jump and gated screens, gives each its actions, attaches listeners
 * to three player records, then rewrites three entries of the Play All list that setupVamPlayAll
 * fills. The private helpers only construct view objects from the shared contentSource and two
 * integers; the first integers passed to them and to MovieTitle cover 0 through 15 once each.
 */
package title;

import unnamed.Action;
import unnamed.ActionItem;
import unnamed.BaseMenu;
import unnamed.BranchAction;
import unnamed.UniversalMenu;
import unnamed.ChapterButton;
import unnamed.ChapterMenu;
import unnamed.ChaptersMenu;
import unnamed.CommitSelectionAction;
import unnamed.ContentProvider;
import unnamed.ContentSource;
import unnamed.DynamicButton;
import unnamed.GatedScreen;
import unnamed.IndexedCommand;
import unnamed.IndexedPage;
import unnamed.Language;
import unnamed.LanguageMenuState;
import unnamed.MainMenu;
import unnamed.MenuView;
import unnamed.MovieTitle;
import unnamed.NavigationMenu;
import unnamed.NavigationScreen;
import unnamed.NullEventListener;
import unnamed.PageBase;
import unnamed.PagedScreen;
import unnamed.PlaybackController;
import unnamed.PlaybackProgressBar;
import unnamed.PlaybackScreen;
import unnamed.PlaybackToggle;
import unnamed.PlayOrTopMenuFeature;
import unnamed.PlaylistItemInfo;
import unnamed.PlaylistNavAction;
import unnamed.ResolutionScaledScreen;
import unnamed.StreamSelectionMenu;
import unnamed.ResumeDomesticDiscMenu;
import unnamed.SelectableRow;
import unnamed.SequenceGlyphState;
import unnamed.ServiceHolder2;
import unnamed.SlideJumpAction;
import unnamed.SlideJumpMenu;
import unnamed.TitleListItem;
import unnamed.TitleSupport;
import unnamed.TitleTable;
import unnamed.ThumbnailView;
import unnamed.UiContext;
import unnamed.UniversalController;
import unnamed.UniversalMenuXlet;
import unnamed.UniversalPlaylistCreation;
import unnamed.UniversalSubMenu;
import unnamed.UsaListPage;
import unnamed.ArrowNavigationMenu;

public class IBXletUSA extends UniversalMenuXlet
{
  public UniversalMenu trailersMenu;
  public UniversalMenu extrasExtendedMenu;
  public UniversalMenu slideJumpMenu;
  public UniversalMenu secondaryMenu;

  public String getDiscId() {
    return "Inglourious Basterds";
  }

  public String getAppName() {
    return "UPK75";
  }

  public boolean shouldShowLoading() {
    // True for every initial title except 73; for example title 1 gives true and title 73 gives
    // false.
    return getInitialTitle() != 73;
  }

  public String[] getLanguageNames() {
    return new String[] { "Theatrical" };
  }

  public int getDefaultButtonIndex() {
    return 3;
  }

  public boolean isMainMenuOnly() {
    return true;
  }

  protected ContentProvider createStateMachine() {
    return new ServiceHolder2(this, getContext());
  }

  //
  // Loading Screen
  //

  public String getLoadingXmlName() {
    return "loading.xml";
  }

  //
  // Disc Type Definition
  //
  public String getDiscType()
  {
    return "basic_whatsnew";
  }

  //
  // UniversalMenu setup functions
  //
  protected void onPrepare() {
    // Create the menu states (but don't enter the menu yet)
    mainMenu = new MainMenu(this, "MainMenu", notifyMenuLoaded(), exitPreroll());
    remoteController = new MovieTitle(this, createLoadingCallback(), 6);
    // subMenu takes mainMenu as its parent and must exist before the extended-scenes and trailers
    // menus, which take subMenu as theirs.
    subMenu = new UniversalSubMenu(this, "Extras Menu", mainMenu, stopPrerollPlayer(), createHostName());
    extrasExtendedMenu = new UniversalSubMenu(this, "Extras Extended Menu", subMenu, setupPreviewPlayerCore());
    trailersMenu = new UniversalSubMenu(this, "Extras Trailers Menu", subMenu, readBootloaderVersion());
    slideJumpMenu = new SlideJumpMenu(this, this, "Slide Jump Menu", null, createSlideJumpList());
    secondaryMenu = new GatedScreen(this, null, new NullEventListener());
    // setupPreviewQueue reads the mainMenu field, so this call must stay after mainMenu is
    // assigned or the chapters menu gets a null parent.
    vamMenu = setupPreviewQueue();
    popupMenu = new LanguageMenuState(this, createChapterSelector());
    focusTracker = new SequenceGlyphState(this, null, createSlideJumpButton());

    queueItemAt(mainMenu, 1, 2);

    queueItem(mainMenu);

    // Both primarySurface and vamMenu must be assigned before the main menu's item list below,
    // which stores them in its ActionItems.
    primarySurface = new StreamSelectionMenu(this, "Audio Menu", mainMenu, setupPreviewDelegate(), setupPreviewStartup());
    prerollMenu = new ResumeDomesticDiscMenu(this, null, createTimeSearchBar());
    ((UniversalSubMenu)mainMenu).setItems(new Action[] {
      new PlayOrTopMenuFeature(this),
      new ActionItem(this, vamMenu, "Chapters Menu"),
      new ActionItem(this, primarySurface, "Audio Menu"),
      new ActionItem(this, subMenu, "Extras Menu"),
      new DynamicButton(this)
    });

    ((UniversalSubMenu)subMenu).setItems(new Action[]{
        new ChapterButton(this),
        new ActionItem(this, extrasExtendedMenu, "Extras Extended Scenes Menu"),
        new PageBase(this, 304),
        new PageBase(this, 305),
        new PageBase(this, 306),
        new PageBase(this, 307),
        new PageBase(this, 308),
        new PageBase(this, 323),
        new PageBase(this, 310),
        new PageBase(this, 311),
        new PageBase(this, 322),
        new PageBase(this, 313),
        new TitleListItem(this, (IndexedPage)getPlayer().getRecord(314)),
        new ActionItem(this, trailersMenu, "Extras Trailers Menu"),
        new NavigationScreen(this, (UniversalSubMenu)subMenu),
        new PlaylistNavAction(this, (UniversalSubMenu)subMenu)
    });

    ((UniversalSubMenu)extrasExtendedMenu).setItems(new Action[] {
        new PageBase(this, 300),
        new PageBase(this, 301),
        new PageBase(this, 302),
        new PageBase(this, 303),
        new CommitSelectionAction(this)
    });

    ((UniversalSubMenu)trailersMenu).setItems(new Action[] {
        new PageBase(this, 315),
        new PageBase(this, 316),
        new PageBase(this, 317),
        new PageBase(this, 318),
        new PageBase(this, 319),
        new CommitSelectionAction(this)
    });

    // Unlike the other menus, primarySurface needs no cast here, and its eight actions all target
    // primarySurface itself rather than another menu.
    primarySurface.setItems(new Action[] {
        new BranchAction(this, primarySurface, 1),
        new BranchAction(this, primarySurface, 2),
        new BranchAction(this, primarySurface, 3),

        // play item index specific
        new IndexedCommand(primarySurface, 1),
        new IndexedCommand(primarySurface, 2),
        new IndexedCommand(primarySurface, 3),
        new IndexedCommand(primarySurface, -1),

        // other commands
        new PlaybackToggle(this)
    });

    ((UniversalSubMenu)slideJumpMenu).setItems(new Action[]{
        new SlideJumpAction(this, 323, 309, 312)
    });

    ((UniversalSubMenu)secondaryMenu).setItems(new Action[]{
        new SlideJumpAction(this, 306, 320, 320)
    });

    getMenuScreen().registerMenu(UniversalPlaylistCreation.getCombinedPlaylist(), prerollMenu);

    // Records 323 and 322 both open slideJumpMenu, whose only action is SlideJumpAction(323, 309,
    // 312); record 306 opens secondaryMenu, whose only action is SlideJumpAction(306, 320, 320),
    // and it alone is queued with -1 as the last argument.
    queueWithListener(getPlayer().getRecord(323), slideJumpMenu, 0, 0);
    queueWithListener(getPlayer().getRecord(322), slideJumpMenu, 0, 0);
    queueWithListener(getPlayer().getRecord(306), secondaryMenu, 0, -1);

    // We MUST call this line of code after all of the vam playlists/menus have been created.
    setupVamPlayAll();

    // replace the Play All trigger for the following playlists
    int index = vamPlayAllList.indexOf(getVamHolderByPlaylist(323));
    // If the holder for 323 were absent, indexOf would give -1 and this get would throw
    // IndexOutOfBoundsException, which is why the replacement must follow setupVamPlayAll.
    PlaylistItemInfo oldInfo = (PlaylistItemInfo)vamPlayAllList.get(index);
    // The new entry keeps the old stream and index and only swaps the trigger, here PageBase 309
    // for playlist 323; removing and re-adding at the same index keeps the list's order and size.
    PlaylistItemInfo newInfo = new PlaylistItemInfo(this, new PageBase(this, 309), oldInfo.getStream(), oldInfo.getIndex());
    vamPlayAllList.remove(index);
    vamPlayAllList.add(index, newInfo);

    index = vamPlayAllList.indexOf(getVamHolderByPlaylist(322));
    oldInfo = (PlaylistItemInfo)vamPlayAllList.get(index);
    // Same swap for 322, whose trigger becomes PageBase 312; 309 and 312 are the two numbers
    // missing from the extras list, where 323 and 322 sit in their places.
    newInfo = new PlaylistItemInfo(this, new PageBase(this, 312), oldInfo.getStream(), oldInfo.getIndex());
    vamPlayAllList.remove(index);
    vamPlayAllList.add(index, newInfo);

    index = vamPlayAllList.indexOf(getVamHolderByPlaylist(306));
    oldInfo = (PlaylistItemInfo)vamPlayAllList.get(index);
    // For 306 the trigger becomes PageBase 321, a number that appears in no menu list above.
    newInfo = new PlaylistItemInfo(this, new PageBase(this, 321), oldInfo.getStream(), oldInfo.getIndex());
    vamPlayAllList.remove(index);
    vamPlayAllList.add(index, newInfo);
  }

  //
  // Getters
  //

  public UniversalController createMenuScreen() {
    // Each call builds a new PlaybackController over TitleTable.TITLES with a fresh TitleSupport
    // for this xlet.
    return new PlaybackController(this, this, TitleTable.TITLES, new TitleSupport(this));
  }

  public int getPlayerProfile()
  {
    return 28;
  }

  public ContentSource createLoadingCallback()
  {
    // Returns the contentSource field itself, so every helper below that calls this shares one
    // content source.
    return contentSource;
  }

  protected ContentSource createPrimaryPlayer(Language language)
  {
    return new UiContext(getContext(), this);
  }

  //
  // UniversalMenu Flags
  //

  public boolean isLegacyMenuEnabled()
  {
    return false;
  }

  public boolean isDiscOnlyMode()
  {
    return true;
  }

  public boolean hasInternalMenu()
  {
    return false;
  }

  public boolean isSlideMenuActive()
  {
    return true;
  }

  // The extras menu opens in place of the main menu: its view is a plain BaseMenu, not the
  // ScrollList a right-side (single) menu scrolls in setFocusToMainMenu.
  public boolean hasRightSideMenu()
  {
    return false;
  }

  public boolean isStandaloneMode()
  {
    return true;
  }

  public boolean isSecondaryPlayer()
  {
    return false;
  }

  public boolean isHybridPlayer()
  {
    return false;
  }

  public boolean usesJumpHandler()
  {
    return false;
  }

  // Determine if the disc has bonus view in it.
  public boolean hasBonusContent()
  {
    return true;
  }

  public boolean isNetworkRequired()
  {
    return false;
  }

  public boolean isInternationalSupported()
  {
    return false;
  }

  //
  // Helper Methods
  //

  private BaseMenu notifyMenuLoaded()
  {
    // Like the helpers below, this reads contentSource through createLoadingCallback at call time,
    // so every view built during onPrepare shares whatever that field holds then.
    return new ArrowNavigationMenu(this, createLoadingCallback(), 0, 0);
  }

  private BaseMenu exitPreroll()
  {
    // Same class as notifyMenuLoaded, differing only in the first integer, 1 instead of 0.
    return new ArrowNavigationMenu(this, createLoadingCallback(), 1, 0);
  }

  private BaseMenu stopPrerollPlayer()
  {
    // The helpers that construct BaseMenu directly pair their first integer with a second of 1, 2
    // or 8; this one (11, 1) and createHostName (12, 1) both feed the Extras Menu.
    return new BaseMenu(this, createLoadingCallback(), 11, 1);
  }

  private BaseMenu createHostName()
  {
    return new BaseMenu(this, createLoadingCallback(), 12, 1);
  }

  private BaseMenu readBootloaderVersion()
  {
    // Used for the trailers menu, while setupPreviewPlayerCore (13, 2) serves the extended-scenes
    // menu.
    return new BaseMenu(this, createLoadingCallback(), 14, 2);
  }

  private BaseMenu setupPreviewPlayerCore()
  {
    return new BaseMenu(this, createLoadingCallback(), 13, 2);
  }

  private BaseMenu[] setupPreviewDelegate()
  {
    // Wrapped in a one-element array because the audio menu's constructor takes arrays of views;
    // setupPreviewStartup does the same.
    return new BaseMenu[]{new BaseMenu(this, createLoadingCallback(), 4, 1)};
  }

  private BaseMenu[] setupPreviewStartup()
  {
    return new BaseMenu[]{new BaseMenu(this, createLoadingCallback(), 5, 1)};
  }

  private ChaptersMenu setupPreviewQueue()
  {
    // Combines the progress bar from stopPreview with the thumbnail and paged-row views as the
    // chapters menu's sub-views.
    return new ChaptersMenu(this, mainMenu, stopPreview(), createSlideshowItems(), false);
  }

  private PlaybackProgressBar stopPreview()
  {
    return new PlaybackProgressBar(this, createLoadingCallback(), 7, 4, "bgFill");
  }

  private NavigationMenu[] createSlideshowItems()
  {
    return new NavigationMenu[]{
      new ThumbnailView(this, createSlideshowThumbnails()),
      new PagedScreen(this, createSlideshowNavigation())
    };
  }

  private MenuView createSlideshowThumbnails()
  {
    // Twenty-eight title keys, ss_thumb01Title through ss_thumb28Title, in order without gaps.
    return new ChapterMenu(this, createLoadingCallback(), 8, 10, new String[]{
      "ss_thumb01Title",
      "ss_thumb02Title",
      "ss_thumb03Title",
      "ss_thumb04Title",
      "ss_thumb05Title",
      "ss_thumb06Title",
      "ss_thumb07Title",
      "ss_thumb08Title",
      "ss_thumb09Title",
      "ss_thumb10Title",
      "ss_thumb11Title",
      "ss_thumb12Title",
      "ss_thumb13Title",
      "ss_thumb14Title",
      "ss_thumb15Title",
      "ss_thumb16Title",
      "ss_thumb17Title",
      "ss_thumb18Title",
      "ss_thumb19Title",
      "ss_thumb20Title",
      "ss_thumb21Title",
      "ss_thumb22Title",
      "ss_thumb23Title",
      "ss_thumb24Title",
      "ss_thumb25Title",
      "ss_thumb26Title",
      "ss_thumb27Title",
      "ss_thumb28Title"
    });
  }

  private MenuView createSlideshowNavigation()
  {
    // The only helper that passes -1 as its second integer.
    return new SelectableRow(this, createLoadingCallback(), 9, -1);
  }

  private MenuView createChapterSelector()
  {
    return new PlaybackScreen(this, createLoadingCallback(), 3, 11);
  }

  private BaseMenu createSlideJumpButton()
  {
    return new BaseMenu(this, createLoadingCallback(), 10, 8);
  }

  private MenuView createSlideJumpList()
  {
    // Serves as the list view of slideJumpMenu.
    return new UsaListPage(this, this, createLoadingCallback(), 15, 8);
  }

  private ResolutionScaledScreen createTimeSearchBar()
  {
    // Feeds prerollMenu, which onPrepare registers for the combined playlist.
    return new ResolutionScaledScreen(this, createLoadingCallback(), 2, 8);
  }

  public boolean isLocalMenuAvailable()
  {
    return false;
  }
}
