/*
 * Carries a title start or destroy event as a Message. Dispatching it informs DiscSettings and
 * sets done. For a destroy, done is set and waiters on the TitleChangeProxy lock are woken while
 * that lock is held. Any change type other than 0 or 1 does nothing and leaves done false.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

import framework.title.TitleChangeProxy;

public class TitleChangeMessage implements Message
{
    
    private final int changeType, titleNumber;
    private boolean done;
    
    public TitleChangeMessage(int changeType, int titleNumber)
    {
        this.changeType = changeType;
        this.titleNumber = titleNumber;
        this.done = false;
    }
    
    public void dispatch()
    {
        
        if (changeType == 0)        //Started
        {
            DiscSettings.onTitleStarted(titleNumber);
            done = true;
        }
        else if (changeType == 1)   //Destroyed
        {
            DiscSettings.onTitleDestroyed(titleNumber);
            
            synchronized (TitleChangeProxy.getLock())
            {
                done = true;
                TitleChangeProxy.getLock().notifyAll();
            }
        }
    }
    
    public String toString()
    {
        // Labels every change type other than 0 as DESTROYED.
        return "TitleChangeMessage[" + (changeType == 0 ? "STARTED" : "DESTROYED") + "," + titleNumber + "]";
    }
    
    public boolean isDone()
    {
        return done;
    }
}
