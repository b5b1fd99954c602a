/*
 * Tests that a Messenger subclass runs its lifecycle hooks and every posted message on one loop
 * thread, keeps each poster's messages in posting order, and stops dispatching once destroyed or
 * after showError. Screen logs each hook and message to a synchronized list and tags anything run
 * off the loop thread with "@elsewhere". Its sync method posts a latch message, which the tests
 * use to wait for everything posted before it. Each test gets a fresh screen initialised with a
 * context whose notifyDestroyed releases a latch. The last test feeds TestJobs to a TaskQueue:
 * jobs must execute off the loop thread and report back on it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lormevio.bluray.msg.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.tv.xlet.XletContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The message loop of the xlets: Messenger's one message thread, its lifecycle hooks, and jobs of
 * a TaskQueue reporting back on it.
 */
public class MessengerTest
{
    /** Only the abstract hooks are filled in; each records what ran and on which thread. */
    static class Screen extends Messenger
    {
        /**
         * Synchronized because poster threads and hooks add to it concurrently; the test copies it
         * before walking it.
         */
        final List events = Collections.synchronizedList(new ArrayList());
        /**
         * Set by start; volatile because record and TestJob compare against it from other threads.
         */
        volatile Thread loop;

        public void start()
        {
            loop = Thread.currentThread();
            events.add("start");
        }

        public void onInterrupted()
        {
            record("down");
        }

        public void onSuspend()
        {
            record("suspend");
        }

        public void onResume()
        {
            record("resume");
        }

        void record(String event)
        {
            // A plain event name in the log is the proof that it ran on the thread start ran on.
            events.add(Thread.currentThread() == loop ? event : event + "@elsewhere");
        }

        /**
         * The event is recorded inside dispatch, so the thread recorded is the dispatching thread.
         */
        Message note(final String event)
        {
            return new Message()
            {
                public void dispatch()
                {
                    record(event);
                }
            };
        }

        /** Waits until everything posted before has been dispatched. */
        void sync() throws InterruptedException
        {
            final CountDownLatch done = new CountDownLatch(1);
            postMessage(new Message()
            {
                public void dispatch()
                {
                    done.countDown();
                }
            });
            // The 5 s bound turns a dead loop into a failure instead of a hung test.
            assertTrue("message loop stalled", done.await(5, TimeUnit.SECONDS));
        }
    }

    private Screen screen;
    /**
     * A count still at 1 means notifyDestroyed was never called.
     */
    private final CountDownLatch destroyed = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception
    {
        screen = new Screen();
        screen.initXlet(new XletContext()
        {
            public void notifyDestroyed()
            {
                destroyed.countDown();
            }

            public void notifyPaused() {}

            public void resumeRequest() {}

            public Object getXletProperty(String key)
            {
                return null;
            }
        });
    }

    @After
    public void tearDown() throws Exception
    {
        // Tests that already destroyed the screen get a second destroyXlet here.
        screen.destroyXlet(true);
    }

    @Test
    public void dispatchesInPostingOrderOnOneThreadUntilDestroyed() throws Exception
    {
        // Posted before startXlet, yet expected after "start": messages posted early wait for the
        // loop.
        screen.postMessage(screen.note("early"));
        screen.startXlet();

        Thread[] posters = new Thread[3];
        for (int p = 0; p < posters.length; p++)
        {
            final String name = "p" + p;
            posters[p] = new Thread()
            {
                public void run()
                {
                    for (int i = 0; i < 100; i++)
                        screen.postMessage(screen.note(name + ":" + i));
                }
            };
            posters[p].start();
        }
        for (int p = 0; p < posters.length; p++)
            posters[p].join();
        screen.sync();

        List events = new ArrayList(screen.events);
        assertEquals(Arrays.asList(new Object[] { "start", "early" }), events.subList(0, 2));
        // 2 + 3 posters × 100 = 302 entries: start, early, and every poster message exactly once.
        assertEquals(302, events.size());
        int[] next = new int[posters.length];
        for (int i = 2; i < events.size(); i++)
        {
            // no "@elsewhere": every message ran on the message thread, each poster's in order
            String[] parts = ((String) events.get(i)).split(":");
            // For "p2:57", charAt(1) - '0' gives poster 2; next[2] must then be 57, so each
            // poster's messages arrive 0..99 however the posters interleave.
            int p = parts[0].charAt(1) - '0';
            assertEquals((String) events.get(i), String.valueOf(next[p]++), parts[1]);
        }

        screen.destroyXlet(true);
        // destroyXlet returns once the screen is down, on the message thread, as the last hook
        assertEquals("down", screen.events.get(screen.events.size() - 1));
        // Posted after destroy: it must never be dispatched.
        screen.postMessage(screen.note("late"));
        assertFalse(screen.events.contains("late"));
        // destroyXlet(true) must not call notifyDestroyed.
        assertEquals(1, destroyed.getCount());
    }

    @Test
    public void pauseAndResumeReachTheHooksOnceEachThroughTheQueue() throws Exception
    {
        // The expected log has no suspend before start, so this call changes nothing.
        screen.pauseXlet(); // not started yet: nothing to pause
        screen.startXlet();
        screen.pauseXlet();
        // A second pause while already paused must add no second "suspend".
        screen.pauseXlet();
        screen.startXlet();
        screen.startXlet(); // running, not paused: no second resume nor a second thread
        screen.sync();
        assertEquals(Arrays.asList(new Object[] { "start", "suspend", "resume" }), screen.events);
    }

