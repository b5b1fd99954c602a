/*
 * A BaseEngine whose key and media-time callbacks all do nothing, so key presses and time-position
 * events reaching it are dropped.
 */
package unnamed;

import java.awt.event.KeyEvent;

import org.davic.media.MediaTimePositionChangedEvent;

public class EmptyInputListener extends BaseEngine {
   public void onKeyPressed(KeyEvent keyEvent) {
   }

   public void onKeyReleased(KeyEvent keyEvent) {
   }

   public void onKeyTyped(KeyEvent keyEvent) {
   }

   public void onTimePositionChanged(MediaTimePositionChangedEvent event) {
   }
}
