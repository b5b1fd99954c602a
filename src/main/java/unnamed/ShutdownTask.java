/*
 * Runnable that calls UniversalPlaylistCreation.playIntroPlaylist when run.
 */
package unnamed;

final class ShutdownTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.playIntroPlaylist();
    }
}
