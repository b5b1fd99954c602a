/*
 * Holds one input handler per event type and returns the handler for a given type. The constructor
 * builds only the default ListNavigator; the others stay null until initHandlers builds them over
 * the given component sites. updateHandlers then calls play on each handler that the
 * FrameScheduler currently holds as a view.
 */
package unnamed;

public abstract class HandlerGroup {

    private TickerScreen settings;
    private FrameScheduler controller;
    private Paginator defaultHandler;
    private GlobeSelector mainHandler;
    private TextFaderScreen secondaryHandler;
    private GlobeSpinner audioHandler;
    private FeedScrollController subtitleHandler;
    private ChapterMenu3 alternateHandler;
    private ButtonView overlayHandler;
    private int columnCount;
    private int rowCount;

    public HandlerGroup(FrameScheduler controller, 
                        TickerScreen settings, 
                        int columnCount, 
                        int rowCount) {
        this.settings = settings;
        this.controller = controller;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        // Because the default handler exists from construction, getHandler's default branch works
        // even before initHandlers runs.
        this.defaultHandler = new ListNavigator(this, controller, 1);
    }

    public Paginator getHandler(int eventType) {
        switch (eventType) {
        case 0:
            return mainHandler;
        case 1:
            return audioHandler;
        case 2:
            return secondaryHandler;
        case 3:
            // Type 3 picks one of two handlers built on the same site, using the settings' fade
            // flag as it is at call time.
            if (settings.isFade())
                return alternateHandler;
            else
                return subtitleHandler;
        case 4:
            return overlayHandler;
        default:
            // Any other type, negative values included, gets the ListNavigator built in the
            // constructor.
            return defaultHandler;
        }
    }

    /**
     * sites needs at least five entries: 0 for main, 1 for audio, 2 for secondary, 3 shared by
     * subtitle and alternate, and 4 for overlay.
     */
    public void initHandlers(ComponentContainer[] sites) {
        this.mainHandler =
            new GlobeSelector(controller, sites[0], this, settings, columnCount);
        this.secondaryHandler =
            new TextFaderScreen(controller, sites[2], settings, columnCount, rowCount);
        this.subtitleHandler =
            new FeedScrollController(controller, sites[3], settings, columnCount);
        this.alternateHandler =
            new ChapterMenu3(controller, sites[3], settings);
        this.audioHandler =
            new GlobeSpinner(controller, sites[1]);
        this.overlayHandler =
            new ButtonView(controller, sites[4], settings, columnCount);
    }

    public void updateHandlers() {
        // Play order is fixed: main, secondary, subtitle, alternate, audio, then overlay, each
        // only if the controller holds it.
        if (this.controller.containsView(mainHandler))
            mainHandler.play();
        if (controller.containsView(secondaryHandler))
            secondaryHandler.play();
        if (controller.containsView(subtitleHandler))
            subtitleHandler.play();
        if (controller.containsView(alternateHandler))
            alternateHandler.play();
        if (controller.containsView(audioHandler))
            audioHandler.play();
        if (controller.containsView(overlayHandler))
            overlayHandler.play();
    }

    public static int[] lookupTable0;
    public static int[] lookupTable1;
    public static int[] lookupTable2;
    public static int[] lookupTable3;
    public static int[] lookupTable4;
    public static int[] lookupTable5;
    public static int[] lookupTable6;
    public static int[] lookupTable7;
    public static int[] lookupTable8;
    public static int[] lookupTable9;
    public static int[] lookupTable10;
}
