package unnamed;

/**
 * Ends a uHear rewind: watches the media time on the frame clock and stops the ResumeTracker once
 * playback passes the rewind deadline (the one boundary, in milliseconds).
 */
class RewindDeadline extends OffsetTracker {

    private final ResumeTracker tracker;
    private final ViewHost host;

    RewindDeadline(ResumeTracker tracker, ViewHost host, int[] deadline) {
        super(host, deadline);
        this.tracker = tracker;
        this.host = host;
    }

    /**
     * Attaches to the frame clock; OffsetTracker's stop is the attaching call.
     */
    public void start() {
        stop();
    }

    /**
     * Detaches from the frame clock; OffsetTracker's play is the detaching call.
     */
    public void cancel() {
        play();
    }

    public boolean isActive() {
        return host.containsView(this);
    }

    /**
     * Index 0 means the position reached the deadline.
     */
    public void onIndexChanged(int index) {
        if (index >= 0) {
            tracker.stop();
        }
    }
}
