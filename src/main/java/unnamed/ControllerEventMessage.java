/*
 * Wraps a media ControllerEvent as a Message, so dispatching it hands the event to
 * DiscSettings.handleControllerEvent. Its text form is the event's own string, or "null" for a
 * null event.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

import javax.media.ControllerEvent;

class ControllerEventMessage implements Message
{
    
    private final ControllerEvent event;
    
    public ControllerEventMessage(final ControllerEvent event)
    {
        this.event = event;
    }
    
    public void dispatch()
    {
        DiscSettings.handleControllerEvent(event);
    }
    
    public String toString()
    {
        return String.valueOf(event);
    }
    
}
