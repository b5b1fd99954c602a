package unnamed;

import com.lormevio.bluray.msg.Message;
import com.lormevio.bluray.msg.MessageQueue;

import java.awt.Container;
import java.util.LinkedList;

import javax.tv.graphics.TVContainer;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

/**
 * The xlet under the screens. startXlet starts one message thread ({@link TaskThread}) that runs
 * {@link #start()}, then dispatches the posted messages one at a time in the order they were
 * posted, until destroyXlet stops it; the screen is then taken down with {@link #onInterrupted()}
 * on the same thread. Pausing and resuming reach {@link #onSuspend()} and {@link #onResume()}
 * through the queue.
 */
public abstract class Messenger implements Xlet, MessageQueue
{
    /**
     * Longest wait for a message, so what subclasses do in hasPendingWork (expired timers) is
     * checked at least this often.
     */
    private static final long IDLE_WAIT_MS = 20;

    private final LinkedList messages = new LinkedList();

    private final Object lifecycleLock = new Object();

    private XletContext context;

    private TaskThread thread;

    private boolean paused;

    private volatile boolean running;

    private volatile boolean failed;

    /*
     * Xlet ----------------------------------------------
     */

    public void initXlet(XletContext context) throws XletStateChangeException
    {
        this.context = context;
    }

    /**
     * The first call starts the message thread; a call after pauseXlet resumes.
     */
    public void startXlet() throws XletStateChangeException
    {
        synchronized (lifecycleLock)
        {
            if (thread == null)
            {
                running = true;
                thread = new TaskThread(this, getClass().getName());
                thread.start();
            }
            else if (paused)
            {
                paused = false;
                postMessage(new Message()
                {
                    public void dispatch()
                    {
                        onResume();
                    }
                });
            }
        }
    }

    public void pauseXlet()
    {
        synchronized (lifecycleLock)
        {
            if (thread == null || paused)
                return;

            paused = true;
            postMessage(new Message()
            {
                public void dispatch()
                {
                    onSuspend();
                }
            });
        }
    }

    /**
     * Stops the message thread after the message it is running and waits until it has taken the
     * screen down.
     */
    public void destroyXlet(boolean unconditional) throws XletStateChangeException
    {
        TaskThread loop;
        synchronized (lifecycleLock)
        {
            loop = thread;
            thread = null;
        }

        if (loop == null)
            return;

        running = false;
        // Wakes the thread from its wait for a message, or from a wait inside a message.
        loop.interrupt();
        try
        {
            loop.join();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    public XletContext getXletContext()
    {
        return context;
    }

    /**
     * The xlet's root container on the graphics plane.
     */
    public Container getRootContainer()
    {
        return TVContainer.getRootContainer(context);
    }

    /*
     * Messages ------------------------------------------
     */

    /**
     * Queues the message for the message thread; safe from any thread, also before the thread
     * has started.
     */
    public void postMessage(Message message)
    {
        synchronized (messages)
        {
            messages.addLast(message);
            messages.notifyAll();
        }
    }

    /**
     * The body of the message thread: starts the screen, then polls the frame and runs messages
     * until the xlet is destroyed or ended by {@link #showError()}. The screen is taken down
     * however the loop ends.
     */
    void processMessages()
    {
        try
        {
            start();
            while (running)
            {
                pollFrame();
                if (!hasPendingWork())
                    waitForMessage();
            }
        }
        catch (InterruptedException e)
        {
            // destroyXlet interrupts the thread to end the loop.
        }
        finally
        {
            onInterrupted();
            if (failed)
                context.notifyDestroyed();
        }
    }

    /**
     * Dispatches the oldest posted message, if there is one.
     *
     * @return true if a message was dispatched
     */
    protected boolean hasPendingWork() throws InterruptedException
    {
        Message message;
        synchronized (messages)
        {
            if (messages.isEmpty())
                return false;
            message = (Message) messages.removeFirst();
        }

        message.dispatch();
        return true;
    }

    private void waitForMessage() throws InterruptedException
    {
        synchronized (messages)
        {
            if (messages.isEmpty() && running)
                messages.wait(IDLE_WAIT_MS);
        }
    }

    /**
     * Ends the application after a failure it cannot go on from (the menus could not be loaded):
     * the message loop stops after the current message, the screen is taken down and the platform
     * is told that the xlet is destroyed.
     */
    public void showError()
    {
        Logger.log(1, "Messenger.showError - ending the application");
        failed = true;
        running = false;
    }

    /*
     * Hooks ---------------------------------------------
     */

    /**
     * Sets up the screen; runs first on the message thread.
     */
    public abstract void start() throws InterruptedException;

    /**
     * Advances the screen's animations to the time now and draws what changed; runs on the
     * message thread before each message and at least every idle wait. A messenger without a
     * screen has no frames.
     *
     * @return whether anything was advanced or drawn
     */
    public boolean pollFrame()
    {
        return false;
    }

    /**
     * Takes the screen down; runs last on the message thread.
     */
    public abstract void onInterrupted();

    /**
     * The xlet was paused; runs on the message thread.
     */
    public abstract void onSuspend();

    /**
     * The xlet was started again after a pause; runs on the message thread.
     */
    public abstract void onResume();
}
