/*
 * Action that stops playback on the playback scene it was given.
 */
package unnamed;

class FlushAction implements Action2 {

  private final PlaybackScene session;

  FlushAction(final PlaybackScene animationListener) {
    session = animationListener;
  }

  public void execute()
  {
    session.stopPlayback();
  }
}
