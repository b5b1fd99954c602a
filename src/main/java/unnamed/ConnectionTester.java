package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

/**
 * ConnectionTester runs a worker thread to test a URL connection. It runs a
 * timer to limit the connection attempt to a given number of milliseconds.
 */
public class ConnectionTester {

    private final String url;
    private final long timeoutMs;

    private boolean result;
    private boolean finished;
    private Thread workerThread;
    private Timer timeoutTimer;

    /**
     * Creates a new tester for the given URL with the given timeout period.
     * 
     * @param url connection URL
     * @param timeoutMs timeout in milliseconds
     */
    public ConnectionTester(String url, long timeoutMs) {
        this.url = url;
        this.timeoutMs = timeoutMs;
    }

    /**
     * Runs the test, blocks until test is finished.
     * @return true if the connection test passed
     */
    public synchronized boolean test() {

        // synchronized, so only one test runs per instance. result and finished are reset for each
        // run.
        result = false;
        finished = false;

        // The timer starts before the worker, so a connect that hangs still ends after timeoutMs.
        startTimer();
        startWorker();
        waitForResult();
        cleanup();

        return result;
    }

    /** Starts a timeout timer. */
    private void startTimer() {
        // Daemon timer and thread, so a stuck test does not keep the VM alive.
        timeoutTimer = new Timer(true);
        timeoutTimer.schedule(new ConnectTimeoutTask(this), timeoutMs);
    }

    /** Starts a worker thread to perform the HTTP request. */
    private void startWorker() {
        workerThread = new ConnectionThread(this, "Connection test " + url);
        workerThread.setDaemon(true);
        workerThread.start();
    }

    /** Waits for the worker thread to call complete(). */
    private synchronized void waitForResult() {
        try {
            // The loop guards against spurious wakeups. wait() releases the monitor so complete()
            // can enter. On interrupt the flag is restored and the method returns with result
            // still false.
            while (!finished) {
                wait();
            }
        } catch (InterruptedException ioe) {
            Thread.currentThread().interrupt();
        }
    }

    /** Cleans up after the test executes. */
    private synchronized void cleanup() {
        TraceLog.log("Interrupting connection thread", 400);
        // The worker is interrupted after the result is known. connect() checks the flag and then
        // skips reporting success.
        workerThread.interrupt();
        workerThread = null;
        TraceLog.log("Cancelling timer", 400);
        timeoutTimer.cancel();
        timeoutTimer = null;
    }

    /** Marks the operation as complete and stores the test result. */
    private synchronized void complete(boolean testResult) {
        // The first call wins. A later timeout or a late connect is ignored.
        if (finished) {
            return;
        }
        result = testResult;
        finished = true;
        notifyAll();
    }

    /** Creates a connection to the URL. */
    private void connect() {
        HttpURLConnection httpConn = null;
        try {
            URL conn = new URL(url);
            TraceLog.log("ThreadedConnectionTester testing on " + conn, 400);
            httpConn = (HttpURLConnection) conn.openConnection();
            // Any response code counts as a pass, including error statuses. A malformed URL is an
            // IOException and gives false.
            httpConn.getResponseCode();
            if (!Thread.currentThread().isInterrupted()) {
                TraceLog.log("Connected to " + conn, 400);
                complete(true);
            }
        } catch (IOException ioe) {
            TraceLog.logException(ioe, false);
            complete(false);
        } finally {
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
    }

    /** Gets the url to test. */
    static String getUrl(ConnectionTester r) {
        // Static accessors give the helper task and thread access to the private state.
        return r.url;
    }

    /** Marks the test complete. */
    static void finish(ConnectionTester r, boolean result) {
        r.complete(result);
    }

    /** Executes a connection test. */
    static void connectFor(ConnectionTester r) {
        r.connect();
    }
}
