package unnamed;

/**
 * Done action of the international warning playlists: the warning playlists of the disc follow.
 */
final class WarningPlayTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.playWarningPlaylist();
    }
}
