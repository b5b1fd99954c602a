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
      if (  (screen.getTitle().is3D() == true) &&   //the media we want to play is a 3D source,
            Stereo3DSupport.isDisplay3DCapable() == true ) //and the display can show it.
      {
         SequenceState.setHdEnabled( true );
      }
   }
}
