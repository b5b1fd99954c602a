package unnamed;

import com.lormevio.bluray.msg.Message;

/**
 * The streaming player of a playback session (pre-roll, previews). It takes the session's content
 * queue, downloads each segment in turn on its own task queue, plays it on the disc player through
 * a PlaybackEngine and reports buffering, progress, segment ends and errors to the session's
 * listener through messages posted on the owner's queue. The chunks are kept in the session's
 * storage through a ChunkManager; the stats of what was played go to the service.
 */
public class PlayerCore implements PlayerHost, TimelineControl, ResponseListener {

    private static final long STATS_TIMEOUT_MS = 10000L;

    private final PlaybackContext context;

    private final PlaybackEngine engine;

    /** Runs the segment downloads; their results come back as messages on the owner's queue. */
    private final TaskQueue downloads;

    private PlaybackState2 state = PlaybackState2.idle;

    private Described guide;

    /** The content queue being played, and the trick-play control the queue made for it. */
    private PlayerControl queue;
    private PlaybackCallbacks trickPlay;

    private DownloadTask currentSegment;
    private ErrorSource currentDownload;
    /** Keeps the downloaded chunks in the session's storage and enables them through the VFS. */
    private final ChunkManager chunks;
    private final DownloadChunkList session;
    /** Set while the current segment waits for enough chunks to begin playback. */
    private boolean awaitingReady;
    private StreamInfo streamInfo;

    /** Counts the segments handed to the engine; -1 before the first and after clearSegment. */
    private long segmentId = -1;
    private int segmentCount = 0;

    private long safeLimit;
    private long maxLimit;
    private long readRate;
    private long writeRate;
    private int startPosition;
    private int currentPosition;
    private int bufferedEntries;

    private boolean active;
    private boolean resumed;
    private int dataStarvedCount;

    /** Set when the viewer skips a playing segment; cleared when the downloads ask for it. */
    private boolean segmentSkipped;

    /** The trick-play track of the content being streamed. */
    private EventSink track;

    public PlayerCore(PlaybackContext context) throws Exception {
        this.context = context;
        this.engine = new PlaybackEngine(this);
        this.downloads = new TaskQueue(context.getOwner());
        this.chunks = new ChunkManager(context.getStorage());
        this.session = chunks.getChunkList();
    }

    /**
     * The engine of the given player, for the messages that start and resume it.
     */
    static PlaybackControl getEngine(PlayerCore player) {
        return player.engine;
    }

    public MainScreen getOwner() {
        return context.getOwner();
    }

    public PlaybackListener3 getListener() {
        return context.getDelegate();
    }

    public PlaybackListener3 getPlaybackListener() {
        return context.getDelegate();
    }

    public void setState(PlaybackState2 state) {
        TraceLog.log("PlayerCore state: " + state, 400);
        this.state = state;
    }

    public void post(Message message) {
        getOwner().postMessage(message);
    }

    // Content queue ////////////////////////////////////////////////////////////

    /**
     * Starts playing a content queue of the given guide: buffering starts before playback and the
     * startup sequence is handed this player.
     */
    public void setupDisplay(Described info, PlayerControl control) {
        this.guide = info;
        this.queue = control;
        this.trickPlay = control.findTitle(this);
        this.resumed = false;
        setState(PlaybackState2.bufferingBeforePlayback);
        post(new ShowStartBufferingMessage(this));
        if (context.getSequence() != null) {
            context.getSequence().onSelect(this);
            context.getSequence().onOpen();
        }
        loadNextSegment();
    }

    /**
     * Takes the next segment of the queue and downloads it. At the end of the queue the content
     * has ended.
     */
    private void loadNextSegment() {
        DownloadTask task = queue != null ? queue.getCurrent() : null;
        if (task == null) {
            setState(PlaybackState2.contentEnded);
            post(new HideBufferingMessage(this));
            if (getListener() != null) {
                getListener().onEnd();
            }
            return;
        }
        currentSegment = task;
        segmentId = segmentCount++;
        bufferedEntries = 0;
        awaitingReady = true;
        currentDownload = ViewFactory.create(this, context.getStreamer(), context.getStorage(), task);
        if (currentDownload != null) {
            downloads.start();
            downloads.enqueue(currentDownload);
        }
    }

    /**
     * The segment can begin once the minimum of chunks is buffered, or all of a shorter stream:
     * the first one when the startup sequence lets it (ReadyForPlayback), later ones at once.
     */
    private void checkReady(Chunk entry) {
        if (!awaitingReady || !(bufferedEntries >= Settings.getInstance().getMinBufferedChunks()
                || streamInfo == null || streamInfo.isFlagSet(entry.getIndex() + 1))) {
            return;
        }
        awaitingReady = false;
        if (state == PlaybackState2.bufferingBeforePlayback) {
            post(new ReadyForPlaybackMessage(this, context.getSequence()));
        } else {
            reset();
        }
    }

    public DownloadTask getCurrentSegment() {
        return currentSegment;
    }

    public DownloadTask getPlaybackInfo() {
        return currentSegment;
    }

