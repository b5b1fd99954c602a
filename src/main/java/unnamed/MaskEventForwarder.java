/*
 * Turns Blu-ray user-operation mask callbacks into messages posted on the given queue, so the
 * queue's consumer handles them rather than the listener.
 */
package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

import org.bluray.media.UOMaskTableChangedEvent;
import org.bluray.media.UOMaskTableListener;
import org.bluray.media.UOMaskedEvent;

class MaskEventForwarder implements UOMaskTableListener {

    private final MessageQueue queue;

    public MaskEventForwarder(MessageQueue queue) {
        this.queue = queue;
    }

    public void receiveUOMaskTableChangedEvent(UOMaskTableChangedEvent event) {
        // The table-change message is built with null; only the masked message carries its event
        // along.
        queue.postMessage(new UoMaskTableChangedMessage(null));
    }

    public void receiveUOMaskedEvent(UOMaskedEvent event) {
        queue.postMessage(new UoMaskedMessage(event));
    }
}
