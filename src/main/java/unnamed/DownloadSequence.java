package unnamed;

import java.io.File;

/**
 * A download task that plays a sequence of clips the service picks one at a time (a preroll, an
 * ad slot): for each view it asks for the next guide, finds the guide's clip in the content list,
 * makes a segment for it and downloads the segment's stream. While a segment downloads, the
 * bitrate may be changed by asking for the same guide again at the measured rates.
 */
public abstract class DownloadSequence extends ErrorSource {

    /** The media source of the current segment. */
    protected MediaSource currentItem;

    /** The guide of the current segment. */
    protected PlaybackClock guide;

    private ContentItem item;

    public DownloadSequence(PlayerHost host, StreamRequestFactory factory, File directory, DownloadTask task) {
        super(host, factory, directory, task);
    }

    /** The item the sequence's guides are recorded in. */
    protected abstract ContentItem createInitialItem();

    /** The clips the guides choose from. */
    protected abstract ClipList createContentStore() throws Exception;

    protected abstract int getInitialSequenceNumber();

    /** The number of clips the sequence plays. */
    protected abstract int getContentViewCount();

    /** Asks the service for the next guide. */
    protected abstract PlaybackClock requestSequence(ContentItem item) throws Exception;

    /** Asks the service for the current guide again, at the given read and write rates. */
    protected abstract PlaybackClock requestRange(ContentItem item, long readRate, long writeRate) throws Exception;

    /** Makes the segment for a clip of the sequence. */
    protected abstract DownloadTask createDownloadTask(MediaSource source, ContentItem item);

    /** Prepares the item before the first guide is asked for. */
    protected abstract void prepareItem(ContentItem item, ClipList clips);

    /**
     * Runs after the item is made, before the content list is loaded. Nothing by default.
     */
    protected void onBeforeLoop() throws Throwable {
    }

    /**
     * Runs after the last view. Nothing by default.
     */
    protected void onAfterLoop(ContentItem item) throws Throwable {
    }

    /**
     * Whether to ask for another stream after a chunk: the bitrate decision on the rate window of
     * the last guide.
     */
    protected boolean checkLocalCache(StreamInfo info, Response response) {
        return getRates().shouldSwitch(info, response);
    }

    public PlayerHost getHost() {
        return getOwner();
    }

    public PlayerHost getPlayerHost() {
        return getOwner();
    }

    /**
     * The sequence's content item; null until execute has made it.
     */
    public ContentItem getFile() {
        return item;
    }

    public Object execute() throws Throwable {
        item = createInitialItem();
        onBeforeLoop();
        ClipList clips = createContentStore();
        prepareItem(item, clips);
        int sequenceNumber = getInitialSequenceNumber();
        int views = getContentViewCount();
        TraceLog.log(getClass().getName() + ": " + views + " views from sequence number " + sequenceNumber, 400);

        for (int i = 0; i < views && !isCancelled(); i++) {
            PlaybackClock next = requestSequence(item);
            if (next == null) {
                TraceLog.log("no guide returned, ending the sequence", 400);
                break;
            }
            MediaSource source = clips.getById(next.getIndex());
            if (source == null) {
                TraceLog.log("no content for guide offset " + next.getIndex() + ", ending the sequence", 400);
                break;
            }
            guide = next;
            currentItem = source;
            item.addGuide(next, source);
            getRates().updateRates(next);

            DownloadTask segment = createDownloadTask(source, item);
            segment.setSequenceNumber(sequenceNumber++);
            loadSegment(segment, source.openChannel(next.getTitle(), next.getCount()));
        }
        onAfterLoop(item);
        return null;
    }

    protected boolean checkAccess(StreamInfo info, Response response) {
        return checkLocalCache(info, response);
    }

    /**
     * Asks for the current guide again with the rates the last chunk measured.
     */
    protected PlaybackClock fetch(StreamInfo info, Response response, boolean newChannel) throws Throwable {
        return requestRange(item, response.getReadRate(), response.getWriteRate());
    }

    /**
     * Goes on with the stream the new guide names, when it is another one.
     */
    protected void handleResult(PlaybackClock clock) throws Throwable {
        guide = clock;
        StreamInfo info = currentItem.openChannel(clock.getTitle(), clock.getCount());
        if (info.getDepth() != getCurrentStreamInfo().getDepth()) {
            applyStreamInfo(info);
        }
    }
}
