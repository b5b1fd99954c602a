package unnamed;

/**
 * Done action of the kind-95 extras playlist: the controller returns to the top menu.
 */
final class ShutdownTask3 implements Runnable {
    private final UniversalController controller;

    ShutdownTask3(UniversalController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.reset();
    }
}
