/*
 * Checked exception that carries only a message.
 */
package unnamed;

class XletException extends Exception {
   public XletException(String message) {
      super(message);
   }
}
