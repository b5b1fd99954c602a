package unnamed;

import com.lormevio.bluray.msg.Message;

import org.bluray.media.UOMaskedEvent;

/**
 * A queued notice that the player masked a user operation; it is handled when the queue
 * dispatches it.
 */
class UoMaskedMessage implements Message {
    private final UOMaskedEvent event;

    UoMaskedMessage(UOMaskedEvent event) {
        this.event = event;
    }

    public void dispatch() {
        DiscSettings.onUoMasked(event);
    }

    public String toString() {
        return String.valueOf(event);
    }
}
