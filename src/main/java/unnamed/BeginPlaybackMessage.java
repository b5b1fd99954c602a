/*
 * Dispatched message that tells the player's listener, if set, that buffering reached 100 and
 * playback begins at the stored position, then starts the player's engine whether or not a
 * listener exists.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class BeginPlaybackMessage implements Message {
  private final int startPosition;
  private final PlayerCore player;

  BeginPlaybackMessage(PlayerCore player, int startPosition) {
    this.player = player;
    this.startPosition = startPosition;
  }

  public void dispatch() throws InterruptedException {
    PlaybackListener3 listener = player.getListener();
    if (listener != null) {
      listener.onBufferingProgress(100);
      listener.onPlaybackBegins(startPosition);
    }
    PlaybackControl engine = PlayerCore.getEngine(player);
    engine.start();
  }

  public String toString() {
    return "beginPlayback";
  }
}
