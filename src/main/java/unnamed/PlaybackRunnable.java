/*
 * Wraps a player so that running this Runnable calls the player's fallbackToMenu.
 */
package unnamed;

class PlaybackRunnable implements Runnable
{
    
    private final UniversalMenuXlet player;
    
    PlaybackRunnable(UniversalMenuXlet player)
    {
        this.player = player;
    }
    
    public void run()
    {
        this.player.fallbackToMenu();
    }
}
