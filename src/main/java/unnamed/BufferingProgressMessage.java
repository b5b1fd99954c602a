/*
 * Dispatched message that passes one buffering percentage to the player's listener, skipped when
 * none is set; toString gives "onBufferingProgress: " plus the percentage, e.g.
 * "onBufferingProgress: 40".
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class BufferingProgressMessage implements Message {
  private final int percent;
  private final PlayerCore player;

  BufferingProgressMessage(PlayerCore player, int percent) {
    this.player = player;
    this.percent = percent;
  }

  public void dispatch() throws InterruptedException {
    PlaybackListener3 listener = player.getListener();
    if (listener != null)
        listener.onBufferingProgress(percent);
  }

  public String toString() {
    return new StringBuffer()
      .append("onBufferingProgress")
      .append(": ")
      .append(percent)
      .toString();
  }
}
