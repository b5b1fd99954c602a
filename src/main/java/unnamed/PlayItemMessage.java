package unnamed;

import com.lormevio.bluray.msg.Message;

import org.bluray.media.PlaybackPlayItemEvent;

/**
 * A queued play-item-reached event of the playlist player; the player settings handle it when the
 * queue dispatches it.
 */
class PlayItemMessage implements Message {
    private final PlaybackPlayItemEvent event;

    PlayItemMessage(PlaybackPlayItemEvent event) {
        this.event = event;
    }

    public void dispatch() {
        DiscSettings.handlePlayItem(event);
    }

    public String toString() {
        return String.valueOf(event);
    }
}
