/*
 * Playback scene that schedules itself with the player at PlayerKeyHandler.startTime when resized,
 * and resets the controller model in execute only while active. onSuspend and reattach cancel the
 * pending event first. getPlayer() must return a MainScreen, or the casts throw
 * ClassCastException.
 */
package unnamed;

public class SessionScreen extends PlaybackScene
implements Action2
{
  private final UniversalController model;

  public SessionScreen(BasePlayerScreen screen, UniversalController model, PlayItem item)
  {
    super(screen, item);
    this.model = model;
  }

  public void onPauseRequest()
  {
    register();
  }

  public void onResize()
  {
    super.onResize();
    ((MainScreen)getPlayer()).scheduleEvent(PlayerKeyHandler.startTime, this);
  }

  public void execute()
  {
    if(isActive())
      this.model.reset();
  }

  public void onSuspend()
  {
    ((MainScreen)getPlayer()).cancelEvent(this);
    super.onSuspend();
  }

  public void reattach()
  {
    ((MainScreen)getPlayer()).cancelEvent(this);
    ((MainScreen)getPlayer()).scheduleEvent(PlayerKeyHandler.startTime, this);
  }
}
