package unnamed;

/**
 * Selects the fixed index on the menu screen when run.
 */
class IndexedRunnable implements Runnable {
    private final int index;
    private final UniversalMenuXlet menu;

    IndexedRunnable(UniversalMenuXlet menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    public void run() {
        menu.getMenuScreen().select(index);
    }
}
