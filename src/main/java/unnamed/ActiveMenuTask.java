/*
 * Registers the promo playlist when one exists, otherwise falls back to checking the intro state.
 */
package unnamed;

final class ActiveMenuTask implements Runnable {

    public void run() {
        if (UniversalPlaylistCreation.getPromoPlaylist() != null)
            UniversalPlaylistCreation.getPromoPlaylist().register();
        else
            UniversalPlaylistCreation.checkIntroState();
    }
}
