/*
 * Dispatched message that asks the player's listener, when one is set, to hide its buffering
 * indicator.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class HideBufferingMessage2 implements Message {
  private final PlayerCore player;

  HideBufferingMessage2(PlayerCore player) {
    this.player = player;
  }

  public void dispatch() throws InterruptedException {
    PlaybackListener3 listener = player.getListener();
    if (listener != null)
        listener.onHideBuffering();
  }

  public String toString() {
    return "hideBuffering";
  }
}
