/*
 * Registers the side playlist if present, otherwise starts promo playback through
 * UniversalPlaylistCreation.
 */
package unnamed;

final class DismissPopupTask implements Runnable {

    public void run() {
        if (UniversalPlaylistCreation.getSidePlaylist() != null)
            UniversalPlaylistCreation.getSidePlaylist().register();
        else
            UniversalPlaylistCreation.runPromoPlayback();
    }
}
