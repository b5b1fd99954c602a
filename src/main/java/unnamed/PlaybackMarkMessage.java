package unnamed;

import com.lormevio.bluray.msg.Message;

import org.bluray.media.PlaybackMarkEvent;

/**
 * A message that dispatches a playback mark event.
 */
class PlaybackMarkMessage implements Message
{

    private final PlaybackMarkEvent event;

    public PlaybackMarkMessage(final PlaybackMarkEvent event)
    {
        this.event = event;
    }

    public void dispatch()
    {
        // The event is kept from construction and handed to DiscSettings only when dispatch runs.
        DiscSettings.handlePlaybackMark(event);
    }

    public String toString()
    {
        // String.valueOf gives "null" for a null event.
        return String.valueOf(event);
    }

}
