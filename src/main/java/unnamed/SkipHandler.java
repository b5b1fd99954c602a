package unnamed;

public class SkipHandler implements ValueListener
{
   /**
    * The object we will notify of various callbacks.
    */
   OpenSequenceController host;

   public SkipHandler(OpenSequenceController parent)
   {
      host = parent;
   }

   /**
    * Fired when a value is changed.
    */
   public void onValueSet(int value)
   {
      // Setting and clearing a value are handled the same way, and the value is ignored.
      onValueCleared(value);
   }

   /**
    * Resumes playback if possible, otherwise changes the state.
    */
   public void onValueCleared(int value)
   {
      // Resumes only while HD is not active, if background playback runs or an HD device exists.
      // Otherwise it changes to state 0.
      if ( host.getScreen().isBackgroundPlaying() &&
         ! SequenceState.isHdActive() )
      {
         host.getScreen().resumePlayback();

      }
      else if ( !SequenceState.isHdActive() &&
         GprRegisters.hasHdDevice() == true )
      {
         host.getScreen().resumePlayback();
      } else
      {
         ((ExtendedPlayer)host.getScreen()).changeState(0);
     }
   }
}
