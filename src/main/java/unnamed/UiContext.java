/*
 * Content source that builds shared menu resources and a fixed list of sixteen item sets when
 * constructed. run() drives their loading steps and onDone() releases them. getItem returns item
 * sets by position, run leaves the iterator list null, and getItemAt always returns null.
 */
package unnamed;

public class UiContext implements ContentSource
{
    private ViewHost hostContext;
    private UniversalMenuXlet player;
    private ImageAtlas session;
    private ResumeResources controller;
    private SoundIds engine;
    private UControlImages storage;
    private ItemSet components[];
    private ItemList overlay;

    public UiContext(ViewHost primary, UniversalMenuXlet player)
    {
        hostContext = primary;
        this.player = player;
        session = new ImageAtlas();
        controller = new ResumeResources(player);
        new FontTables().initFonts();
        storage = UControlImages.getInstance(player.isStandaloneMode());
        // These static painter setters run on every construction, so the last UiContext built sets
        // the assets seen by every painter.
        ProgressBarWithHead.setAssets(ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion.awaitImages(), ImageAtlas.emptyRegion, ImageAtlas.emptyRegion);
        ProgressTrackPainter.setImages(ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion.awaitImages(), ImageAtlas.emptyRegion);
        if(player.isInternational())
            TiledFillPainter.setFillSource(ImageAtlas.emptyRegion.awaitImages(), ImageAtlas.emptyRegion);
        else
            TiledFillPainter.setFillSource(ImageAtlas.emptyRegion.awaitImages(), ImageAtlas.emptyRegion);
        ImageOverlay.setFrame(ImageAtlas.emptyRegion);
        // The chapter menu is built first because ChapterMenu2 and ChapterMenuScreen both receive
        // this same instance, which also sits at index 7.
        ChapterMenuScreen2 chapterMenu = new ChapterMenuScreen2(hostContext, player.getSpeedCount(), player.getPlayerProfile(), player);
        // getItem indexes this order, from MainMenuScreen2 at 0 to GroupCountPage at 15.
        components = (new ItemSet[] {
            new MainMenuScreen2((hostContext)), new MainMenuScreen3((hostContext)), new MenuScreen((hostContext)), new DashboardScreen(hostContext), new SetupMenuLayout(hostContext, player), new SetupMenu(hostContext, player), new TitleVariants(hostContext), chapterMenu,
            new ChapterMenu2(player, hostContext, chapterMenu, player.getSpeedCount()), new ChapterMenuScreen(hostContext, chapterMenu), new ConfirmScreen(hostContext), new MenuPage(hostContext, player), new InfoPagesScreen(hostContext, player), new MainMenuScreen(hostContext, player),
            new MainMenuScreen4(hostContext, player), new GroupCountPage(hostContext)
        });
    }

    public void run() throws InterruptedException
    {
        session.awaitImages();
        controller.awaitBackground();
        // engine is created only here, so onDone needs run to have completed this step before
        // releaseSounds can be called.
        engine = new SoundLoader();
        engine.loadSounds();
        storage.awaitLoad();
        overlay = null;
    }

    public void onDone()
    {
        session.releaseImages();
        controller.prepareBackground();
        engine.releaseSounds();
        storage.flushImage();
    }

    public ViewHost getContext()
    {
        return hostContext;
    }

    public ItemSet getItem(int index)
    {
        return components[index];
    }

    public ItemList getIterator()
    {
        return overlay;
    }

    public ItemList getItemAt(int index)
    {
        return null;
    }

    /**
     * A new PageNavigationButtons is built on each call; nothing is cached.
     */
    public ControlPanelFactory findChild(ItemSet parent2, int index)
    {
        return new PageNavigationButtons(hostContext, parent2, index);
    }
}
