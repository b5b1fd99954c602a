/*
 * Decides whether a stream should change bitrate. updateRates loads lower and upper read/write
 * thresholds from a PlaybackClock snapshot. shouldSwitch then compares a Response's current rates
 * with them, together with the host's buffered-chunk count and percent viewed. It returns true
 * both when a lower rate and when a higher rate is wanted, so the caller cannot tell the direction
 * from the result.
 */
package unnamed;

public class BitrateSelector {

    private PlayerHost source;
    private long minReadRate;
    private long maxReadRate;
    private long minWriteRate;
    private long maxWriteRate;
    private boolean atMinimum;
    private boolean atMaximum;
    private final int minBufferedChunks;
    private final int viewedThreshold;
    private final int maxBufferedChunks;

    public BitrateSelector(final PlayerHost source) {
        this.source = source;
        minBufferedChunks = Settings.getInstance().getMinBufferedChunks();
        viewedThreshold = Settings.getInstance().getViewedThreshold();
        maxBufferedChunks = Settings.getInstance().getMaxBufferedChunks();
    }

    /**
     * Both flags are cleared first so that values from an earlier snapshot never carry over. A
     * zero upper pair marks the top rate and a zero lower pair marks the bottom one.
     */
    public void updateRates(PlaybackClock snapshot) {
        atMinimum = false;
        atMaximum = false;
        minReadRate = snapshot.getPosition();
        maxReadRate = snapshot.getStartTime();
        minWriteRate = snapshot.getDuration();
        maxWriteRate = snapshot.getEndTime();

        if (maxReadRate == 0L && maxWriteRate == 0L) {
            atMaximum = true;
            TraceLog.log("at maximum bitrate", 400);
        }
        if (minReadRate == 0L && minWriteRate == 0L) {
            atMinimum = true;
            TraceLog.log("at minimum bitrate", 400);
        }
    }

    /**
     * Example: minReadRate 500 with a current read rate of 400 and enough chunks buffered returns
     * true at the read check. If fewer than minBufferedChunks are buffered, the method returns
     * before the upper check runs.
     */
    public boolean shouldSwitch(StreamInfo stream, Response info) {
        if (!source.accepts(stream)) return false;

        long currentReadRate = info.getReadRate();
        long currentWriteRate = info.getWriteRate();
        if (!atMinimum) {
            if (!source.hasBufferedChunks(stream.getName4(), minBufferedChunks)) {
                TraceLog.log("less than 3 chunks are buffered.", 400);
                if (source.getPercentViewed() <= viewedThreshold) {
                    TraceLog.log("less than 95 percent viewed. requesting lower bitrate.", 400);
                    return true;
                }
                return false;
            } else {
                if (currentReadRate < minReadRate) {
                    TraceLog.log(
                            new StringBuffer().append("lower read rate: ").append(minReadRate).append(" current read rate: ").append(currentReadRate).append(" requesting lower bitrate").toString(), 400);
                    return true;
                }
                if (currentWriteRate < minWriteRate) {
                    TraceLog.log(new StringBuffer().append("lower write rate: ").append(minWriteRate).append(" current write rate: ").append(currentWriteRate).append(" requesting lower bitrate").toString(), 400);
                    return true;
                }
            }
        }
        // Raising needs both current rates strictly above their maxima, the source to be seekable,
        // and maxBufferedChunks already buffered.
        if (!atMaximum) {
            if (currentReadRate > maxReadRate && currentWriteRate > maxWriteRate) {
                TraceLog.log("upper read and write rates exceeded. requesting higher bitrate.", 400);
                if (source.isSeekable() && source.hasBufferedChunks(stream.getName4(), maxBufferedChunks)) {
                    return true;
                }
            }
        }
        return false;
    }
}
