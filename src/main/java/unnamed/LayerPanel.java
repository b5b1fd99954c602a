package unnamed;

/**
 * The <code>LayerPanel</code> class builds the frame animations for the
 * ticker layers and updates them for the number of visible streams.
 */
public class LayerPanel {

    /**
     * <code>ViewHost</code> context for animations
     */
    private ViewHost context;

    /**
     * Model of all the ticker elements (text, graphics)
     */
    private TickerLayout layout;

    /**
     * Layout constants for stream info
     */
    private UiControlConfig streamInfo;

    /**
     * Fixed-value frame handler created together with the panel.
     */
    private PlaybackControl2 rootFrame;

    /**
     * Frames for state: root, 1 visible
     */
    private PlaybackControl2[] frames;

    /**
     * Layer animating the "top" element.
     */
    private AnimatedFrameSet topFrame;

    /**
     * Layer animating the "topBG" element.
     */
    private AnimatedFrameSet topBGFrame;

    /**
     * Layer animating the "bg" element.
     */
    private AnimatedFrameSet bgFrame;

    /**
     * Layer animating the "mask" element.
     */
    private AnimatedFrameSet maskFrame;

    /**
     * Layer animating the "group" element.
     */
    private AnimatedFrameSet groupFrame;

    /**
     * constructor layouts out the panel
     *
     * @param ctx    animation context that will execute the animations
     * @param layout layout model to use
     */
    public LayerPanel(final ViewHost ctx, final TickerLayout layout)
    {
        // buildFrames runs here, so the layout must already hold every element name looked up
        // below.
        this.context = ctx;
        this.layout = layout;
        this.streamInfo = layout.getLayoutConstants();
        this.rootFrame = new FixedValueHandler(this,ctx,1);
        this.buildFrames();
    }

    /**
     * returns the frameset animation the ticker should use
     *
     * @param root    index of the frame set: 0 hides the top layers,
     *                1 updates the layers for the visible streams.
     * @param visibleStreams number of streams to be shown
     *
     * @return PlaybackControl2 animation
     */
    public PlaybackControl2 getFrame( final int root, final int visibleStreams ) {
        // root must be 0 or 1. Any other value skips the updates and then fails on frames[root].
        // Root 0 hides the top layers; root 1 rebuilds the sub-frame tables, so call it whenever
        // the stream count changes.
        switch ( root ) {
            case 0:
                this.hideTopLayers();
                break;
            case 1:
                this.updateVisibleStreams(visibleStreams);
                break;
            default:
                break;
        }
        return this.frames[root];
    }

    /**
     * hides all the top layer elements. happens when goes back to root
     */
    private void hideTopLayers() {
        Selectable topLayer = this.findLayoutNode("top");
        topLayer.setValue( 0 );

        Selectable bglayer = this.findLayoutNode("topBG");
        bglayer.setValue( 0 );
    }

    /**
     * convenience method that looks up layout node for given name
     *
     * @param name the name of the element to find.
     *
     * @return seletable element assocatiated with the provide name
     */
    private Selectable findLayoutNode( final String name ) {
        return this.layout.findLayer( name );
    }

    /**
     * number of visible streams of predetermined ticker or empty
     *
     * @param visibleStreams number of streams
     */
    private void updateVisibleStreams( final int visibleStreams ) {
        DebugLog.log( 2, "visible streams: " + visibleStreams );
        MenuItem topLayer = this.layout.findElement("top");
        // Ten values running from the current top to the target for this stream count.
        int[] yPositions = LayerPanel.interpolate(
                topLayer.getTop(),
                this.streamInfo.getTopY(visibleStreams),
                10);
        this.topFrame.setYPositions( yPositions );

        // if this is true, the group alpha ramps up to 100
        boolean notPerfectlyAlignedWithBottom = ( this.layout.findElement("top").getTop() > this.streamInfo.getTopY(visibleStreams) );

        yPositions = LayerPanel.interpolate(
                this.layout.findElement("topBG").getTop(),
                this.streamInfo.getTopBgY(visibleStreams),
                10);
        this.topBGFrame.setYPositions( yPositions );

        // bg starts just below topBG's target, and its height keeps its bottom edge at
        // getBottomBgY. For example, topBgY 400, topBG height 20 and bottomBgY 600 give y 420 and
        // height 180.
        yPositions = LayerPanel.interpolate(
                this.layout.findElement("bg").getTop(),
                this.streamInfo.getTopBgY(visibleStreams) + this.layout.findElement("topBG").getHeight(),
                10);
        int[] heights = LayerPanel.interpolate(
                this.layout.findElement("bg").getHeight(),
                this.streamInfo.getBottomBgY() - ( this.streamInfo.getTopBgY(visibleStreams) + this.layout.findElement("topBG").getHeight() ),
                10);
        this.bgFrame.setYPositions( yPositions );
        this.bgFrame.setHeights( heights );
        // mask shares bg's tables so that it tracks bg exactly.
        this.maskFrame.setYPositions( yPositions );
        this.maskFrame.setHeights( heights );

        // Over ten steps, group alpha ramps from 0 to 100, or stays at 0 throughout.
        this.groupFrame.setAlphas(
                LayerPanel.interpolate(
                0,
                (notPerfectlyAlignedWithBottom) ? 100 : 0,
                10));
    }

