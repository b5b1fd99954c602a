package unnamed;

import java.awt.event.KeyEvent;

public class MyScenesKeyPage extends VamPlaylist
{
    public MyScenesKeyPage(ExtendedPlayer extendedPlayer, PlaybackController playbackController, PlayItem playItem)
    {
        super(extendedPlayer, playbackController, playItem);
    }

    public void onPauseRequest()
    {
        pausePlayback();
    }

    public void onKeyPress(KeyEvent event)
    {
	// Key code 461 goes to handleMenuKey. All other keys take the playlist's default handling.
	if (event.getKeyCode() == 461)
	{
	    handleMenuKey();
	}
	else
	{
            super.onKeyPress(event);
	}
    }
}
