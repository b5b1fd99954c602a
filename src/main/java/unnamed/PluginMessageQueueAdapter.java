package unnamed;

import com.lormevio.bluray.msg.MessageQueue;
import com.lormevio.bluray.sidecar.client.SidecarClient;
import com.lormevio.bluray.sidecar.client.SidecarPluginMessageQueue;

import javax.tv.xlet.XletContext;

/**
 * {@link SidecarPluginMessageQueue} that holds its owning xlet and sidecar handler.
 */
class PluginMessageQueueAdapter extends SidecarPluginMessageQueue
{
	private final UniversalMenuXlet owner;

	private final SidecarHandler handler;
	
	/**
	 * Initializes this message queue.
	 */
	PluginMessageQueueAdapter(
		SidecarHandler handler,
		XletContext context,
		SidecarClient client, 
		MessageQueue queue,
		UniversalMenuXlet owner)
	{
		// Only the super constructor uses the context, client and queue; the handler and owner are
		// just stored.
		super(context,client, queue);

		this.handler = handler;
		this.owner = owner;
	}
}
