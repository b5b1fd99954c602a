package unnamed;

/**
 * A piece of work a {@link TaskQueue} runs: {@link #execute()} on the queue's worker thread, then
 * {@link #onCompleted(int, Object, Throwable)} on the message thread with how it ended.
 */
public interface Job
{
    /**
     * The queue order: a job with a higher status runs before those with a lower one.
     */
    int getStatus();

    /**
     * Does the work on the worker thread; the result is passed on to onCompleted.
     */
    Object execute() throws Throwable;

    /**
     * Reports the end of the job: status 1 is done, 2 is interrupted and 3 is failed (with the
     * error that execute threw).
     */
    void onCompleted(int status, Object result, Throwable error);

    /**
     * Asks a running job to stop; the queue calls it when it is stopped.
     */
    void cancel();
}
