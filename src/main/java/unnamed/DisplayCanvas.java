package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

import java.awt.Component;
import java.awt.Graphics;

/**
 * The component Display places in its HScene. When the toolkit asks it to paint, it queues a
 * RepaintMessage, so the painting itself runs on the message thread with Display's own graphics.
 */
class DisplayCanvas extends Component
{
    private final MessageQueue queue;

    DisplayCanvas(MessageQueue queue)
    {
        this.queue = queue;
    }

    /**
     * The toolkit's graphics is not drawn on.
     */
    public void paint(Graphics g)
    {
        queue.postMessage(new RepaintMessage());
    }
}
