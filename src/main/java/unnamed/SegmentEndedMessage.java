package unnamed;

import com.lormevio.bluray.msg.Message;

/**
 * Queued message that, when dispatched, tells the engine's playback listener which segment ended,
 * if a listener exists.
 */
class SegmentEndedMessage implements Message {
    private final long segmentId;

    private final PlayerCore engine;

    SegmentEndedMessage(PlayerCore engine, long segmentId) {
        this.engine = engine;
        this.segmentId = segmentId;
    }

    public void dispatch()
            throws InterruptedException {
        PlaybackListener3 target = engine.getPlaybackListener();
        if (target != null) {
            target.onSegmentEnded(segmentId);
        }

        // The segment is cleared even when no listener is set.
        engine.clearSegment();
    }

    public String toString() {
        return new StringBuffer().append("onSegmentEnded: ").append(segmentId).toString();
    }
}
