/*
 * Creates JMF Players either from a MediaLocator or for an Xlet context, and releases Players that
 * are no longer needed.
 */
package unnamed;

import java.io.IOException;

import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.xlet.XletContext;

public interface PlayerFactory {

   Player createPlayer(MediaLocator mediaLocator)
           throws IOException, NoPlayerException;

   Player createPlayerFor(XletContext xletContext)
           throws ServiceContextException;

   void release(Player player);

}
