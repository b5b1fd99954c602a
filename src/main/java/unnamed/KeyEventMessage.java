package unnamed;

import com.lormevio.bluray.msg.Message;

import java.awt.event.KeyEvent;

/**
 * A queued key event; on dispatch it goes to the display's key listeners as the callback its id
 * names (pressed, released or typed).
 */
class KeyEventMessage implements Message {
    private final KeyEvent event;
    private final int id;

    KeyEventMessage(KeyEvent event, int id) {
        this.event = event;
        this.id = id;
    }

    public void dispatch() {
        Display.dispatchKey(event, id);
    }

    public String toString() {
        return String.valueOf(event);
    }
}
