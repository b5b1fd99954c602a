package unnamed;

/**
 * Cycles through a list of clip points, playing each in turn.
 */
public class PlaylistCycler extends TimedSequence
{
   private UniversalMenuXlet player;
   
   /**
    * One entry per playlist slot. A value of -1 marks an empty slot, and onStart calls restart for
    * it instead of starting the timer.
    */
   private int[] clipPoints;
   private int playlistIndex;

   private LinkedNode cycleTimer;

   public PlaylistCycler(UniversalMenuXlet newPlayer, int[] clipTimes)
   {
      player = newPlayer;
      playlistIndex = 0;
      this.clipPoints = clipTimes;

      // Created with -1; onStart sets its index to the current clip point.
      cycleTimer = new CycleTimer( this, -1 );
   }

   protected void onResume()
   {
      if ( getCurrent() != null )
      {
         if ( getCurrent().isTransitioning() )
         {
            getCurrent().reset();
         }
      } else
      {
         player.returnToMainMenuOrTitle();
      }
   }

   protected void onStart()
   {
      // clipPoints must not be empty, or this index is out of range.
      cycleTimer.setIndex( clipPoints[playlistIndex] );

      if ( clipPoints[playlistIndex] != -1 )
      {
         cycleTimer.register();
      } else
      {
         // there is no clip at the current index
         restart();
      }
   }

   protected void onError()
   {
      player.abortPreview();
   }

   protected void onFinish()
   {
   }

   /**
    * Wraps to 0 after the last entry: with 3 points, 0, 1, 2, 0.
    */
   private void advanceIndex()
   {
      playlistIndex++;
      if ( playlistIndex >= clipPoints.length )
         playlistIndex = 0;

      Display.refreshGraphics();
      restart();
   }

   /**
    * Called when the cycle timer ends and the next content should be played.
    */
   static void advance(PlaylistCycler cycler)
   {
      cycler.advanceIndex();
   }
}
