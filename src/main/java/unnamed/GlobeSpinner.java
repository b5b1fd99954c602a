/*
 * Drives a looping globe animation from a paginator. Each even page swaps the image of the sprite
 * named globe in the player context to the next of 47 frames, so every frame stays up for two
 * pages. One of two glyph tables is chosen by WidgetManager.popIn, once, at construction. The
 * spinner is its own paginator listener; when the paginator reports an end, notifyEnd restarts it
 * forward from the first frame, so it runs until stop is called, and stop also rewinds the frame
 * counter.
 */
package unnamed;

/**
 * GlobeSpinner class handles the animation of the globe spinner.
 * Uses a list of globe glyphs in various positions to simulate spinning.
 */
public class GlobeSpinner extends Paginator implements Activatable {

    private ComponentContainer playerContext;
    private ImageFrame[] iconFrames;
    /**
     * Index of the next frame to show; stop, startForward and the wraparound in showPage all reset
     * it to 0.
     */
    private int cycleIndex;

    public GlobeSpinner(FrameScheduler frameScheduler, ComponentContainer playerContext) {
        // Passes Integer.MAX_VALUE as the paginator's second argument; any end that is still
        // reported is turned into a restart by notifyEnd.
        super(frameScheduler, Integer.MAX_VALUE);
        this.playerContext = playerContext;
        if (WidgetManager.popIn) {
            iconFrames = new ImageFrame[]{
                    TickerGlyphs.globeAnim01, TickerGlyphs.globeAnim02, TickerGlyphs.globeAnim03, TickerGlyphs.globeAnim04,
                    TickerGlyphs.globeAnim05, TickerGlyphs.globeAnim06, TickerGlyphs.globeAnim07, TickerGlyphs.globeAnim08,
                    TickerGlyphs.globeAnim09, TickerGlyphs.globeAnim10, TickerGlyphs.globeAnim11, TickerGlyphs.globeAnim12,
                    TickerGlyphs.globeAnim13, TickerGlyphs.globeAnim14, TickerGlyphs.globeAnim15, TickerGlyphs.globeAnim16,
                    TickerGlyphs.globeAnim17, TickerGlyphs.globeAnim18, TickerGlyphs.globeAnim19, TickerGlyphs.globeAnim20,
                    TickerGlyphs.globeAnim21, TickerGlyphs.globeAnim22, TickerGlyphs.globeAnim23, TickerGlyphs.globeAnim24,
                    TickerGlyphs.globeAnim25, TickerGlyphs.globeAnim26, TickerGlyphs.globeAnim27, TickerGlyphs.globeAnim28,
                    TickerGlyphs.globeAnim29, TickerGlyphs.globeAnim30, TickerGlyphs.globeAnim31, TickerGlyphs.globeAnim32,
                    TickerGlyphs.globeAnim33, TickerGlyphs.globeAnim34, TickerGlyphs.globeAnim35, TickerGlyphs.globeAnim36,
                    TickerGlyphs.globeAnim37, TickerGlyphs.globeAnim38, TickerGlyphs.globeAnim39, TickerGlyphs.globeAnim40,
                    TickerGlyphs.globeAnim41, TickerGlyphs.globeAnim42, TickerGlyphs.globeAnim43, TickerGlyphs.globeAnim44,
                    TickerGlyphs.globeAnim45, TickerGlyphs.globeAnim46, TickerGlyphs.globeAnim47};
        } else {
            iconFrames = new ImageFrame[]{
                    TickerGraphics.globe00Image, TickerGraphics.globe01Image, TickerGraphics.globe02Image,
                    TickerGraphics.globe03Image, TickerGraphics.globe04Image, TickerGraphics.globe05Image,
                    TickerGraphics.globe06Image, TickerGraphics.globe07Image, TickerGraphics.globe08Image,
                    TickerGraphics.globe09Image, TickerGraphics.globe10Image, TickerGraphics.globe11Image,
                    TickerGraphics.globe12Image, TickerGraphics.globe13Image, TickerGraphics.globe14Image,
                    TickerGraphics.globe15Image, TickerGraphics.globe16Image, TickerGraphics.globe17Image,
                    TickerGraphics.globe18Image, TickerGraphics.globe19Image, TickerGraphics.globe20Image,
                    TickerGraphics.globe21Image, TickerGraphics.globe22Image, TickerGraphics.globe23Image,
                    TickerGraphics.globe24Image, TickerGraphics.globe25Image, TickerGraphics.globe26Image,
                    TickerGraphics.globe27Image, TickerGraphics.globe28Image, TickerGraphics.globe29Image,
                    TickerGraphics.globe30Image, TickerGraphics.globe31Image, TickerGraphics.globe32Image,
                    TickerGraphics.globe33Image, TickerGraphics.globe34Image, TickerGraphics.globe35Image,
                    TickerGraphics.globe36Image, TickerGraphics.globe37Image, TickerGraphics.globe38Image,
                    TickerGraphics.globe39Image, TickerGraphics.globe40Image, TickerGraphics.globe41Image,
                    TickerGraphics.globe42Image, TickerGraphics.globe43Image, TickerGraphics.globe44Image,
                    TickerGraphics.globe45Image, TickerGraphics.globe46Image};
        }
        setListener(this);
    }

    public void stop() {
        cycleIndex = 0;
        super.stop();
    }

    public void showPage(int page) {
        if (page % 2 == 0) {
            // Wraps before indexing, so the modulo below never changes the value: after frame 46
            // is shown on page 92, page 94 shows frame 0 again.
            if (cycleIndex > iconFrames.length - 1) {
                cycleIndex = 0;
            }
            ((ImageSprite) playerContext.findElement("globe")).setImage(iconFrames[cycleIndex % iconFrames.length]);
            cycleIndex++;
        }
    }

    public void notifyPage(int page) {
    }

    public void startForward() {
        cycleIndex = 0;
        // Registration is repeated before each run, not only in the constructor.
        setListener(this);
        super.startForward();
    }

    public void notifyEnd() {
        // Restarting here makes the animation loop, and the frame counter goes back to 0 on each
        // restart.
        startForward();
    }
}
