/*
 * A queued message whose dispatch advances its playlist through ClipPlaylist.advanceClipFromOuter.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class PendingMessage implements Message
{
    private final ClipPlaylist source;

    PendingMessage(ClipPlaylist source)
    {
        this.source = source;
    }

    public void dispatch() throws InterruptedException
    {
	ClipPlaylist.advanceClipFromOuter(source);
    }
}
