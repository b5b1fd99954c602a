/*
 * Runnable that calls UniversalPlaylistCreation.playIntroPlaylist when run.
 */
package unnamed;

final class CleanupTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.playIntroPlaylist();
    }
}
