/*
 * Queue message that carries one angle change event: dispatching it passes the event to
 * DiscSettings.onAngleChanged, and toString prints the event.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

import org.bluray.media.AngleChangeEvent;

class AngleChangeMessage implements Message {

	private final AngleChangeEvent event;
	
	public AngleChangeMessage(AngleChangeEvent event) {
		this.event = event;
	}
	
	public void dispatch() {
		DiscSettings.onAngleChanged(event);
	}

	public String toString() {
		return String.valueOf(event);
	}
}
