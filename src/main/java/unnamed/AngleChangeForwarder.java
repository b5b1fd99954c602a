package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

import org.bluray.media.AngleChangeEvent;
import org.bluray.media.AngleChangeListener;

/**
 * Listens for changes to the active angle (perspective) on the disc and forwards the
 * notification
 * along to the MessageQueue object.
 *
 */
class AngleChangeForwarder implements AngleChangeListener {

    private final MessageQueue queue;

    public AngleChangeForwarder(MessageQueue queue) {
        this.queue = queue;
    }

    /**
     * Only posts a message, so the angle change is handled wherever the queue dispatches it.
     */
    public void angleChange(AngleChangeEvent event) {
        this.queue.postMessage(new AngleChangeMessage(event));
    }
}
