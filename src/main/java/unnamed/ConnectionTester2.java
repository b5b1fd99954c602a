package unnamed;

/**
 * The BD-Live heartbeat: from start until stop it tests the connection to a URL, once at once
 * and then again each interval, and reports each result to a listener: onStopped when the URL
 * answered (BdLiveManager then counts as connected), onStarted when it did not.
 */
public class ConnectionTester2 implements Runnable {

    private final PlaybackListener2 listener;
    private final String url;
    private final long intervalMs;

    private Thread thread;
    private boolean running;

    /**
     * @param listener told the result of every test
     * @param url the address tested
     * @param intervalMs time between two tests; each test may take as long
     */
    public ConnectionTester2(PlaybackListener2 listener, String url, long intervalMs) {
        this.listener = listener;
        this.url = url;
        this.intervalMs = intervalMs;
    }

    /**
     * Starts the tests; does nothing while they already run.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        thread = new Thread(this, "Connection heartbeat " + url);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops the tests; a test under way still ends, but its result is not reported.
     */
    public synchronized void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        notifyAll();
    }

    public void run() {
        while (isRunning()) {
            boolean connected = new ConnectionTester(url, intervalMs).test();
            // Every result is reported, not only changes, so a state reset elsewhere (a request
            // timeout makes BdLiveManager disconnected) is set right by the next test.
            if (!isRunning()) {
                return;
            }
            TraceLog.log("Heartbeat " + url + (connected ? " connected" : " not connected"), 400);
            if (connected) {
                listener.onStopped();
            } else {
                listener.onStarted();
            }
            waitInterval();
        }
    }

    private synchronized boolean isRunning() {
        return running && thread == Thread.currentThread();
    }

    private synchronized void waitInterval() {
        try {
            long end = System.currentTimeMillis() + intervalMs;
            long left = intervalMs;
            while (running && thread == Thread.currentThread() && left > 0) {
                wait(left);
                left = end - System.currentTimeMillis();
            }
        } catch (InterruptedException e) {
            // stop() interrupts the thread; the loop ends on the running check.
        }
    }
}
