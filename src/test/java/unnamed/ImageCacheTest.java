package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lormevio.bluray.msg.Message;
import com.lormevio.bluray.msg.MessageQueue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The in-memory image cache the menu picks on a BD-Live player without 5 MiB of binding unit
 * storage (the disc's case, see BdLiveDiscTest): loads start on init(), their end comes back
 * through the message queue to the waiting listeners once, and entries over the byte budget that
 * nobody waits for are dropped.
 */
public class ImageCacheTest
{
  private final List posted = new ArrayList();

  private final MessageQueue queue = new MessageQueue() {
    public void postMessage(Message message)
    {
      synchronized (posted)
      {
        posted.add(message);
        posted.notifyAll();
      }
    }
  };

  static class Waiter implements Ticker2
  {
    int ticks;
    final long bytes;

    Waiter(long bytes)
    {
      this.bytes = bytes;
    }

    public void tick()
    {
      ticks++;
    }

    public long getTimestamp()
    {
      return bytes;
    }
  }

  /** Waits for the load result the image fetcher posts, and handles it as the message thread would. */
  private void dispatchNext() throws InterruptedException
  {
    Message m;
    synchronized (posted)
    {
      long end = System.currentTimeMillis() + 10000;
      while (posted.isEmpty() && System.currentTimeMillis() < end)
        posted.wait(100);
      assertTrue("no load result posted", !posted.isEmpty());
      m = (Message) posted.remove(0);
    }
    m.dispatch();
  }

  private static String png(String name) throws Exception
  {
    File f = new File("target/test-runs/image-cache/" + name);
    f.getParentFile().mkdirs();
    ImageIO.write(new BufferedImage(10, 20, BufferedImage.TYPE_INT_ARGB), "png", f);
    return f.toURI().toURL().toString();
  }

  @Test
  public void loadsOnInitTellsWaitersOnceAndDropsUnusedEntriesOverBudget() throws Exception
  {
    ImageCache cache = new ImageCache(queue, 800);
    String a = png("a.png");
    Waiter first = new Waiter(800);
    assertNull(cache.requestImage(a, first));
    cache.init();
    dispatchNext();
    assertEquals(1, first.ticks);
    assertEquals(10, cache.requestImage(a, null).getWidth());

    // a missing image ends too: its waiter hears of it, and it gives no frame
    String missing = new File("target/test-runs/image-cache/none.png").toURI().toURL().toString();
    Waiter second = new Waiter(0);
    cache.requestImage(missing, second);
    cache.init();
    dispatchNext();
    assertEquals(1, second.ticks);
    assertNull(cache.requestImage(missing, null));

    // a third image takes the cache over its 800 bytes: the loaded entries nobody waits for go
    Waiter third = new Waiter(800);
    String c = png("c.png");
    cache.requestImage(c, third);
    cache.init();
    dispatchNext();
    assertEquals(1, third.ticks);
    assertEquals(1, first.ticks);
    assertNull(cache.requestImage(a, null));
    assertEquals(20, cache.requestImage(c, null).getHeight());
  }
}
