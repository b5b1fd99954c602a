package framework;

import javax.media.Player;

/**
 * Told by a player factory about each JMF player it creates and, before it is closed, each player
 * it releases.
 */
public interface PlayerFactoryListener {

   void onPlayerCreated(Player player);

   void onPlayerDestroyed(Player player);
}
