/*
 * Runnable that starts the video playlist when run.
 */
package unnamed;

final class ReloadTask implements Runnable {
   public void run() {
      UniversalPlaylistCreation.playVideoPlaylist();
   }
}
