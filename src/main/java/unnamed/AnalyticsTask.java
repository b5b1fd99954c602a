/*
 * Wraps one analytics send as a Job. The constructor stores the tracker, event name and event
 * data, and execute passes the name and data to the tracker's send, then returns null.
 */
package unnamed;

public class AnalyticsTask implements Job 
{

    // -----------------------------------------------------------------------
    // AnalyticsTask
    // Job that sends one analytics event.
    // -----------------------------------------------------------------------    
    
    private String eventName;
    private String eventData;
    private AnalyticsRequest tracker;
    
    public AnalyticsTask( AnalyticsRequest tracker, String eventName, String eventData ) {
        
        this.tracker = tracker;
        this.eventName = eventName;
        this.eventData = eventData;
    }
    
    public int getStatus() {
        
        return 0;
    }

    public Object execute() throws Throwable {
        System.out.println("executing analytics task");
        // Any exception from send passes straight out of execute; the trace line is printed first,
        // so it appears even when the send fails.
        tracker.send(eventName, eventData);
        return null;
    }

    public void onCompleted(int arg0, Object arg1, Throwable arg2) {
    }

    public void cancel() {
    }
}
