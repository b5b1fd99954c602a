package unnamed;

/**
 * A Paginator that draws nothing for its pages.
 */
class ListNavigator extends Paginator {
    private final HandlerGroup screen;

    ListNavigator(HandlerGroup screen, ViewHost device, int listSize) {
        super(device, listSize);
        this.screen = screen;
    }

    /**
     * Nothing is drawn, so only the listener callbacks and position tracking have any effect.
     */
    public void showPage(int index) { }
}
