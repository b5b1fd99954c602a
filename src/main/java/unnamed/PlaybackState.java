/*
 * Interface for a playback state record: lifecycle calls such as reset, start, stop and resume,
 * alongside paired getters and setters for stream numbers, position, duration, state, index,
 * count, offset and flags such as paused, ready and enabled. Setters for visible and limit have no
 * matching getter here.
 */
package unnamed;

public interface PlaybackState {

  void reset();

  boolean isEnabled();

  void start();

  void stop();

  int getAudioStream();

  void setAudioStream(final int i);

  int getSubtitlesStream();

  void setSubtitlesStream(final int i);

  boolean isShowingSubtitles();

  void setShowingSubtitles(final boolean b);

  long getPosition();

  void setPosition(final long l);

  int getFeatureVersion();

  void setFeatureVersion(final int i);

  boolean isPaused();

  void resume();

  int getDuration();

  void setDuration(final int i);

  int getState();

  void setState(final int i);

  boolean isReady();

  void setReady(final boolean b);

  void setEnabled(final boolean b);

  int getIndex();

  void setIndex(final int i);

  void setPaused(final boolean b);

  int getCount();

  void setCount(final int i);

  void setVisible(final boolean b);

  void setOffset(final int newOffset);

  int getOffset();

  void setLimit(final int i);

  /** The secondary audio stream number saved with the feature state. */
  int getLayer();

  void setLayer(final int i);
}