    @Test
    public void destroyCutsAWaitingMessageShort() throws Exception
    {
        final CountDownLatch waiting = new CountDownLatch(1);
        screen.startXlet();
        // This dispatch sleeps 60 s; destroy must interrupt it rather than wait.
        screen.postMessage(new Message()
        {
            public void dispatch() throws InterruptedException
            {
                waiting.countDown();
                Thread.sleep(60000);
            }
        });
        // Queued behind the sleeper; the expected log shows it is dropped, not run.
        screen.postMessage(screen.note("queued"));
        assertTrue(waiting.await(5, TimeUnit.SECONDS));

        long begin = System.currentTimeMillis();
        screen.destroyXlet(true);
        // Far below the 60 s sleep, so destroy did cut the message short.
        assertTrue(System.currentTimeMillis() - begin < 5000);
        assertEquals(Arrays.asList(new Object[] { "start", "down" }), screen.events);
    }

    @Test
    public void showErrorEndsTheLoopAndTellsThePlatform() throws Exception
    {
        screen.startXlet();
        // showError is called from inside a dispatch; the loop ends there, "after" is dropped, and
        // the platform is told through notifyDestroyed.
        screen.postMessage(new Message()
        {
            public void dispatch()
            {
                screen.showError();
            }
        });
        screen.postMessage(screen.note("after"));
        assertTrue(destroyed.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(new Object[] { "start", "down" }), screen.events);
    }

    /** A job that records where it ran and how it completed. */
    class TestJob implements Job
    {
        final String name;
        final int status;
        final List executed;
        final List completed;
        final CountDownLatch done;
        /**
         * When set, execute throws it after logging.
         */
        RuntimeException failure;
        /**
         * When set, execute signals it and then sleeps 60 s, waiting for stop to interrupt it.
         */
        CountDownLatch started;
        /**
         * Volatile because cancel is called from the thread that stops the queue.
         */
        volatile boolean cancelled;

        TestJob(String name, int status, List executed, List completed, CountDownLatch done)
        {
            this.name = name;
            this.status = status;
            this.executed = executed;
            this.completed = completed;
            this.done = done;
        }

        public int getStatus()
        {
            return status;
        }

        public Object execute() throws Throwable
        {
            // Jobs must never execute on the message thread.
            assertNotSame(screen.loop, Thread.currentThread());
            executed.add(name);
            if (started != null)
            {
                started.countDown();
                Thread.sleep(60000);
            }
            if (failure != null)
                throw failure;
            return name + "-result";
        }

        public void onCompleted(int how, Object result, Throwable error)
        {
            String where = Thread.currentThread() == screen.loop ? "" : "@elsewhere";
            // Logs "name how result error==failure". The last part is true both on success, where
            // both are null, and when the queue hands back the exact exception thrown.
            completed.add(name + " " + how + " " + result + " " + (error == failure) + where);
            done.countDown();
        }

        public void cancel()
        {
            cancelled = true;
        }
    }

    @Test
    public void jobsRunByStatusAndReportOnTheMessageThread() throws Exception
    {
        screen.startXlet();
        screen.sync();
        List executed = Collections.synchronizedList(new ArrayList());
        List completed = Collections.synchronizedList(new ArrayList());
        // One count for each of the five jobs a to e.
        CountDownLatch done = new CountDownLatch(5);
        TaskQueue queue = new TaskQueue(screen);

        // Statuses 3, 5, 1, 3, 4 give the run order b, d, a, c, e: higher status first, and equal
        // statuses (a, c) in enqueue order.
        TestJob a = new TestJob("a", 3, executed, completed, done);
        TestJob failing = new TestJob("e", 1, executed, completed, done);
        failing.failure = new IllegalStateException("broken");
        // queued before the worker starts, so the order is the queue's alone
        queue.enqueue(a);
        queue.enqueue(new TestJob("b", 5, executed, completed, done));
        queue.enqueue(failing);
        queue.enqueue(new TestJob("c", 3, executed, completed, done));
        queue.enqueue(new TestJob("d", 4, executed, completed, done));
        try
        {
            // The same instance queued again is refused with IllegalArgumentException.
            queue.enqueue(a);
            fail("a job queued twice");
        }
        catch (IllegalArgumentException expected)
        {
        }
        // The worker starts only after all five jobs are queued.
        queue.start();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(new Object[] { "b", "d", "a", "c", "e" }), executed);
        // A how of 1 is a normal completion with the result; e fails with how 3 and no result.
        assertEquals(Arrays.asList(new Object[] { "b 1 b-result true", "d 1 d-result true",
                "a 1 a-result true", "c 1 c-result true", "e 3 null true" }), completed);

        // stop cancels and interrupts the running job, which completes as interrupted
        completed.clear();
        CountDownLatch stopped = new CountDownLatch(1);
        TestJob slow = new TestJob("slow", 1, executed, completed, stopped);
        slow.started = new CountDownLatch(1);
        queue.enqueue(slow);
        // Stop only once slow is inside execute, so it is the running job that is interrupted.
        assertTrue(slow.started.await(5, TimeUnit.SECONDS));
        queue.stop();
        assertTrue(slow.cancelled);
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
        // An interrupted job reports how 2, with no result and no error.
        assertEquals(Collections.singletonList("slow 2 null true"), completed);

        // a stopped queue started again runs jobs again
        CountDownLatch again = new CountDownLatch(1);
        queue.start();
        queue.enqueue(new TestJob("again", 1, executed, completed, again));
        assertTrue(again.await(5, TimeUnit.SECONDS));
        queue.stop();
        // Proves the restarted worker executed the job.
        assertSame("again", executed.get(executed.size() - 1));
    }
}
