/*
 * Message that, when dispatched, passes the obtained download segment to the listener's
 * onSegmentObtained. toString always returns a fixed event name.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class SegmentObtainedMessage implements Message {

    private ResponseListener listener;

    private DownloadTask segment;

    private final ErrorSource source;

    public SegmentObtainedMessage(ErrorSource source, ResponseListener listener, DownloadTask segment) {
        this.source = source;
        this.listener = listener;
        this.segment = segment;
    }

    @Override
    public void dispatch() throws InterruptedException {
        listener.onSegmentObtained(segment);
    }

    @Override
    public String toString() {
        return "onStreamingSegmentObtained";
    }
}
