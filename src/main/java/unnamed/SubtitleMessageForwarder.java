/*
 * SubtitleListener that wraps each subtitle status event in an EventMessage and posts it to the
 * MessageQueue given at construction.
 */
package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

import java.util.EventObject;

import org.dvb.media.SubtitleListener;

class SubtitleMessageForwarder implements SubtitleListener {
    private final MessageQueue messageQueue;

    public SubtitleMessageForwarder(final MessageQueue messageQueue2) {
        messageQueue = messageQueue2;
    }

    public void subtitleStatusChanged(EventObject event) {
        messageQueue.postMessage(new EventMessage(event));
    }
}
