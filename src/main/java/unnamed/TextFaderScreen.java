/*
 * Paginated animation that moves the text fader and scroll bar background of a ticker layout page
 * by page. It registers itself as the Paginator listener, so showPage, notifyPage and notifyEnd
 * come back here. startForward and startBackward set a flag that notifyEnd turns into ticker
 * handler state 2 or 6.
 */
package unnamed;

public class TextFaderScreen extends Paginator implements Activatable {
    private ComponentContainer layout;
    private TickerScreen controller;
    private boolean paused;

    public TextFaderScreen(FrameScheduler scheduler, ComponentContainer layout, TickerScreen controller, int startX, int startY) {
        super(scheduler, WidgetManager.popIn ? 1 : 24);
        this.controller = controller;
        this.layout = layout;

        // In pop-in mode the fader is placed relative to the given start point; otherwise fixed
        // coordinates are used and startX and startY are ignored.
        int textX = WidgetManager.popIn ? startX + 108 : 1708;
        int textY = WidgetManager.popIn ? startY + 16 : 185;
        layout.findElement("textFader").setPosition(textX, textY);

        paused = false;

        setListener(this);
    }

    public void showPage(int index) {
        // While fading, the fader stays hidden; otherwise it shows from page 1 on.
        if (controller.isFade())
            layout.findElement("textFader").setVisible(false);
        else
            layout.findElement("textFader").setVisible(index > 0);

        layout.findElement("barGroup").setVisible(true);
        layout.findElement("bar_Mask").setVisible(true);

        // The default layout steps positions once every 6 pages, so index 13 reads
        // lookupTable0[2]; the alternate layout has one table entry per page.
        if (!TickerScreen.altLayout) {
            layout.findElement("textFader").setPosition(HandlerGroup.lookupTable0[index / 6], layout.findElement("textFader").getTop());
            layout.findElement("scrollBar_BG").setPosition(HandlerGroup.lookupTable0[index / 6], layout.findElement("scrollBar_BG").getTop());
        }
        else {
            layout.findElement("textFader").setPosition(HandlerGroup.lookupTable1[index], layout.findElement("textFader").getTop());
            layout.findElement("scrollBar_BG").setPosition(HandlerGroup.lookupTable1[index], layout.findElement("scrollBar_BG").getTop());
        }
    }

    public void startForward() {
        paused = true;
        super.startForward();
    }

    public void startBackward() {
        paused = false;
        try {
            // The current position and 0 are handed to setRange before stopping; any exception is
            // only logged.
            this.setRange(getPosition(), 0, 0, -1, false, 0);
            this.stop();
        } catch (Exception e) {
            DebugLog.log(2, "e = " + e);
        }
    }

    public void notifyPage(int index) {

    }

    /**
     * paused is true only after startForward, so a forward run ends in state 2 and a backward one
     * in state 6.
     */
    public void notifyEnd() {
        if (paused)
            controller.getTickerHandler().setState(2);
        else
            controller.getTickerHandler().setState(6);
    }
}
