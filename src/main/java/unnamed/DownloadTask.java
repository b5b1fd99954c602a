package unnamed;

/**
 * One request of a streaming player's queue, the segment it plays: what to download (a media
 * source of a feed, a preroll feed's content, or an ad slot's clip), in which mode, and the time
 * and chunk range. ViewFactory picks the download task from what is set.
 */
public class DownloadTask {

    /** The feed (guide) the segment is played in. */
    private Described session;

    /** The feed and its content list, when the task starts or opens a preroll. */
    private FeedContentInfo feedContent;

    /** The media source to stream. */
    private MediaSource playlist;

    /** The ad slot the segment was made for. */
    private StreamDescriptor clip;

    /** The feed the ad slot resolved to. */
    private Described content;

    /** The content item of the sequence that made the segment. */
    private ContentItem contentSource;

    private StreamMode mode;

    private long startTimeNanos;

    /** -1 when the segment plays to its end. */
    private long endTimeNanos;

    private boolean seekRequest;

    /** The chunk order the download starts at; 0 starts at the first chunk. */
    private int startOrder;

    /** The last chunk order to download; -1 downloads to the last chunk. */
    private int endIndex = -1;

    private int sequenceNumber;

    private StreamInfo streamInfo;

    /**
     * A media source of a feed, played from a time, to an end time (-1 for none), as a seek or
     * not.
     */
    public DownloadTask(Described session, MediaSource playlist, StreamMode mode, long startTimeNanos,
                        long endTimeNanos, boolean seekRequest) {
        this.session = session;
        this.playlist = playlist;
        this.mode = mode;
        this.startTimeNanos = startTimeNanos;
        this.endTimeNanos = endTimeNanos;
        this.seekRequest = seekRequest;
    }

    /**
     * A media source of a preroll feed, played from a time to its end. With feed content but no
     * media source the task is the preroll itself.
     */
    public DownloadTask(Described session, FeedContentInfo feedContent, MediaSource playlist,
                        StreamMode mode, long startTimeNanos) {
        this(session, playlist, mode, startTimeNanos, -1L, false);
        this.feedContent = feedContent;
    }

    public DownloadTask(Described session, MediaSource playlist, StreamMode mode, long startTimeNanos) {
        this(session, null, playlist, mode, startTimeNanos);
    }

    /**
     * A media source an ad slot's sequence chose, with the feed the slot resolved to and the
     * sequence's content item, so the sequence can be resumed from it.
     */
    public DownloadTask(StreamDescriptor clip, PrerollFeed content, MediaSource playlist,
                        ContentItem contentSource) {
        this(content, playlist, StreamMode.DEFAULT, 0L, -1L, false);
        this.clip = clip;
        this.content = content;
        this.contentSource = contentSource;
    }

    public Described getSession() {
        return session;
    }

    public FeedContentInfo getFeedContent() {
        return feedContent;
    }

    /**
     * The feed content when the task is the preroll itself (no media source chosen yet), else
     * null.
     */
    public FeedContentInfo getPreroll() {
        return playlist == null ? feedContent : null;
    }

    public MediaSource getPlaylist() {
        return playlist;
    }

    public StreamDescriptor getClip() {
        return clip;
    }

    /**
     * The ad slot, as ClipLoader reads it.
     */
    public StreamDescriptor getSource() {
        return clip;
    }

    public Described getContent() {
        return content;
    }

    public ContentItem getContentSource() {
        return contentSource;
    }

    public StreamMode getMode() {
        return mode;
    }

    public long getStartTimeNanos() {
        return startTimeNanos;
    }

    public long getEndTimeNanos() {
        return endTimeNanos;
    }

    public boolean isSeekRequest() {
        return seekRequest;
    }

    public int getStartOrder() {
        return startOrder;
    }

    /**
     * Sets the chunk order the download starts at, as the queue numbers its items (from 1).
     */
    public void setOrder(int order) {
        this.startOrder = order;
    }

    /**
     * Sets the chunk order the download starts at, as a seek finds it.
     */
    public void setStartIndex(int index) {
        this.startOrder = index;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int index) {
        this.endIndex = index;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * The stream being downloaded for the segment; null until the download task has chosen it.
     */
    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }

    /**
     * The number of clips in the preroll's content list; 0 without feed content.
     */
    public int getTrackCount() {
        return feedContent != null && feedContent.getContent() != null ? feedContent.getContent().size() : 0;
    }

    /**
     * The queue finds a task by this key, compared by reference: its media source.
     */
    public Object getKey() {
        return playlist;
    }

    /**
     * The second key the queue compares by reference: the ad slot.
     */
    public Object getAltKey() {
        return clip;
    }

    public String toString() {
        return "DownloadTask[source=" + playlist + ",clip=" + clip + ",preroll=" + (getPreroll() != null)
            + ",start=" + startTimeNanos + ",end=" + endTimeNanos + ",seek=" + seekRequest
            + ",order=" + startOrder + "]";
    }
}
