package unnamed;

/**
 * Done action of a play-item feature playlist: as at the end of the feature, the post-feature
 * playlist is marked pending and the controller returns to the top menu, where it plays.
 */
final class PlayItemDoneTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.getController().setPostPlaylistPending(true);
        UniversalPlaylistCreation.getController().reset();
    }
}
