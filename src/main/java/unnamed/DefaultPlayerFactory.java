/*
 * Creates JMF players, either from a media locator or from disc settings for an xlet context, and
 * reports each created and released player to one optional listener.
 */
package unnamed;

import framework.PlayerFactoryListener;

import java.io.IOException;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.xlet.XletContext;

public class DefaultPlayerFactory implements PlayerFactory {
   private PlayerFactoryListener listener;

   public Player createPlayer(MediaLocator locator) throws IOException, NoPlayerException {
      Player player = Manager.createPlayer(locator);
      // Reached only when creation succeeded, so a failed create sends no notification.
      this.notifyCreated(player);
      return player;
   }

   public Player createPlayerFor(XletContext context) throws ServiceContextException {
      Player player = DiscSettings.createPlayer(context);
      this.notifyCreated(player);
      return player;
   }

   public void release(Player player) {
      // The listener is told before close is called on the player.
      this.notifyDestroyed(player);
      player.close();
   }

   /**
    * Replaces any earlier listener; null turns notifications off.
    */
   public void setListener(PlayerFactoryListener listener) {
      this.listener = listener;
   }

   protected void notifyCreated(Player player) {
      if (listener != null) {
         listener.onPlayerCreated(player);
      }

   }

   protected void notifyDestroyed(Player player) {
      if (listener != null) {
         listener.onPlayerDestroyed(player);
      }

   }
}
