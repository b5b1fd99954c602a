/*
 * Extends PlayerCore with a running count of transferred bytes and a bandwidth check before
 * playback continues. onTransfer adds each response's byte count, reset zeroes it, and
 * updateRateLimits turns a response into safe and max limits. queryBandwidth sends these values
 * with position data to the bandwidth monitor, and checkAbort2 acts on its answer.
 */
package unnamed;

public class ThrottledStreamPlayer extends PlayerCore implements Overlay, Action2 {

    private long bytesTransferred = 0;

    public ThrottledStreamPlayer(PlaybackContext context) throws Exception {
        super(context);
    }

    public void reset() {
        this.bytesTransferred = 0;
        super.reset();
    }

    public void onTransfer(Chunk entry, Response response) {
        this.bytesTransferred += response.getByteCount();
        super.onTransfer(entry, response);
    }

    protected void updateRateLimits(Response res) {
        if (res == null) {
            return;
        }
        // The byte count is multiplied by 1000 before dividing, so precision is kept. For
        // example, 50000 bytes over 200 gives 250000, and 999 over 1000 gives 999. An
        // elapsed time of 0 throws ArithmeticException.
        long safeLimit = res.getByteCount() * 1000L / res.getElapsedTime();
        long maxLimit = res.getMaxByteCount() * 1000L / res.getElapsedTime();
        setSafeLimit(safeLimit);
        setMaxLimit(maxLimit);
    }

    public void checkAbort2() {
        if (getPlaybackInfo().getSession() != null) {
            TraceLog.log("performing checkAbort() call", 400);
            ReadyStatus status = queryBandwidth();
            // A null status, which queryBandwidth returns when the request throws, aborts playback
            // just as a ready status does. The owner must be a Messenger or the cast throws
            // ClassCastException.
            if (status == null || status.isReady()) {
                TraceLog.log("aborting playback due to insufficient bandwidth", 400);
                stopPlayback();
                Exception ex = new Exception("server stopped playback due to insufficient bandwidth.");
                releasePlayer();
                Messenger socket = (Messenger) getOwner();
                socket.postMessage(new PlaybackErrorMessage(this, ex));
            } else {
                int count = status.getCount();
                if (count > 0) {
                    TraceLog.log("buffering for " + count + " seconds", 400);
                    // A count of 3 schedules this object to run after 3000 milliseconds. execute
                    // then calls super.checkAbort2 directly, so the rescheduled check skips the
                    // bandwidth query.
                    getOwner().scheduleEvent(1000L * count, this);
                } else {
                    super.checkAbort2();
                }
            }
        } else {
            super.checkAbort2();
        }
    }

    public int getStreamCount() {
        // Falls back to 1 when there is no playback info or its track count is zero or less.
        return getPlaybackInfo() != null && getPlaybackInfo().getTrackCount() > 0 ? getPlaybackInfo().getTrackCount() : 1;
    }

    public long getDuration() {
        return getStreamInfo().getDuration();
    }

    public long getBytesTransferred() {
        return this.bytesTransferred;
    }

    private ReadyStatus queryBandwidth() {
        try {
            return getBandwidthMonitor().requestPlaylist(getSessionId(), getContentId(), getStreamId(), 
                getStartPosition(), getCurrentPosition(), getSafeLimit(), getMaxLimit(), getBytesTransferred(), 
                getDuration());
        } catch (Exception e) {
            TraceLog.logException(e);
            return null;
        }
    }

    public void execute() {
        super.checkAbort2();
    }
}
