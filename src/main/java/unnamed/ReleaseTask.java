/*
 * Runnable that calls UniversalPlaylistCreation.playSecondaryPlaylist when run.
 */
package unnamed;

final class ReleaseTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.playSecondaryPlaylist();
    }
}
