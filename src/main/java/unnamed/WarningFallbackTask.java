package unnamed;

/**
 * Done action of the international warnings when they are the post-feature playlists: the warning playlists of the disc follow.
 */
final class WarningFallbackTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.playWarningPlaylist();
    }
}
