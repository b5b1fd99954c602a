package unnamed;

/**
 * Switches the player mode or refreshes its screen when a value changes.
 */
public class StopOnEventListener implements ValueListener {
  OpenSequenceController activeHandler;

  public StopOnEventListener(OpenSequenceController handler) {
    activeHandler = handler;
  }

  /**
   * {@inheritDoc}
   */
  public void onValueSet(int oldValue) {
    // Setting and clearing a value are handled alike.
    onValueCleared(oldValue);
  }

  /**
   * {@inheritDoc}
   */
  public void onValueCleared(int oldValue) {
    // The mode is reset only when the player is neither enabled nor holding resources; the player
    // must be an ExtendedPlayer.
    if (!activeHandler.getPlayer().enabled && activeHandler.getPlayer().getResources() == null) {
      ((ExtendedPlayer)activeHandler.getPlayer()).setMode(0);
    } else {
      // show the display and refresh the screen
      Display.show();
      activeHandler.getPlayer().getMenuScreen().refresh();
    }
  }
}
