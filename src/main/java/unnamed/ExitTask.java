package unnamed;

/**
 * Done action of the main feature: the post-feature playlist is marked pending and the controller
 * returns to the top menu, whose title start plays it.
 */
final class ExitTask implements Runnable {
    private final UniversalController controller;

    ExitTask(UniversalController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.setPostPlaylistPending(true);
        controller.reset();
    }
}
