/*
 * Runnable that starts the audio playlist when run.
 */
package unnamed;

final class RefreshTask2 implements Runnable {
   public void run() {
      UniversalPlaylistCreation.playAudioPlaylist();
   }
}
