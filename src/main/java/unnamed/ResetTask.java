/*
 * Runnable that calls UniversalPlaylistCreation.playSecondaryPlaylist when run.
 */
package unnamed;

final class ResetTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.playSecondaryPlaylist();
    }
}
