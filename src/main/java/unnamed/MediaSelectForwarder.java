/*
 * Forwards each media selection completion to a message queue as a MediaSelectMessage, instead of
 * handling it inside the listener callback.
 */
package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

import javax.tv.media.MediaSelectEvent;
import javax.tv.media.MediaSelectListener;

class MediaSelectForwarder implements MediaSelectListener {

	private final MessageQueue queue;

	public MediaSelectForwarder(MessageQueue queue) {
		this.queue = queue;
	}
	
	public void selectionComplete(MediaSelectEvent ev) {
		queue.postMessage(new MediaSelectMessage(ev));
	}
}
