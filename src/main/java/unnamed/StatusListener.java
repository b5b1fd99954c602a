package unnamed;

/**
 * StatusListener receives status messages and reset notifications.
 */
public interface StatusListener
{
    
    /**
     * Receives each status message text as it is reported.
     */
    public void onStatus(String statusString);
    
    public void onReset();
}
