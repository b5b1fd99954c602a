/*
 * Frame scheduler that, on each step, asks its main screen to poll a frame.
 */
package unnamed;

final class RepaintTask extends FrameScheduler
{
  
  private final MainScreen owner;
  
  RepaintTask(final MainScreen owner, final int frameRate)
  {
    super(frameRate);
    this.owner = owner;
  }
  
  protected void step()
  {
    owner.pollFrame();
  }
}
