package unnamed;

import java.io.BufferedReader;
import java.util.Timer;

public class ConnectionManager {
    
    
    // -----------------------------------------------------------------------
    // CONNECTION MANAGER
    // Posts a request and parses the reply; a timer closes the connection
    // and notifies a listener when the request takes too long.
    // -----------------------------------------------------------------------
    
    //True once the current request has timed out.
    private boolean timedOut;
    
    //The time to wait before timing out.
    private long timeoutMillis = 15000;
    
    //Listener to call when the timeout occurs.
    private Refreshable listener;
    
    protected HeaderList headers = new HeaderList(); //header fields for the connection
    
    //Connection used to send or receive the data.
    protected HttpRequest transport;
    
    /**
     * Construct a connection with a callback that will be notified if the
     * connection times out.
     * 
     * @param listener The listener to call if the timeout occurs.
     */
    public ConnectionManager(final Refreshable listener)
    {
        this.listener = listener;
        
        transport = new HttpRequest();
    }
    
    private void send(String urlToSend, String postContent) throws Exception
    {
        transport.post(urlToSend, headers, postContent);
    }
  
    /**
     * Each call uses its own Timer, scheduled before the post, so a blocking send is still covered
     * by the timeout.
     */
    protected void request(String postContent, String urlToSend, Payload handler) throws Exception
    {
        Timer timer = new Timer();
        try
        {   
            // The flag is cleared first so a timeout from an earlier request does not skip this
            // response.
            resetTimeout();
            timer.schedule(new PollTask(this), timeoutMillis );
            send( urlToSend, postContent );

            // After a timeout the transport is already closed, so the response is neither read nor
            // checked and nothing is thrown here.
            timer.cancel();
            if (!isTimedOut())
            {
                readResponse(handler);
                checkResult(handler);
            }
        }
        catch(Exception e)
        {
            // Cancelled on failure too, so a late timer run cannot close the transport or call the
            // listener.
            timer.cancel();
            throw e;
        }
    }

    private void readResponse(Payload handler) throws Exception
    {
        // Once we have sent the data, then we will need to read the response.
        final BufferedReader reader = transport.getResponseReader();

        try {
            // Create the parser
            final XmlParser parser = new XmlParser();

            // Parse errors are printed and passed on to the caller.
            parser.parse(reader, handler);
        } catch (Exception e) {

            e.printStackTrace();
            throw e;
        } finally {

            // Close the reader
            reader.close();
        }
    }
    
    protected void checkResult(Payload handler) throws ServiceException
    {
        // Code 100 passes. Any other code passes only with severity Information or Warning,
        // compared ignoring case.
        if(handler.getStatusId() != 100 && !isInformational(handler))
        {
            throw new ServiceException(handler.getStatusId(), handler.getStatusType(), handler.getStatusCode());
        }
    }
    
    private boolean isInformational(Payload handler)
    {
        // A null severity throws NullPointerException.
        if(handler.getStatusType().equalsIgnoreCase("Information") ||
                handler.getStatusType().equalsIgnoreCase("Warning"))
            return true;
        else
            return false;
    }

    private void onTimeout()
    {
        TraceLog.log( "Connection Timeout. " + timeoutMillis + " milliseconds since attempted connection.", 300);
        // The flag is set first, then closing breaks a send that is still blocked, then the
        // listener runs on the timer thread.
        markTimeout(); //Mark that the data has timed out
        transport.close(); //Shutdown the connection
        TraceLog.log("Network closed", 300);
        listener.refresh(); //Call our callback.        
    }
    
    /**
     * Synchronized because the flag is written from the timer thread and read from the request
     * thread.
     */
    private synchronized void resetTimeout()
    {
        timedOut = false;
    }
    
    private synchronized void markTimeout()
    {   
        timedOut = true;
    }
    
    private synchronized boolean isTimedOut()
    {
        return timedOut;
    }
    
    public String getResponse()
    {
        return transport.getServerTimestamp();
    }
    
    /**
     * Called by the timeout task when the request took too long.
     */
    static void triggerTimeout(ConnectionManager connection)
    {
        // Static entry point that lets the timer task reach the private onTimeout.
        connection.onTimeout();
    }
}
