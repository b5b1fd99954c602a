/*
 * Plays the secondary playlist when the title of the pre-feature playlist at titleIndex reports
 * kind 13, and the post-feature playlist otherwise; titleIndex must lie inside that array.
 */
package unnamed;

final class DiscTypeRunnable implements Runnable {
    private final int titleIndex;

    DiscTypeRunnable(int titleIndex) {
        this.titleIndex = titleIndex;
    }

    /**
     * Plays one of two playlists depending on the title's type.
     */
    public void run() {
        if (UniversalPlaylistCreation.getPreFeaturePlaylists()[this.titleIndex].getTitle().getKind() == 13) {
            UniversalPlaylistCreation.playSecondaryPlaylist();
        } else {
            UniversalPlaylistCreation.playPostFeaturePlaylist();
        }
    }
}
