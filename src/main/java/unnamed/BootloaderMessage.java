/*
 * Holds a bootloader state for later dispatch: states 0 to 3, 5, 6, 400 and 401 call the proxy
 * target's onBootloaderCompleted with true and that state, while any other state, such as 4, is
 * only logged.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;
import com.lormevio.bluray.universal.bootloader.BootloaderProxy;

public class BootloaderMessage implements Message {
   private int state;
   private final BootloaderProxy proxy;

   public BootloaderMessage(BootloaderProxy proxy, int initialState) {
      this.proxy = proxy;
      this.state = initialState;
   }

   public void dispatch() throws InterruptedException {
      Logger.log(2, "BootloaderMessage - dispatch - state = " + this.state);
      switch(this.state) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 400:
      case 401:
         BootloaderProxy.getTarget(this.proxy).onBootloaderCompleted(true, this.state);
         break;
      default:
         break;
      }
   }
}
