/*
 * Runs queued jobs one at a time on a background worker thread and posts each outcome to a
 * MessageQueue. enqueue inserts by job status under the object lock and wakes the worker; takeTask
 * waits for a job and records it as current so stop can cancel it. Each job's result or failure
 * goes out as a DispatchMessage, and stop interrupts and joins the worker before a fresh start is
 * allowed.
 */
package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

import java.util.ArrayList;

public class TaskQueue {
    private Thread thread;
    private ArrayList queue;
    private Job current;
    /**
     * volatile because stop writes it on the caller's thread while runLoop reads it on the worker.
     */
    private volatile boolean stopped;
    private final MessageQueue messages;

    public TaskQueue(MessageQueue messages) {
        this.messages = messages;
        this.queue = new ArrayList();
    }

    public void start() {
        if (this.thread != null) {
            return;
        }

        // A queue stopped before runs again.
        this.stopped = false;
        this.thread = new WorkerThread(this);
        this.thread.setDaemon(true);
        this.thread.setPriority(1);
        this.thread.start();
    }

    public void stop() {
        if (this.thread == null) {
            return;
        }

        this.stopped = true;
        Job job = getCurrent();
        if (job != null) {
            job.cancel();
        }

        // Interrupting wakes the worker if it waits in takeTask, so the loop can see stopped; join
        // then waits for it to finish.
        this.thread.interrupt();
        try {
            this.thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        this.thread = null;
    }

    public synchronized void enqueue(Job job) {
        if (this.queue.contains(job)) {
            throw new IllegalArgumentException("Task already queued for execution");
        }

        // Higher status goes first and equal status keeps arrival order: with statuses 5, 3, 3
        // queued, a new 4 lands at index 1 and a new 3 at the end. Duplicates are detected with
        // equals through contains.
        this.queue.add(findInsertIndex(job.getStatus()), job);
        notifyAll();
    }

    private void runLoop() {
        while (!this.stopped) {
            runOne();
        }
    }

    private void runOne() {
        Job job = null;
        Object result = null;
        int kind = 0;
        Throwable failure = null;
        try {
            job = takeTask();
            result = job.execute();
            Logger.log(1, "Task done");
            // Outcome kinds are 1 done, 2 interrupted, 3 failed; Thread.interrupted also clears
            // the flag, so the next wait is not cut short. No message is posted when takeTask
            // itself is interrupted, since no job was taken.
            kind = Thread.interrupted() ? 2 : 1;
        } catch (InterruptedException e) {
            Logger.log(1, "Task interrupted", e);
            kind = 2;
        } catch (Throwable t) {
            Logger.log(1, "Task errored", t);
            kind = 3;
            failure = t;
        } finally {
            if (job != null) {
                this.messages.postMessage(new DispatchMessage(job, kind, result, failure));
            }

            clearCurrent();
        }
    }

    private synchronized Job takeTask() throws InterruptedException {
        while (this.queue.isEmpty()) {
            wait();
        }

        Job job = (Job) this.queue.get(0);
        this.queue.remove(0);
        this.current = job;
        return job;
    }

    private synchronized void clearCurrent() {
        this.current = null;
    }

    private synchronized Job getCurrent() {
        return this.current;
    }

    private int findInsertIndex(int status) {
        ArrayList list = this.queue;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (status > ((Job) list.get(i)).getStatus()) {
                return i;
            }
        }

        return list.size();
    }

    static void runLoopFor(TaskQueue taskQueue) {
        taskQueue.runLoop();
    }
}
