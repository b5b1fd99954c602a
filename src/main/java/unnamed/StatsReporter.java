package unnamed;

import java.util.Timer;

/**
 * Sends one statistics report through an ActionHandler on a thread of its own
 * (StatsReportThread) and gives up after a time limit (StatsTimeoutTask). Whichever ends first
 * decides the outcome; report() waits for it.
 */
public class StatsReporter {

    private final ActionHandler owner;
    private final BaseListener request;
    private final boolean reportOnly;
    private final int retryCount;
    private final String label;
    private final long timeoutMs;

    private boolean finished;
    private boolean success;
    private Timer timer;

    /**
     * The four report values are passed to the handler as they are: the content played, whether
     * the report is forced, the error code (-1 for none) and the error message.
     */
    public StatsReporter(ActionHandler owner, BaseListener request, boolean reportOnly,
            int retryCount, String label, long timeoutMs) {
        this.owner = owner;
        this.request = request;
        this.reportOnly = reportOnly;
        this.retryCount = retryCount;
        this.label = label;
        this.timeoutMs = timeoutMs;
    }

    /**
     * Sends the report and blocks until it was sent, failed or timed out.
     *
     * @return true only when the handler returned before the time limit
     */
    public synchronized boolean report() {
        finished = false;
        success = false;
        timer = new Timer(true);
        timer.schedule(new StatsTimeoutTask(this), timeoutMs);
        StatsReportThread thread = new StatsReportThread(this, "Stats report");
        thread.setDaemon(true);
        thread.start();
        try {
            while (!finished) {
                wait();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        timer.cancel();
        return success;
    }

    /**
     * The first call decides the outcome; later ones, from the thread or the timer, are ignored.
     */
    private synchronized void finish(boolean result) {
        if (finished) {
            return;
        }
        success = result;
        finished = true;
        notifyAll();
    }

    static ActionHandler getOwner(StatsReporter r) {
        return r.owner;
    }

    static BaseListener getRequest(StatsReporter r) {
        return r.request;
    }

    static boolean isReportOnly(StatsReporter r) {
        return r.reportOnly;
    }

    static int getRetryCount(StatsReporter r) {
        return r.retryCount;
    }

    static String getLabel(StatsReporter r) {
        return r.label;
    }

    static void finishWith(StatsReporter r, boolean result) {
        r.finish(result);
    }
}
