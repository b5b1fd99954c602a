/*
 * Asks its playback scene to refresh, but only while the scene's player has no selection.
 */
package unnamed;

class GuardedStopAction implements Action2 {

  private final PlaybackScene session;

  GuardedStopAction(final PlaybackScene animationListener) {
    session = animationListener;
  }

  public void execute()
  {
    if(!session.getPlayer().hasSelection()) {
      session.requestRefresh();
    }
  }
}
