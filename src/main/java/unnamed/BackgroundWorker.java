package unnamed;

public class BackgroundWorker
{
    private final NotifyingQueue listeners;
    private Thread worker;
    
    
    /**
     * Creates a new BackgroundWorker object that will be used to run background jobs.
     */
    public BackgroundWorker()
    {
        worker = null;
        listeners = new NotifyingQueue();
    }
    
    /**
     * Stops the processing of background jobs by putting a stop marker in the queue and
     * interrupting the BackgroundWorker job thread, if there is one. Exceptions are logged.
     */
    public void stop()
    {
        // The stop marker is queued first. The interrupt runs in finally, so it happens even if
        // queuing fails.
        try
        {
            clearQueue();
        }
        catch (Exception e)
        {
            TraceLog.logException(e, false);
        }
        finally
        {
            if (worker != null)
            {
                worker.interrupt();
                worker = null;
            }
        }
    }
    
    /**
     * Adds a Job to the BackgroundWorker queue.
     *
     * @param job is a Job object to be added to the BackgroundWorker queue.
     */
    public void addListener(Job job)
    {
        // Jobs are queued in call order. A job added after stop() lands behind the null marker.
        listeners.put(job);
    }
    
    /**
     * Puts a null entry in the queue of background jobs.
     */
    private void clearQueue()
    {
        // The null entry serves as a stop marker for the queue's consumer.
        listeners.put(null);
    }
}
