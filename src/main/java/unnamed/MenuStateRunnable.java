/*
 * Sets mode 6 when the player is international or skips the disc check, 1 when a hybrid is
 * required, and 0 otherwise; the player must be a BasePlayerScreen.
 */
package unnamed;

/**
 * Sets the player's mode from its flags.
 */
final class MenuStateRunnable implements Runnable {
    public void run() {
        if (UniversalPlaylistCreation.getPlayer().isInternational() ||
                UniversalPlaylistCreation.getPlayer().isDiscCheckSkipped()) {
            ((BasePlayerScreen)UniversalPlaylistCreation.getPlayer()).setMode(6);
        } else if (UniversalPlaylistCreation.getPlayer().isHybridRequired()) {
            ((BasePlayerScreen)UniversalPlaylistCreation.getPlayer()).setMode(1);
        } else {
            ((BasePlayerScreen)UniversalPlaylistCreation.getPlayer()).setMode(0);
        }
    }
}
