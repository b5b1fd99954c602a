/*
 * Subclasses ErrorSource with a fetch that returns null and an access check that always refuses.
 * execute passes the inherited getResult() value to handleResult, which does nothing, and then
 * returns null.
 */
package unnamed;

import java.io.File;

public class ContentLoadTask extends ErrorSource
{
    
    public ContentLoadTask(PlayerHost host, StreamRequestFactory factory, File file, DownloadTask task)
    {
        super(host, factory, file, task);
    }
    
    @Override protected PlaybackClock fetch(StreamInfo binding, Response response, boolean first) throws Throwable
    {
        return null;
    }
    
    @Override protected boolean checkAccess(StreamInfo binding, Response response)
    {
        return false;
    }
    
    @Override public Object execute() throws Throwable
    {
        handleResult(getResult());
        return null;
    }
    
    @Override protected void handleResult(PlaybackClock clock)
    {
    
    }
    
}
