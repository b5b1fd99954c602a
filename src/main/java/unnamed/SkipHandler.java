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
      // Resumes only while HD (3D) is not active, if playback runs or the display is 3D capable.
      // Otherwise it changes to mode 0.
      if ( ((ExtendedPlayer)host.getPlayer()).isPlaying() &&
         ! SequenceState.isHdActive() )
      {
         ((ExtendedPlayer)host.getPlayer()).playBackward();

      }
      else if ( !SequenceState.isHdActive() &&
         Stereo3DSupport.isDisplay3DCapable() == true )
      {
         ((ExtendedPlayer)host.getPlayer()).playBackward();
      } else
      {
         ((ExtendedPlayer)host.getPlayer()).setMode(0);
     }
   }
}
