package unnamed;

/**
 * Paginator that drops the ticker's pull-down ("pullDownGroup") into view page by page and pulls
 * it back up when dismissed, then lets the ticker's state machine carry on.
 */
public class ButtonView extends Paginator implements Activatable, Action2 {

    private ComponentContainer layout;
    private TickerScreen controller;
    private boolean closing;

    /**
     * One page per entry of lookupTable5, the pull-down's tops from closed (page 0) to open (last
     * page); the HandlerGroup fills that table before it builds its handlers. startX is not used:
     * the pull-down keeps the x its layout gave it.
     */
    public ButtonView(FrameScheduler scheduler, ComponentContainer layout, TickerScreen controller, int startX) {
        super(scheduler, HandlerGroup.lookupTable5.length);
        this.layout = layout;
        this.controller = controller;
        this.closing = false;
    }

    public void showPage(int page) {
        MenuItem group = layout.findElement("pullDownGroup");
        group.setVisible(true);
        group.setPosition(group.getLeft(), HandlerGroup.lookupTable5[page]);
    }

    /**
     * Puts the pull-down on the given page at once, without running; state 0 is closed.
     */
    public void setState(int page) {
        setPosition(page);
        showPage(page);
    }

    public void startForward() {
        closing = false;
        setListener(this);
        super.startForward();
    }

    /**
     * Runs back from the page shown now to the closed page 0.
     */
    public void dismiss() {
        closing = true;
        setListener(this);
        setRange(getPosition(), 0, 0, -1, false, 0);
        stop();
    }

    public void notifyPage(int page) {
    }

    /**
     * Once closed, the state machine goes on to state 2, which restarts the text scroller or,
     * while suspending, hides the pull-down and keeps suspending. An opened pull-down stays for
     * the feed's expanded display time (expandedFeedDisplayTimeInSeconds), then closes.
     */
    public void notifyEnd() {
        if (closing) {
            controller.getTickerHandler().transition(2);
        } else {
            ((MainScreen) controller.getPlayer()).cancelEvent(this);
            ((MainScreen) controller.getPlayer()).scheduleEvent(controller.getFeedList().getCount() * 1000L, this);
        }
    }

    /**
     * The display time is over: closes the pull-down (state 4) if it is still the one open.
     */
    public void execute() {
        if (controller.getTickerHandler().getState() == 3) {
            controller.getTickerHandler().transition(4);
        }
    }
}
