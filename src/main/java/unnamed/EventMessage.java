/*
 * Message that carries one EventObject through a queue and hands it to DiscSettings.handleEvent
 * when dispatched; toString shows the event, or "null" when none was given.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

import java.util.EventObject;

class EventMessage implements Message 
{
    private final EventObject event;
    
    public EventMessage(final EventObject event) {
        this.event = event;
    }
    
    public void dispatch() {
        
        DiscSettings.handleEvent(event);
    }

    public String toString() 
    {
        return String.valueOf(event);
    }
}
