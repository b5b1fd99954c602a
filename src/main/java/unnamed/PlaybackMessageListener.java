package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

import org.bluray.media.PlaybackListener;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;

/**
 * Listener that wraps the playback callbacks into message objects and posts
 * them to a message queue.
 */
class PlaybackMessageListener implements PlaybackListener {

    /**
     * Queue that receives the messages.
     */
    private final MessageQueue queue;

    /**
     * Create a new listener.
     * 
     * @param queue
     *            the queue that receives the messages.
     */
    public PlaybackMessageListener(MessageQueue queue) {
        this.queue = queue;
    }

    /**
     * {@inheritDoc}.
     */
    public void markReached(PlaybackMarkEvent e) {

        // The event is only wrapped and queued here; it is handled when the queue dispatches the
        // message.
        queue.postMessage(new PlaybackMarkMessage(e));
    }

    /**
     * {@inheritDoc}.
     */
    public void playItemReached(PlaybackPlayItemEvent e) {
        
        // Same as above: wrapped and queued, not handled in place.
        queue.postMessage(new PlayItemMessage(e));
    }

}
