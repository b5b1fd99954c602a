/*
 * Forwards tracking calls to an AnalyticsController that is created only when the system property
 * bluray.profile.2 equals YES. Otherwise every method does nothing, since each one checks the
 * delegate for null. warn maps to trackEvent and error maps to trackState. onSelect sends a
 * trackEvent with a null label and a sample rate of -1.
 */
package unnamed;

public class LogProxy implements SelectionListener
{
    
    protected AnalyticsController delegate;
    
    public LogProxy(String teamKey, String agentId, MenuMessageQueue app)
    {
        if (isProfile2Enabled())
        {
            delegate = new AnalyticsController(teamKey, agentId, app);
        }
    }
    
    public void trackAction(String category, String action, String label, int sampleRate)
    {
        if (delegate != null)
            delegate.trackAction(category, action, label, sampleRate);
    }
    
    public void onSelect(String selectedType, String id)
    {
        warn(selectedType, id, null, -1);
    }
    
    public void warn(String category, String action, String label, int sampleRate)
    {
        if (delegate != null)
            delegate.trackEvent(category, action, label, sampleRate);
        
    }
    
    public void error(String category, String action, String label, int sampleRate)
    {
        if (delegate != null)
            delegate.trackState(category, action, label, sampleRate);
        
    }
    
    public void shutdown()
    {
        if (delegate != null)
            delegate.stop();
    }
    
    private boolean isProfile2Enabled()
    {
        // Comparing against the literal first gives false, not an exception, when the property is
        // unset.
        return ("YES".equals(System.getProperty("bluray.profile.2")));
    }
    
}