    /**
     * The ended segment has been reported (SegmentEnded): the next one of the queue follows.
     */
    public void clearSegment() {
        segmentId = -1;
        loadNextSegment();
    }

    public DownloadChunkList getSession() {
        return session;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    /**
     * The first stream offered becomes the one played; afterwards only that stream is accepted.
     */
    public boolean accepts(StreamInfo source) {
        if (streamInfo == null) {
            streamInfo = source;
        }
        return streamInfo.compareTo(source) == 0;
    }

    public ContentItem openSource(StreamDescriptor source) {
        return new ContentItem(source);
    }

    public boolean hasSource() {
        return currentSegment != null;
    }

    public boolean checkResource(String id, int type) {
        return session != null && id != null && id.equals(getStreamId());
    }

    // Playback control /////////////////////////////////////////////////////////

    /**
     * Begins playback of the current segment from its start position.
     */
    public void reset() {
        setState(PlaybackState2.contentPlaying);
        post(new BeginPlaybackMessage(this, startPosition));
    }

    public void onStart2() {
        setActive(true);
    }

    /**
     * Stops playback and the downloads; the chunks kept in storage are disabled and deleted.
     */
    public void onStop3() {
        if (currentSegment != null && state == PlaybackState2.contentPlaying) {
            reportStats(true, -1, null);
        }
        stopPlayback();
        downloads.stop();
        currentDownload = null;
        chunks.disableAndDeleteAll();
    }

    public void onPause() {
        engine.stop();
    }

    public void onResume() {
        resumed = true;
        engine.reset();
    }

    /**
     * Called with true at the end of the content of the current segment: its stats and its end
     * are reported, then the next segment follows (clearSegment). A second end of the same
     * segment (the engine's end time, then the playlist's end) is ignored.
     */
    public void setLooping(boolean repeating) {
        if (repeating && currentSegment != null) {
            reportStats(false, -1, null);
            currentSegment = null;
            post(new SegmentEndedMessage(this, segmentId));
        }
    }

    public void stopPlayback() {
        setState(PlaybackState2.idle);
        DiscSettings.stop();
    }

    public void releasePlayer() {
        downloads.stop();
        currentDownload = null;
        DiscSettings.release();
    }

    public void release() {
        setState(PlaybackState2.contentPlaying);
        post(new HideBufferingMessage2(this));
    }

    public void reportError(Throwable error) {
        TraceLog.log("PlayerCore playback error: " + error, 400);
        reportStats(true, -1, error.toString());
        post(new PlaybackErrorMessage2(this, error));
    }

    /**
     * The stats report of the content played: ReportStats; the previews' player reports its own.
     */
    public ActionHandler createEntry(String host, Refreshable refreshable) {
        return new StatsReporter2(host, refreshable);
    }

    /**
     * Sends the stats of the current segment, forced when playback stops or fails in it; waits
     * at most STATS_TIMEOUT_MS for the service.
     */
    private void reportStats(boolean forced, int errorCode, String message) {
        new StatsReporter(createEntry(context.getLanguageCode(), context.getRefreshable()), this, forced,
            errorCode, message, STATS_TIMEOUT_MS).report();
    }

    public boolean isReady() {
        return currentSegment != null && bufferedEntries > 0;
    }

    public boolean isPlaying() {
        return state == PlaybackState2.contentPlaying;
    }

    public boolean isSeekable() {
        return currentSegment != null && !isLive();
    }

    public boolean isTransitioning() {
        return state == PlaybackState2.bufferingBeforePlayback;
    }

    public boolean isLive() {
        return active;
    }

    public void setActive(boolean isActive) {
        this.active = isActive;
    }

    public PlaybackControl getEngine() {
        return engine;
    }

    public ResponseListener getController() {
        return this;
    }

    // Trick play ///////////////////////////////////////////////////////////////

    public void onStart() {
        if (isPlaying()) {
            synchronized (this) {
                segmentSkipped = true;
            }
        }
        if (trickPlay != null) {
            trickPlay.onStart();
        }
    }

    public void onStop() {
        if (trickPlay != null) {
            trickPlay.onStop();
        }
    }

    public void onEnd() {
        if (trickPlay != null) {
            trickPlay.onEnd();
        }
    }

    // The engine's host (TimelineControl) //////////////////////////////////////

    public void seekTo(long time, Action2 event) {
        getOwner().scheduleEvent(time, event);
    }

    public void attach(Action2 event) {
        getOwner().cancelEvent(event);
    }

    /**
     * A play item of the segment was reached.
     */
    public void setSpeed(int speed) {
        currentPosition = speed;
    }

    public void play() {
        post(new BufferingProgressMessage(this, engine.getRate()));
    }

    /**
     * The number of downloaded entries of the current segment not yet played.
     */
    public int getState() {
        return bufferedEntries;
    }

    /**
     * The stream ran dry at the given play item.
     */
    public void setVolume(int volume) {
        currentPosition = volume;
        dataStarvedCount++;
        setState(PlaybackState2.bufferingDuringPlayback);
        post(new ShowBufferingMessage(this));
    }

    /**
     * Playback runs low on downloaded data: the download of the segment is queued again.
     */
    public void pause() {
        if (currentDownload != null && !isTransitioning()) {
            downloads.start();
        }
    }

    public void stop() {
        setState(PlaybackState2.bufferingDuringPlayback);
        post(new ShowPlaybackBufferingMessage(this));
    }

    /**
     * The segment's playback reached its end at the given media time.
     */
    public void setLooping(boolean looping, long pts) {
        TraceLog.log("PlayerCore segment end at " + pts, 400);
        setLooping(true);
    }

    // Downloads (ResponseListener) /////////////////////////////////////////////

    /**
     * The download task has the segment's stream: the engine is set up for it.
     */
    public void onSegmentObtained(DownloadTask task) {
        currentSegment = task;
        streamInfo = task.getStreamInfo();
        engine.setSource(task);
    }

    public void onEntry(Chunk entry) {
        bufferedEntries++;
    }

    public void onChunkDownloadComplete(Chunk entry, Response response) {
        onTransfer(entry, response);
    }

    /**
     * A chunk failed and its download ended: the failure is reported as a playback error.
     */
    public void onChunkError(int chunkIndex, Throwable error) {
        TraceLog.log("PlayerCore chunk " + chunkIndex + " failed: " + error, 400);
        reportError(error);
    }

    public synchronized boolean wasPlayingSegmentSkipped() {
        boolean skipped = segmentSkipped;
        segmentSkipped = false;
        return skipped;
    }

    /**
     * True when the given stream is the one played and at least numChunks of its entries are
     * buffered.
     */
    public boolean hasBufferedChunks(String streamId, int numChunks) {
        return streamId != null && streamId.equals(getStreamId()) && bufferedEntries >= numChunks;
    }

    public void addTrack(EventSink track) {
        TraceLog.log("PlayerCore track: " + track, 400);
        this.track = track;
    }

    /**
     * A downloaded response: the rates are taken from it and buffering may end.
     */
    public void onTransfer(Chunk entry, Response response) {
        bufferedEntries++;
        chunks.enableChunkRange(entry.getTitle(), entry.getIndex(), entry.getIndex());
        updateRateLimits(response);
        checkReady(entry);
        checkAbort2();
    }

    /**
     * Takes the read rate from the response; subclasses set their limits from it.
     */
    protected void updateRateLimits(Response res) {
        if (res != null && res.getElapsedTime() > 0) {
            readRate = res.getByteCount() * 1000L / res.getElapsedTime();
        }
    }

    /**
     * Ends buffering during playback once data is available again.
     */
    public void checkAbort2() {
        if (state == PlaybackState2.bufferingDuringPlayback && bufferedEntries > 0) {
            post(new ResumeAfterBufferingMessage(this));
        }
    }

    public void setSafeLimit(long safeLimit) {
        this.safeLimit = safeLimit;
    }

    public long getSafeLimit() {
        return safeLimit;
    }

    public void setMaxLimit(long maxLimit) {
        this.maxLimit = maxLimit;
    }

    public long getMaxLimit() {
        return maxLimit;
    }

    public StreamRequestFactory getBandwidthMonitor() {
        return context.getStreamer();
    }

    public String getSessionId() {
        return context.getLanguageCode();
    }

    public String getContentId() {
        return guide != null ? String.valueOf(guide.getCode()) : null;
    }

    public String getStreamId() {
        return streamInfo != null ? streamInfo.getName4() : null;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    // What the reports send (BaseListener) /////////////////////////////////////

    public String getCookie() {
        return context.getLanguageCode();
    }

    public String getMfeedId() {
        return getContentId();
    }

    public String getFeedType() {
        return guide != null ? guide.getName() : null;
    }

    public StreamDescriptor getStreamDescriptor() {
        return null;
    }

    public long getReadRate() {
        return readRate;
    }

    public long getWriteRate() {
        return writeRate;
    }

    public String getGuideVersion() {
        return guide != null ? guide.getDescription() : null;
    }

    public int getTrailerPosition() {
        return (int) segmentId;
    }

    public int getGuideOffset() {
        return startPosition;
    }

    public int getStreamOffset() {
        return currentPosition;
    }

    public int getPercentViewed() {
        return engine.getRate();
    }

    public int getSecondsViewed() {
        return (int) (engine.getDuration() / 1000000000L);
    }

    public boolean isResumed() {
        return resumed;
    }

    public String getAudioLanguage() {
        return streamInfo != null ? streamInfo.getLabel() : null;
    }

    public String getSubtitleLanguage() {
        return null;
    }

    public int getDataStarvedEventCount() {
        return dataStarvedCount;
    }

    public int getSceneSelectionCount() {
        return 0;
    }

    public int getChapterSkipCount() {
        return 0;
    }

    public int getTimeBarShownCount() {
        return 0;
    }

    public int getAdSequenceWithinInsertionPoint() {
        return (int) segmentId;
    }

    public String getPlayerApp() {
        return null;
    }

    /**
     * The content is played as several segments: the queue holds more than one.
     */
    public boolean isSegment() {
        return queue != null && queue.isSelected(0);
    }

    public boolean isLastSegment() {
        return queue != null && currentSegment != null && !queue.isSelected(queue.indexOf(currentSegment));
    }
}
