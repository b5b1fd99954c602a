package unnamed;

import java.io.File;

import javax.tv.xlet.XletContext;

/**
 * A streaming playback session of the menu (pre-roll, previews): it loads the guide of its feed
 * from the service, builds the streaming player, the request factory, the startup sequence and
 * the metrics store through the subclass's create methods, and drives the player through start,
 * pause, resume, next and stop.
 */
public abstract class PlaybackSession implements PlaybackContext {

    private final MainScreen menu;

    /** The service host (token) the session's requests are made with. */
    private final String host;

    private final File storage;

    private final Refreshable refreshable;

    private String feedUrl;
    private String feedOptions;

    private StreamRequestFactory streamer;
    private MenuListener sequence;
    private MenuListener startupSequence;
    private PlayerHost controller;
    private MetricsStore metrics;
    private Described guide;
    private PlaybackListener3 delegate;

    private boolean prepared;
    private boolean paused;
    private boolean interrupted;

    public PlaybackSession(MainScreen menu, String host, File storage, Refreshable refreshable)
        throws Throwable
    {
        this.menu = menu;
        this.host = host;
        this.storage = storage;
        this.refreshable = refreshable;
    }

    /** The name the session is known by in logs and reports. */
    public abstract String getDiscName();

    public abstract MetricsStore createManager(XletContext context);

    public abstract StreamRequestFactory createStreamer(String host, Refreshable refreshable);

    public abstract MenuListener createSequence();

    public abstract PlayerHost createStreamingController() throws Exception;

    public abstract Described fetchGuide(String host, Refreshable refreshable)
        throws AppException, IndexedLabel, ResolverException;

    public abstract void onGuideLoaded(Described guide) throws WrappedException;

    /**
     * Hands the content of the loaded guide to the player, through startContentList.
     */
    public abstract void loadContentList() throws Exception;

    /**
     * The feed the session plays: its address and request options.
     */
    public void setFeed(String feedUrl, String feedOptions) {
        this.feedUrl = feedUrl;
        this.feedOptions = feedOptions;
    }

    /**
     * Builds the session's parts and loads the guide. Runs once; later calls do nothing.
     */
    public void prepare() throws Exception {
        if (prepared) {
            return;
        }
        TraceLog.log(getDiscName() + " session - prepare, feed " + feedUrl + " " + feedOptions, 400);
        streamer = createStreamer(host, refreshable);
        sequence = createSequence();
        metrics = createManager(menu.getXletContext());
        controller = createStreamingController();
        guide = fetchGuide(host, refreshable);
        onGuideLoaded(guide);
        prepared = true;
    }

    public void setDelegate(PlaybackListener3 delegate) {
        this.delegate = delegate;
    }

    /**
     * The sequence told about the player while the content starts; without one the session's own
     * sequence is used.
     */
    public void setStartupSequence(MenuListener startupSequence) {
        this.startupSequence = startupSequence;
    }

    /**
     * Starts playing the guide's content.
     */
    public void start() throws Exception {
        interrupted = false;
        paused = false;
        controller.onStart2();
        loadContentList();
    }

    /**
     * Starts playing the given queue of the guide's content.
     */
    public void playQueue(PlaybackQueue queue) {
        interrupted = false;
        paused = false;
        controller.onStart2();
        controller.setupDisplay(guide, queue);
    }

    protected void startContentList(GuideContentList contentList) {
        controller.setupDisplay(guide, contentList);
    }

    public void stop() {
        paused = false;
        if (controller != null) {
            controller.setActive(false);
            controller.onStop3();
        }
    }

    /**
     * Skips to the next item of the content.
     */
    public void next() {
        if (controller != null) {
            controller.onStart();
        }
    }

    public void pause() {
        if (controller != null && !paused) {
            paused = true;
            controller.onPause();
        }
    }

    public void resume() {
        if (controller != null && paused) {
            paused = false;
            controller.onResume();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Marks the session as left early by the viewer.
     */
    public void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    /**
     * The guide's content as the source of a play queue.
     */
    public Described getQueueSource() {
        return guide;
    }

    // Request parameters ///////////////////////////////////////////////////////

    public String getLanguageCode() {
        return host;
    }

    /**
     * The highest bitrate the session asks for; 0 leaves the choice to the service.
     */
    public int getMaxBitrate() {
        return 0;
    }

    public String getOrgId() {
        return ParseUtil.getOrgId(menu.getXletContext());
    }

    public String getDiscId() {
        return ParseUtil.getDiscId();
    }

    public String getTitleId() {
        return String.valueOf(PsrReader.getPsr4Low());
    }

    // PlaybackContext ///////////////////////////////////////////////////////////

    public MainScreen getOwner() {
        return menu;
    }

    public StreamRequestFactory getStreamer() {
        return streamer;
    }

    public MenuListener getSequence() {
        return startupSequence != null ? startupSequence : sequence;
    }

    public File getStorage() {
        return storage;
    }

    public Described getGuide() {
        return guide;
    }

    public PlaybackListener3 getDelegate() {
        return delegate;
    }

    public Refreshable getRefreshable() {
        return refreshable;
    }
}
