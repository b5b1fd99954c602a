/*
 * Thread whose run body only calls TaskQueue.runLoopFor on its queue.
 */
package unnamed;

final class WorkerThread extends Thread {
    private final TaskQueue queue;

    WorkerThread(TaskQueue aQ) {
        this.queue = aQ;
    }

    @Override
    public void run() {
        TaskQueue.runLoopFor(this.queue);
    }
}
