package unnamed;

/**
 * Plays the feature playlist with the fixed id on the menu screen when run, once the menus have
 * loaded (see {@link UniversalMenuXlet#openMenuAt(int)}).
 */
class IndexedRunnable implements Runnable {
    private final int index;
    private final UniversalMenuXlet menu;

    IndexedRunnable(UniversalMenuXlet menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    public void run() {
        menu.getMenuScreen().removeAt(index);
    }
}
