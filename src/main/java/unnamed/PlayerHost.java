package unnamed;

import com.lormevio.bluray.msg.Message;

/**
 * An interface for the player host.
 *
 */
public interface PlayerHost extends BaseListener, PlaybackCallbacks {

  /**
   * Sets up the display.
   *
   * @param info     the described info
   * @param control  the player control
   */
  void setupDisplay(Described info, PlayerControl control);

  /**
   * Notifies the player of a start.
   */
  void onStart2();

  /**
   * Notifies the player of a stop.
   */
  void onStop3();

  /**
   * Notifies the player of a pause.
   */
  void onPause();

  /**
   * Notifies the player of a resume.
   */
  void onResume();

  /**
   * Sets the looping state of the player.
   */
  void setLooping(boolean repeating);

  /**
   * Resets the player.
   */
  void reset();

  /**
   * Releases the player.
   */
  void release();

  /**
   * Notify the player of a playback error
   */
  void reportError(Throwable error);

  /**
   * Gets the current segment.
   */
  DownloadTask getCurrentSegment();

  /**
   * Ask the player if it is able to begin playback
   */
  boolean isReady();

  /**
   * Gets the player's download session.
   */
  DownloadChunkList getSession();

  /**
   * Ask the player if this input is the proper one
   */
  boolean accepts(StreamInfo source);

  /**
   * Ask the player if it is currently playing back video
   */
  boolean isPlaying();

  /**
   * Ask the player if the current input is seekable
   */
  boolean isSeekable();

  /**
   * Ask the player if the given resource is available
   */
  boolean checkResource(String id, int type);

  /**
   * Ask the player if it is in a transitional state
   */
  boolean isTransitioning();

  /**
   * Ask the player if it is live.
   */
  boolean isLive();

  /**
   * Tell the player to set itself active
   */
  void setActive(boolean isActive);

  /**
   * Gets the engine property.
   *
   * @return the engine property
   */
  PlaybackControl getEngine();

  /**
   * Posts a message to the player.
   *
   * @param message the message to post
   */
  void post(Message message);

  /**
   * Gets the content item for the given source.
   */
  ContentItem openSource(StreamDescriptor source);

  /**
   * Checks whether the player has a source.
   */
  boolean hasSource();

  /**
   * Gets the controller.
   *
   * @return the controller
   */
  ResponseListener getController();

  /**
   * Ask the player whether the viewer skipped the segment it was playing since it was last asked.
   */
  boolean wasPlayingSegmentSkipped();

  /**
   * Ask the player whether at least the given number of chunks of the given stream are buffered.
   */
  boolean hasBufferedChunks(String streamId, int numChunks);

  /**
   * Hands the player the trick-play track of the content being streamed.
   */
  void addTrack(EventSink track);
}
