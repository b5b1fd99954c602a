package unnamed;

/**
 * Done action of the video playlists in the intro chain: the intro list plays next.
 */
final class VamCompleteTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.playIntroPlaylists();
    }
}
