package unnamed;

/**
 * Done action of the warning playlists: the fallback (all) playlist follows, or the end of the chain.
 */
final class RecoveryTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.runFallbackPlayback();
    }
}
