package unnamed;

import java.awt.event.KeyEvent;

public class PlayerKeyHandler extends PlaybackScene
{
   /**
    * Static, so it holds the construction time of the most recent instance.
    */
   public static long startTime;

   private final UniversalController player2;

   /**
    * Creates a new KeyHandler which reacts to keyevents on the preload screen.
    * @param parent The player hosting the preload screen
    * @param eventManager The controller of the playback
    * @param contentSource ContentSource for the preload screen
    */
   public PlayerKeyHandler(BasePlayerScreen parent, UniversalController eventManager, PlayItem contentSource)
   {
      super(parent, contentSource);
      this.player2 = eventManager;

      PlayerKeyHandler.startTime = Clock.getInstance().currentTime();

      // Linked to itself, so the preload playlist plays again each time it ends until a key
      // leaves it.
      setNext((LinkedNode) this);
   }

   public void handleKeyEvent(KeyEvent evt)
   {
      // consume the key, so that the screen behind us on the stack
      // does not handle it.
      evt.consume();

      // We've received a key event for this screen.
      UniversalController.noKeysReceived = false;

      // Set only around exitPreload. It stays set if exitPreload throws.
      UniversalController.keyExitRequested = true;

      // Only a PlaybackSession is marked interrupted.
      if (player2.getActiveSession() instanceof PlaybackSession)
      {
         ((PlaybackSession)player2.getActiveSession()).setInterrupted(true);
      }

      // tell the UniversalController to leave the preload screen.
      player2.playTitlePlaylist();

      // clean up
      UniversalController.keyExitRequested = false;
   }
}
