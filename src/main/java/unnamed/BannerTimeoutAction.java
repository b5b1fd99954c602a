package unnamed;

/**
 * Hides the uControl banner once it has been shown for the time the menu keeps it up.
 */
class BannerTimeoutAction implements Action2 {

    private final UniversalMenuXlet xlet;

    BannerTimeoutAction(UniversalMenuXlet xlet) {
        this.xlet = xlet;
    }

    public void execute() {
        if (xlet.activeStreamer.isControllerFocused())
            xlet.activeStreamer.deactivate();
    }
}
