/*
 * Message queue that also supports resetting, ready notification, job events, mode flags and a
 * title.
 */
package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

public interface MenuMessageQueue extends MessageQueue {

	public void resetState();

	public void notifyReady();

	public void handleEvent(Job item);

	public void setMode(int flags);

	public String getTitle();
}