    /**
     * initialize each of the frame sequence layers
     */
    private void buildFrames() {
        // The array index is the root value passed to getFrame: 0 is the main sequence, 1 the sub
        // sequence.
        this.frames = new PlaybackControl2[] {
            this.buildMainFrame(),
            this.buildSubFrame()
        };
    }

    /**
     * initialize frameset animation for the root.
     *
     * @return frameset animation for the root
     */
    private PlaybackControl2 buildMainFrame() {
        // Frame counts come from the RampTables lengths. The start offsets below are 0, then 12
        // for barsFade, 24 and 48 for the text and tm fades, 60 for the frequency slides, and 72
        // and 84 for the glow fades.
        final AnimatedFrameSet allAlphas = new AnimatedFrameSet(this.context, 0);
        allAlphas.setElements(
                new MenuItem[] {
                    this.layout.findElement("txt"),
                    this.layout.findElement("tm"),
                    this.layout.findElement("bluGlow"),
                    this.layout.findElement("topBG"),
                    this.layout.findElement("top"),
                    this.layout.findElement("bottomBG"),
                    this.layout.findElement("bottom") });
        allAlphas.setAlphas( RampTables.zeroTable );
        allAlphas.setFrameCount( RampTables.zeroTable.length );

        final AnimatedFrameSet barsSlide = new AnimatedFrameSet(this.context, 0);
        barsSlide.setElements(
                new MenuItem[] {
                    this.layout.findElement("top"),
                    this.layout.findElement("bottom")
                });
        barsSlide.setXPositions( RampTables.defaultLowTable );
        barsSlide.setFrameCount( RampTables.defaultLowTable.length );

        final AnimatedFrameSet backgroundsSlide = new AnimatedFrameSet(this.context, 0);
        backgroundsSlide.setElements(
                new MenuItem[] {
                    this.layout.findElement("topBG"),
                    this.layout.findElement("bottomBG") });
        backgroundsSlide.setXPositions( RampTables.defaultHighTable );
        backgroundsSlide.setFrameCount( RampTables.defaultHighTable.length );

        final AnimatedFrameSet barsFade = new AnimatedFrameSet(this.context, 0);
        barsFade.setElements(
                new MenuItem[] {
                    this.layout.findElement("topBG"),
                    this.layout.findElement("top"),
                    this.layout.findElement("bottomBG"),
                    this.layout.findElement("bottom")
                });
        barsFade.setAlphas( RampTables.seekStartTable );
        barsFade.setFrameCount( RampTables.seekStartTable.length );

        final AnimatedFrameSet textFadeStart = new AnimatedFrameSet(this.context, 0);
        textFadeStart.setElements(
                new MenuItem[] {
                    this.layout.findElement("txt")
                });
        textFadeStart.setAlphas( RampTables.seekStartTable );
        textFadeStart.setFrameCount( RampTables.seekStartTable.length );

        final AnimatedFrameSet textFadeEnd = new AnimatedFrameSet(this.context, 0);
        textFadeEnd.setElements(
                new MenuItem[] {
                    this.layout.findElement("txt")
                });
        textFadeEnd.setAlphas( RampTables.seekEndTable );
        textFadeEnd.setFrameCount( RampTables.seekEndTable.length );

        final AnimatedFrameSet tmFadeStart = new AnimatedFrameSet(this.context, 0);
        tmFadeStart.setElements(
                new MenuItem[] {
                    this.layout.findElement("tm")
                });
        tmFadeStart.setAlphas( RampTables.seekStartTable );
        tmFadeStart.setFrameCount( RampTables.seekStartTable.length );

        final AnimatedFrameSet tmFadeEnd = new AnimatedFrameSet(this.context, 0);
        tmFadeEnd.setElements(
                new MenuItem[] {
                    this.layout.findElement("tm")
                });
        tmFadeEnd.setAlphas( RampTables.seekEndTable );
        tmFadeEnd.setFrameCount( RampTables.seekEndTable.length );

        final AnimatedFrameSet backgroundsHighFrequency = new AnimatedFrameSet(this.context, 0);
        backgroundsHighFrequency.setElements(
                new MenuItem[] {
                    this.layout.findElement("topBG"),
                    this.layout.findElement("bottomBG")
                });
        backgroundsHighFrequency.setXPositions( RampTables.highFrequencyTable );
        backgroundsHighFrequency.setFrameCount( RampTables.highFrequencyTable.length );

        final AnimatedFrameSet barsLowFrequency = new AnimatedFrameSet(this.context, 0);
        barsLowFrequency.setElements(
                new MenuItem[] {
                    this.layout.findElement("top"),
                    this.layout.findElement("bottom")
                });
        barsLowFrequency.setXPositions( RampTables.lowFrequencyTable );
        barsLowFrequency.setFrameCount( RampTables.lowFrequencyTable.length );

        final AnimatedFrameSet glowFadeStart = new AnimatedFrameSet(this.context, 0);
        glowFadeStart.setElements(
                new MenuItem[] {
                    this.layout.findElement("bluGlow")
                });
        glowFadeStart.setAlphas( RampTables.seekStartTable );
        glowFadeStart.setFrameCount( RampTables.seekStartTable.length );

        final AnimatedFrameSet glowFadeEnd = new AnimatedFrameSet(this.context, 0);
        glowFadeEnd.setElements(
                new MenuItem[] {
                    this.layout.findElement("bluGlow")
                });
        glowFadeEnd.setAlphas( RampTables.seekEndTable );
        glowFadeEnd.setFrameCount( RampTables.seekEndTable.length );

        final CompositeSequence sequence = new ThreeResourceCloser( this,
                this.context,allAlphas,barsSlide,backgroundsSlide);
        sequence.addChild(allAlphas,0);
        sequence.addChild(barsSlide,0);
        sequence.addChild(backgroundsSlide,0);
        sequence.addChild(barsFade,12);
        sequence.addChild(textFadeStart,12+12);
        sequence.addChild(textFadeEnd,12+12+24);
        sequence.addChild(tmFadeStart,12+12);
        sequence.addChild(tmFadeEnd,12+12+24);
        sequence.addChild(backgroundsHighFrequency,12+12+24+12);
        sequence.addChild(barsLowFrequency,12+12+24+12);
        sequence.addChild(glowFadeStart,12+12+24+12+12);
        sequence.addChild(glowFadeEnd,12+12+24+12+12+12);

        DebugLog.log( 2,"number of frames; " + sequence.getRate() );
        return sequence;
    }

