/*
 * Read-only view of a playback position: index and count, start and end times, position, duration,
 * flags and title.
 */
package unnamed;

public abstract interface PlaybackClock
{
  public abstract int getIndex();

  public abstract int getCount();

  public abstract long getStartTime();

  public abstract long getEndTime();

  public abstract long getPosition();

  public abstract long getDuration();

  public abstract int getFlags();

  public abstract String getTitle();
}
