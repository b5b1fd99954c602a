package unnamed;

import java.awt.event.KeyEvent;

public class MyScenesKeyPage extends VamPlaylist
{
    public MyScenesKeyPage(BasePlayerScreen extendedPlayer, PlaybackController playbackController, PlayItem playItem)
    {
        super(extendedPlayer, playbackController, playItem);
    }

    public void onPauseRequest()
    {
        resume();
    }

    public void onKeyPress(KeyEvent event)
    {
	// Key code 461 goes to handleBackKey. All other keys take the playlist's default handling.
	if (event.getKeyCode() == 461)
	{
	    handleBackKey();
	}
	else
	{
            super.onKeyPress(event);
	}
    }
}
