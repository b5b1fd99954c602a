/*
 * Message whose dispatch calls DiscSettings.applyUoMask. The package constructor ignores its
 * accessor argument and delegates to the private no-argument one.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class UoMaskTableChangedMessage implements Message {

   @Override
   public void dispatch() {
      DiscSettings.applyUoMask();
   }

   @Override
   public String toString() {
      return "UOMaskTableChanged";
   }

   // Access constructor for the enclosing code.
   UoMaskTableChangedMessage(SyntheticAccessor accessor) {
      this();
   }

   private UoMaskTableChangedMessage() {
   }
}
