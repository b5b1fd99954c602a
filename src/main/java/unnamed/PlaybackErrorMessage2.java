/*
 * Dispatched message that hands a playback failure to the player's listener when one is set. Its
 * toString reads the error's class name, so it needs a non-null error.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class PlaybackErrorMessage2 implements Message {
  private final Throwable error;
  private final PlayerCore player;

  PlaybackErrorMessage2(PlayerCore player, Throwable error) {
    this.player = player;
    this.error = error;
  }

  public void dispatch() throws InterruptedException {
    PlaybackListener3 listener = player.getListener();
    if (listener != null)
        listener.onFailure(error);
  }

  public String toString() {
    return new StringBuffer()
      .append("onPlaybackError")
      .append(" ")
      .append(error.getClass().getName())
      .toString();
  }
}
