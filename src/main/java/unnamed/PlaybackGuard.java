package unnamed;

/**
 * A static class that has the responsibility of enabling HD playback
 * if the source and the player support it.
 */
public class PlaybackGuard
{
   /**
    * Checks the current screen's content source, and HD capabilities of the player,
    * to determine if HD should be enabled.
    * @param screen The screen whose content source should be checked.
    */
   public static void enableHdIfAvailable(PlaybackScene screen)
   {
      // Only ever turns HD on. HD is not disabled here when either check fails.
      if (  (screen.getPlayItem().isHd() == true) &&   //the media we want to play is an HD source,
            GprRegisters.hasHdDevice() == true ) //and the player has a capable video device.
      {
         SequenceState.setHdEnabled( true );
      }
   }
}
