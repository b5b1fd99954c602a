/*
 * Turns each AWT key callback into a KeyEventMessage tagged with the matching event id (KEY_TYPED,
 * KEY_PRESSED or KEY_RELEASED) and posts it to the MessageQueue given at construction; the
 * listener itself does no other handling of the event.
 */
package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * KeyListener that forwards keyboard events to a MessageQueue.
 */
class KeyEventForwarder implements KeyListener {
    private final MessageQueue queue;

    public KeyEventForwarder(MessageQueue queue) {
        this.queue = queue;
    }

    public void keyTyped(KeyEvent event) {
        this.queue.postMessage(new KeyEventMessage(event, KeyEvent.KEY_TYPED));
    }

    public void keyPressed(KeyEvent event) {
        this.queue.postMessage(new KeyEventMessage(event, KeyEvent.KEY_PRESSED));
    }

    public void keyReleased(KeyEvent event) {
        this.queue.postMessage(new KeyEventMessage(event, KeyEvent.KEY_RELEASED));
    }
}
