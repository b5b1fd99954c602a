/*
 * If the player has no selection, registers the scene's keys and then removes the scene as the
 * player's key listener.
 */
package unnamed;

class GuardedUpdateAction implements Action2 {

  private final PlaybackScene session;

  GuardedUpdateAction(final PlaybackScene animationListener) {
    session = animationListener;
  }

  public void execute()
  {
    if(!session.getPlayer().hasSelection()) {
      session.registerKeys();
      session.getPlayer().removeKeyListener(session);
    }
  }
}
