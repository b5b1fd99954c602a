/*
 * A playlist screen that sets the player's angle from the action code for pendingKey. It does so
 * when an unconsumed key with code 461 arrives, and at the end of propagate. Before that,
 * propagate stops the jump handler and reports stop, audio and subtitle analytics for the current
 * index.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class VamPlaylistScreen extends VamPlaylist
{
	private int pendingKey;

	public VamPlaylistScreen(BasePlayerScreen player,
			UniversalController controller, PlayItem item)
	{
		super(player, controller, item);
	}

	public void onKeyPress(KeyEvent event)
	{
		if (event.isConsumed())
			return;

		if (event.getKeyCode() == 461)
			getPlayer().setAngle(ActionCode.fromValue(pendingKey));
	}

	public void onPauseRequest()
	{
		skipVamSend = UniversalController.defaultSkipVamSend;
		resume();
	}

	public void propagate()
	{
		player3.stopJumpHandler();
		// Reporting failures are logged and swallowed, so the angle is still set after the try.
		try
		{
			String id = AnalyticsNames.getInstance().getNameById(getIndex());
			if (id != null && !id.equals(""))
			{
				PlaybackReporter.reportVamPlaybackStopped(player3, id);

				PlaybackReporter.reportVamAudio(player3, id, getChapter(
						getAudioStreamIndex()), getTitle().getIndex());
				if (isSubtitleEnabled())
				{
					PlaybackReporter.reportVamSubtitle(player3, id,
							getButton(getAudioStream()),
							getTitle().getIndex());
				}
			}
		}
		catch (Exception e)
		{
			Logger.log(4,
					"Exception in checking stream from vam playlist - onMediaEnd");
		}

		getPlayer().setAngle(ActionCode.fromValue(pendingKey));
	}
}
