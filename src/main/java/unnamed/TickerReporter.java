package unnamed;

/**
 * The ticker's BD-Live client: finds the feed's location, asks for the usage of the feed's
 * items, and reports when the ticker starts and stops. The reports run as jobs of the player.
 */
public class TickerReporter extends DiscResourceRequest {

    private static final int FEED_LOCATION = 0;
    private static final int USAGE = 1;
    private static final int REPORT = 2;

    private TickerScreen session;
    /**
     * Which request onTimeout writes the body of.
     */
    private int requestKind;
    private String reportAction;
    private int requestCount;

    public TickerReporter(String host, TickerScreen listener) {
        super(host, listener);
    }

    /**
     * The screen whose feed and times the requests carry.
     */
    public void setSession(TickerScreen session) {
        this.session = session;
    }

    /**
     * Server time of the last response (its Date header), "" before any.
     */
    public String getSession() {
        return getResponse();
    }

    /**
     * Asks the resource provider for the disc's content feed. The parser stores the feed's
     * resource file in the feed list; its uri is returned, "" when there is none.
     */
    public synchronized String fetchFeatures(ResourceFileParser parser) throws Exception {
        this.discFeatureType = "ContentFeed";
        this.presentationLanguage = session.getName();
        requestKind = FEED_LOCATION;
        post(parser);
        String uri = parser.target.getImageUrl();
        return uri == null ? "" : uri;
    }

    /**
     * Asks how often each item of the feed was viewed and used; the parser writes the answer
     * into the feed list.
     */
    public synchronized void requestUsage(ContentUsageParser parser) throws Exception {
        requestKind = USAGE;
        post(parser);
    }

    /**
     * The ticker has started: reported in the background.
     */
    public void markTimeout() {
        queueReport("TickerStarted");
    }

    /**
     * The ticker has stopped: reported in the background with the time it ran.
     */
    public void resetTimeout() {
        queueReport("TickerStopped");
    }

    private void queueReport(String action) {
        CallbackJob job = new CallbackJob(session);
        job.setup(this, action, new ReportingHandler(), ++requestCount);
        session.setSource(job);
    }

    /**
     * Sends one report; a failure is logged and goes no further.
     */
    public synchronized void reportSafely(String action, Payload payload) {
        try {
            reportAction = action;
            requestKind = REPORT;
            post(payload);
        } catch (Exception e) {
            Logger.log(2, "ticker report " + action + " failed: " + e);
        }
    }

    public void onEvent(int requestId) {
        Logger.log(2, "ticker report " + requestId + " done");
    }

    /**
     * Same envelope as every FeatureData request; onTimeout writes the feature element.
     */
    private void post(Payload handler) throws Exception {
        requestBuffer = new StringBuffer();
        requestBuffer.append("xmlString=");
        requestBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        requestBuffer.append("<api type=\"FeatureData\" typeId=\"50\" messageType=\"Request\">");
        onTimeout();
        requestBuffer.append("</feature>");
        requestBuffer.append("</api>");
        request(requestBuffer.toString(), serviceUrl, handler);
    }

    public void onTimeout() {
        if (requestKind == FEED_LOCATION) {
            super.onTimeout();
            return;
        }
        if (requestKind == USAGE) {
            requestBuffer.append("<feature type=\"ContentFeed\" typeId=\"29\" action=\"GetContentUsage\">");
            appendContentIds();
        } else {
            requestBuffer.append("<feature type=\"ContentFeed\" typeId=\"29\" action=\"").append(reportAction).append("\">");
            int index = session.getFeedIndex();
            if (index >= 0 && index < session.getFeedItems().size()) {
                requestBuffer.append("<content id=\"").append(((FeedEntry) session.getFeedItems().get(index)).getId()).append("\"/>");
            }
            if ("TickerStopped".equals(reportAction)) {
                requestBuffer.append("<secondsRunning>").append(session.getElapsedSeconds()).append("</secondsRunning>");
            }
        }
    }

    private void appendContentIds() {
        for (int i = 0; i < session.getFeedItems().size(); i++) {
            requestBuffer.append("<content id=\"").append(((FeedEntry) session.getFeedItems().get(i)).getId()).append("\"/>");
        }
    }
}
