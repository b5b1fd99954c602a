package unnamed;

/**
 * Done action set on every dub playlist slot: the post-feature playlist follows.
 */
final class AudioSetupTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.continueWithPostFeaturePlaylist2();
    }
}
