/*
 * Runnable that, when run, starts the dub playlist through UniversalPlaylistCreation.
 */
package unnamed;

final class SystemResetTask implements Runnable {

    public void run() {
        UniversalPlaylistCreation.playDubPlaylist();
    }
}
