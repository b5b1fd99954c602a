package unnamed;

/**
 * Done action of the dub playlist played after the feature: the post-feature playlist follows.
 */
final class MainPlaybackTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.continueWithPostFeaturePlaylist2();
    }
}