    /**
     * initialize frameset animation for the ticker with a visible stream.
     *
     * @return MultiFrameSequence animation for the ticker with a visible
     * stream
     */
    private PlaybackControl2 buildSubFrame() {
        // Created with 10, the same count as the steps in the tables updateVisibleStreams builds.
        // Those tables are filled later by getFrame(1, ...).
        this.topFrame = new AnimatedFrameSet(context, 10);
        topFrame.setElement(this.layout.findElement("top"));
        topFrame.prepareForward();

        this.topBGFrame = new AnimatedFrameSet(context, 10);
        topBGFrame.setElement(this.layout.findElement("topBG"));
        topBGFrame.prepareForward();

        this.bgFrame = new AnimatedFrameSet(context, 10);
        bgFrame.setElement(this.layout.findElement("bg"));
        bgFrame.prepareForward();

        this.maskFrame = new AnimatedFrameSet(context, 10);
        maskFrame.setElement(this.layout.findElement("mask"));
        maskFrame.prepareForward();

        this.groupFrame = new AnimatedFrameSet(context, 10);
        groupFrame.setElement(this.layout.findElement("group"));
        groupFrame.prepareForward();

        final CompositeSequence sequence =
                new FiveResourceCloser( this,context);
        // All five layers start at offset 0 so that they move together.
        sequence.addChild(this.groupFrame,0);
        sequence.addChild(this.topFrame,0);
        sequence.addChild(this.topBGFrame,0);
        sequence.addChild(this.bgFrame,0);
        sequence.addChild(this.maskFrame,0);
        return sequence;
    }

    /**
     * convenience method that generates the ticker value array for growing
     * or shrinking the y position, alpha, etc.
     *
     * @param from start value
     * @param to target value
     * @param step number of steps
     *
     * @return an array of values. The length will be <code>step</code>
     *
     */
    private static int[] interpolate( final int from, final int to, final int step ) {
        // step must be at least 2, since step 1 divides by zero. The division is done in float,
        // so the fraction is kept. From 0 to 100 in 10 steps, delta is about 11.1, giving 0, 11,
        // 22, ..., 88, and then exactly 100.
        float curValue = from;
        float delta = ( to - from ) / (float)( step - 1 );
        int[] values = new int[step];
        values[0] = from;
        for ( int index = 1; index < step-1; ++index ) {
            curValue += delta;
            values[index] = (int)curValue;
        }
        values[step-1] = to;
        return values;
    }

    /**
     * returns the frameset animation layer
     *
     * @param panel panel whose layer is returned
     */
    static AnimatedFrameSet getGroupFrame(final LayerPanel panel) {
        return panel.groupFrame;
    }

    /**
     * returns the frameset animation layer
     *
     * @param panel panel whose layer is returned
     */
    static AnimatedFrameSet getTopFrame(final LayerPanel panel) {
        return panel.topFrame;
    }

    /**
     * returns the frameset animation layer
     *
     * @param panel panel whose layer is returned
     */
    static AnimatedFrameSet getTopBGFrame(final LayerPanel panel) {
        return panel.topBGFrame;
    }

    /**
     * returns the frameset animation layer
     *
     * @param panel panel whose layer is returned
     */
    static AnimatedFrameSet getBgFrame(final LayerPanel panel) {
        return panel.bgFrame;
    }

    /**
     * returns the frameset animation layer
     *
     * @param panel panel whose layer is returned
     */
    static AnimatedFrameSet getMaskFrame(final LayerPanel panel) {
        return panel.maskFrame;
    }
}
