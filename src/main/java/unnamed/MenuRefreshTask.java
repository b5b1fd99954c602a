package unnamed;

/**
 * Plays the top menu once the menus have loaded, for a top menu request that came before (see
 * {@link UniversalMenuXlet#openWarningMenu()}).
 */
class MenuRefreshTask implements Runnable {

    private final UniversalMenuXlet xlet;

    MenuRefreshTask(UniversalMenuXlet xlet) {
        this.xlet = xlet;
    }

    public void run() {
        xlet.getMenuScreen().reset();
    }
}
