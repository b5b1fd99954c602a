package unnamed;

import java.io.File;

/**
 * Download task for a preroll content sequence.
 */
public class PrerollDownloadTask extends DownloadSequence {
    private FeedContentInfo feedInfo;
    private Described feed;
    private ClipList content;

    /**
     * Constructs a new PrerollDownloadTask with the given parameters.
     *
     * @param manager       The controller managing buffer state and playback info
     * @param factory       Factory used to create stream requests
     * @param cacheDir      Local cache directory for storing downloaded segments
     * @param request       The download request that carries the feed and its content
     */
    public PrerollDownloadTask(PlayerHost manager, StreamRequestFactory factory, File cacheDir, DownloadTask request) {
        super(manager, factory, cacheDir, request);
        this.feedInfo = request.getFeedContent();
        this.feed = request.getFeedContent().getFeed();
        this.content = request.getFeedContent().getContent();
    }

    /**
     * Creates the initial ContentItem for the pre-roll sequence.
     *
     * @return A new ContentItem instance
     */
    @Override
    protected ContentItem createInitialItem() {
        return new ContentItem();
    }

    /**
     * Returns the content store for this download.
     *
     * @return The content store used by this request
     */
    @Override
    protected ClipList createContentStore() throws Exception {
        return this.content;
    }

    /**
     * Local cache check; always returns false for pre-roll content.
     *
     * @param aStream The stream being requested
     * @param aResource The resource associated with this request
     * @return false (no local cache support)
     */
    @Override
    protected boolean checkLocalCache(StreamInfo aStream, Response aResource) {
        return false;
    }
    /**
     * Specifies the starting sequence number for pre-roll content.
     *
     * @return 1 (start from sequence 1)
     */
    @Override
    protected int getInitialSequenceNumber() {
        return 1;
    }
    /**
     * Returns the content view count to be reported during this pre-roll playback.
     *
     * @return The feed's code
     */
    @Override
    protected int getContentViewCount() {
        return this.feed.getCode();
    }

    /**
     * Requests the next guide data for the given ContentItem.
     *
     * @param anItem The ContentItem defining the desired sequence
     * @return A PlaybackClock instance to track timing and status
     * @throws Exception if the request fails
     */
    @Override
    protected PlaybackClock requestSequence(ContentItem anItem) throws Exception {
        TraceLog.log("PrerollDownloadTask.makeNextGetRequest()", 400);
        boolean wasPlayingSegmentSkipped = getPlayerHost().wasPlayingSegmentSkipped();
        TraceLog.log("wasPlayingSegmentSkipped? " + wasPlayingSegmentSkipped, 400);
        return getRequestFactory().requestClip(getPlayerHost().getCookie(), this.feed, getPlayerHost().getReadRate(), getPlayerHost().getWriteRate(), anItem.getName(), anItem.getTitle(), wasPlayingSegmentSkipped, false);
    }

    /**
     * Requests a range of stream data for the given ContentItem.
     * Not supported in pre-roll sequence; always returns null.
     *
     * @param anItem The ContentItem defining the range
     * @param offset The offset to start from
     * @param length The amount to request
     * @return null (not supported)
     * @throws Exception if the request fails
     */
    @Override
    protected PlaybackClock requestRange(ContentItem anItem, long offset, long length) throws Exception {
        return null;
    }

    /**
     * Creates a DownloadTask for this preroll request.
     * Includes the feedInfo only when the item's guide count is 1.
     *
     * @param aSource The media source to fetch
     * @param anItem The ContentItem representing this download
     * @return A new DownloadTask object configured for this preroll item
     */
    @Override
    protected DownloadTask createDownloadTask(MediaSource aSource, ContentItem anItem) {
        if (anItem.getGuideCount() == 1) {
            return new DownloadTask(this.feed, this.feedInfo, aSource, StreamMode.DEFAULT, 0);
        } else {
            return new DownloadTask(this.feed, aSource, StreamMode.DEFAULT, 0);
        }
    }

    @Override
    protected void prepareItem(ContentItem anItem, ClipList aList) {
    }

    /**
     * Aborts the process if no valid guide offsets were received.
     *
     * @param anItem The ContentItem representing this download sequence
     * @throws Throwable If no guide metadata is available
     */
    @Override
    protected void onAfterLoop(ContentItem anItem) throws Throwable {
        if (anItem.getGuideCount() == 0) {
            TraceLog.log("No valid guide offsets received for Preroll playback. Aborting.", 400);
            throw new SequenceAbortedException("GetNext() did not return any valid guide offsets.");
        }
    }
}
