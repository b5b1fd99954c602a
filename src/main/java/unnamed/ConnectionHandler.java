/*
 * A playback queue whose findTitle and createView both return a new SingleSegmentTrickPlayControl
 * over this queue and the given player; the add methods here have empty bodies.
 */
package unnamed;

public class ConnectionHandler extends PlaybackQueue
{  

  protected ConnectionHandler(final Described item, final DownloadTask task)
  {
    super(item);
    add(task);
  }
  
  public synchronized void add(MediaSource source) {}
  
  public synchronized void addWithMode(MediaSource source, StreamMode options) {}
  
  public synchronized void addWithOffset(MediaSource source, StreamMode options, long offset) {}
  
  public PlaybackCallbacks findTitle(final PlayerHost player)
  {
    return new SingleSegmentTrickPlayControl(this, player);
  }
  
  public PlaybackCallbacks createView(final PlayerHost player)
  {
    return new SingleSegmentTrickPlayControl(this, player);
  }
}
