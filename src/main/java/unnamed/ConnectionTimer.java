package unnamed;

import java.util.Timer;

/**
 *  Is used to notify a handler if a connection request timed out.
 *
 */
public class ConnectionTimer
{
    private Refreshable listener;
    private long timeoutMillis;
    private boolean timedOut;
    private Timer timer;


    /** Creates a new ConnectionTimer. */
    public ConnectionTimer(Refreshable listener, long timeoutMillis)
    {
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;
    }


    /** Causes the connection request to time out after a certain amount of time. */
    public void start()
    {
        // Any earlier timer is cancelled, so only one timeout is pending. Each Timer runs its own
        // thread.
        if (timer != null)
            timer.cancel();

        timer = new Timer();
        timer.schedule(new RefreshTask(this), timeoutMillis);
    }


    /** Stops the timeout timer. */
    public void stop()
    {
        // start must have been called first; otherwise timer is null.
        timer.cancel();
    }

    /** Invoked when the connection request times out, i.e. takes more than a certain amount of time to connect. */
    private void handleTimeout()
    {
        TraceLog.log( "ConnectionTimer onTimeout()", 300 );

        // The flag is set before the listener is notified.
        markTimedOut();
        listener.refresh();
    }

    /** Sets a flag to indicate that the connection request has timed out. */
    private synchronized void markTimedOut()
    {
        timedOut = true;
    }

    /**
     * Package-level entry so other classes in this package can trigger the private timeout
     * handler.
     */
    static void invokeTimeout( ConnectionTimer timer )
    {
        timer.handleTimeout();
    }
}
