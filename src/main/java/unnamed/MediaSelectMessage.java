/*
 * Message that holds a MediaSelectEvent and, on dispatch, passes it to DiscSettings.handleSelect.
 * toString shows the event, or null when none was given.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

import javax.tv.media.MediaSelectEvent;

/**
 * Message that dispatches a <code>MediaSelectEvent</code>.
 */
class MediaSelectMessage implements Message {

    private final MediaSelectEvent event;
    
    public MediaSelectMessage(MediaSelectEvent event) {
        this.event = event;
    }
    
    @Override
    public void dispatch() {
        DiscSettings.handleSelect(event);
    }
    
    @Override
    public String toString() {
        return String.valueOf(event);
    }
}
