package unnamed;

import com.lormevio.bluray.msg.Message;

class ShowPlaybackBufferingMessage implements Message {
  private final PlayerCore player;

  ShowPlaybackBufferingMessage(PlayerCore player) {
    this.player = player;
  }

  public void dispatch() throws InterruptedException {
    PlaybackListener3 listener = player.getListener();
    if (listener != null) {
        // These are the same notifications as ShowStartBufferingMessage; only toString differs.
        listener.onBufferingProgress(0);
        listener.onShowBuffering();
    }
  }

  public String toString() {
    return "showBuffering during playback";
  }
}
