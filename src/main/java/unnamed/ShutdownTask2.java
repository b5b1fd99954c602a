/*
 * Plays the intro playlist or the next one unless the player is international or skipped the disc
 * check; otherwise it sets mode 6.
 */
package unnamed;

final class ShutdownTask2 implements Runnable {
   public void run() {
      if (!UniversalPlaylistCreation.getPlayer().isInternational() && !UniversalPlaylistCreation.getPlayer().isDiscCheckSkipped()) {
         UniversalPlaylistCreation.playIntroPlaylistOrNext();
      } else {
         ((BasePlayerScreen)UniversalPlaylistCreation.getPlayer()).setMode(6);
      }

   }
}
