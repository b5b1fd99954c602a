/*
 * Message that, when dispatched, calls onClose on the listener given at construction. toString
 * returns the name ReadyForPlayback.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class ReadyForPlaybackMessage implements Message {

   private final PlayerCore player;
   private MenuListener listener;

   public ReadyForPlaybackMessage(PlayerCore player, MenuListener listener) {
      this.player = player;
      this.listener = listener;
   }

   public void dispatch() throws InterruptedException {
      listener.onClose();
   }

   public String toString() {
      return "ReadyForPlayback";
   }
}
