package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the pre-roll and previews download path in the plain JVM: the pre-roll settings,
 * the guide, manifest and chunks of the BD-Live stand-in (stubs/bdlive) read by the disc's parsers
 * and chunk readers, the buffers the chunks pass through and the bitrate decision. The streaming
 * settings are the shipped BDMV/JAR/89000/streaming.properties.
 */
public class StreamingPathTest
{
  private static BdLiveStandIn standIn;
  private static String base;

  @BeforeClass
  public static void start() throws Exception
  {
    standIn = new BdLiveStandIn();
    base = "http://" + standIn.host + "/content/disc";
    // Outside libbluray its log class sends System.out to a native logger once it loads: keep
    // the JVM's own streams.
    java.io.PrintStream out = System.out;
    java.io.PrintStream err = System.err;
    Class.forName("org.videolan.Logger");
    System.setOut(out);
    System.setErr(err);
    System.setProperty("bluray.vfs.root", new File("src/main/disc").getAbsolutePath());
  }

  @AfterClass
  public static void stop()
  {
    standIn.stop();
    System.clearProperty("bluray.vfs.root");
  }

  @Test
  public void prerollSettingsAndTheirDefaults() throws Exception
  {
    // The shipped file: the pre-roll plays in its own title (-1), so leaving it (jumpToEndTitle)
    // is at once, and the disc goes on to title 0; no VFS revert.
    PrerollConfig shipped = new PrerollConfig("$VFS/BDMV/JAR/89000/preroll.properties");
    assertEquals(-1, shipped.getPlaybackTitle());
    assertEquals(0, shipped.loadFile());
    assertFalse(shipped.isVfsRevert());
    assertEquals(0, shipped.getPlaylistIds().length);

    File root = Files.createTempDirectory("preroll").toFile();
    File file = new File(root, "BDMV/JAR/89000/preroll.properties");
    file.getParentFile().mkdirs();
    FileWriter w = new FileWriter(file);
    w.write("buffer.playlistId=12,,x,800\ntitle.playback=73\nvfs.revert=true\ninitial.buffer.type=animation\n");
    w.close();
    String oldRoot = System.getProperty("bluray.vfs.root");
    System.setProperty("bluray.vfs.root", root.getPath());
    try
    {
      PrerollConfig config = new PrerollConfig("$VFS/BDMV/JAR/89000/preroll.properties");
      // Empty entries are skipped; an entry that is no number becomes -1.
      assertArrayEquals(new int[] { 12, -1, 800 }, config.getPlaylistIds());
      assertEquals(73, config.getPlaybackTitle());
      assertTrue(config.isVfsRevert());
      assertEquals("animation", config.getInitialBufferType());
      // Keys the file lacks keep their defaults.
      assertEquals(0, config.loadFile());
      assertEquals("common", config.getRevertDirectory());
      assertEquals("boot.xml", config.getRevertBumf());
      assertEquals("loadingAnimation.xml", config.getInitialAnimationFilename());
    }
    finally
    {
      System.setProperty("bluray.vfs.root", oldRoot);
    }
  }

  /** The stream of a clip of the stand-in's guide, as the pre-roll and previews open it. */
  private static StreamInfo openStream(int guideOffset) throws Exception
  {
    GuideLoader2 guide = new GuideLoader2();
    guide.loadGuide(base + "/guides/feed.xml");
    assertEquals(2, guide.getGuide().size());
    return guide.getGuide().getById(guideOffset).openChannel(null, 1);
  }

  @Test(timeout = 30000)
  public void guideManifestAndChunksOfTheStandIn() throws Exception
  {
    StreamInfo stream = openStream(1);
    assertEquals(11, stream.getRate());
    assertEquals(20000000000L, stream.getDuration());
    assertTrue(stream.isFlagSet(6));
    assertFalse(stream.isFlagSet(5));
    // As many chunks as fit twice in libbluray's 1000 KiB of binding unit storage.
    assertEquals(1024000 / 49152 / 2, stream.getCount());
    try
    {
      GuideLoader2 guide = new GuideLoader2();
      guide.loadGuide(base + "/guides/feed.xml");
      guide.getGuide().getById(1).openChannel(null, 0);
      fail("stream offset 0 names no stream");
    }
    catch (Exception e)
    {
      assertTrue(e.getMessage(), e.getMessage().startsWith("No stream found"));
    }

    // A plain chunk is read as the stand-in serves it.
    Chunk plain = stream.getEntry(1);
    TripleBuffer buffer = new TripleBuffer(32 * 6144);
    ProgressSource reader = ResourceFactory.create(buffer, plain, null);
    assertTrue(reader instanceof ChunkReader);
    byte[] read = read(reader, buffer);
    assertArrayEquals(fetch(plain.getUrl()), read);
    assertEquals(49152, reader.getTotal());
    // A stream that ends before the manifest's count fails the read as an IOException.
    ((ChunkInfo) plain).setEndTime(49152 + 6144);
    try
    {
      ResourceFactory.create(new TripleBuffer(32 * 6144), plain, null).start();
      fail("the stream ends 6144 bytes early");
    }
    catch (Throwable t)
    {
      assertTrue(t.toString(), t instanceof IOException);
    }

    // A chunk served without its padding has a padding map: not AACS, so the keyed reader puts
    // the null packets back, arrival times and all, to the full chunk (the same 4 s of
    // placeholder stream as every other full chunk).
    StreamInfo padded = openStream(2);
    Chunk keyed = padded.getEntry(1);
    assertEquals(36864, keyed.getEndTime());
    assertEquals(49152, keyed.getDuration());
    byte[] unit = ImageDownloader.downloadImage(keyed);
    buffer = new TripleBuffer(32 * 6144);
    reader = ResourceFactory.create(buffer, keyed, unit);
    assertTrue(reader instanceof KeyedChunkReader && !(reader instanceof AacsChunkReader));
    assertArrayEquals(read, read(reader, buffer));
    assertEquals(36864, reader.getTotal());
    assertTrue(ResourceFactory.create(buffer, keyed, new byte[6144]) instanceof AacsChunkReader);
  }

  private static byte[] fetch(String url) throws Exception
  {
    InputStream in = new URL(url).openStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0;)
      out.write(buf, 0, n);
    in.close();
    return out.toByteArray();
  }

  /** Runs the reader on its own thread and takes its blocks until the end marker. */
  private static byte[] read(final ProgressSource reader, TripleBuffer buffer) throws Exception
  {
    final Throwable[] failure = new Throwable[1];
    Thread thread = new Thread()
    {
      public void run()
      {
        try
        {
          reader.start();
        }
        catch (Throwable t)
        {
          failure[0] = t;
        }
      }
    };
    thread.start();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    while (true)
    {
      TripleBufferSlot slot = buffer.acquireRead();
      int used = slot.used;
      if (used >= 0)
        out.write(slot.data, 0, used);
      buffer.releaseRead();
      if (used < 0)
        break;
    }
    thread.join();
    assertEquals(null, failure[0]);
    return out.toByteArray();
  }

  @Test(timeout = 10000)
  public void tripleBufferHandsBlocksOnInOrderAndHoldsTheWriterWhenFull() throws Exception
  {
    final TripleBuffer buffer = new TripleBuffer(4);
    for (int i = 0; i < 3; i++)
    {
      buffer.acquireWrite().used = i + 1;
      buffer.releaseWrite();
    }
    final boolean[] fourth = new boolean[1];
    Thread writer = new Thread()
    {
      public void run()
      {
        try
        {
          buffer.acquireWrite().used = 4;
          fourth[0] = true;
          buffer.releaseWrite();
        }
        catch (InterruptedException e)
        {
        }
      }
    };
    writer.start();
    writer.join(300);
    assertFalse("three blocks filled: the writer waits", fourth[0]);
    for (int i = 1; i <= 4; i++)
    {
      assertEquals(i, buffer.acquireRead().used);
      buffer.releaseRead();
    }
    writer.join();
  }

  @Test(timeout = 10000)
  public void downloadChunkListWaitsForRoom() throws Exception
  {
    final DownloadChunkList list = new DownloadChunkList();
    StreamInfo stream = openStream(1);
    list.setMaxChunksAllowed(5, 49152);
    list.setMaxChunksAllowed(7, 49152); // ignored until resetMaxChunks
    for (int i = 1; i <= 5; i++)
      list.addChunk(stream.getEntry(i));
    final boolean[] room = new boolean[1];
    Thread download = new Thread()
    {
      public void run()
      {
        try
        {
          room[0] = list.waitForSpace();
        }
        catch (InterruptedException e)
        {
        }
      }
    };
    download.start();
    download.join(300);
    assertFalse("five chunks held: the download waits", room[0]);
    assertTrue(list.removeChunk(stream.getEntry(1)));
    download.join();
    assertTrue(room[0]);
    try
    {
      list.resetMaxChunks();
      list.setMaxChunksAllowed(4, 49152);
      fail("fewer than five chunks fit");
    }
    catch (RangeException e)
    {
      assertTrue(e.getMessage(), e.getMessage().indexOf("enough free storage") >= 0);
    }
  }

  @Test
  public void chunkManagerFindsDownloadedChunksByContentAndOrder() throws Exception
  {
    File dir = Files.createTempDirectory("buda").toFile();
    ChunkManager manager = new ChunkManager(dir);
    StreamInfo stream = openStream(1);
    String content = stream.getEntry(1).getTitle();
    for (int i = 1; i <= 3; i++)
    {
      Chunk chunk = stream.getEntry(i);
      chunk.setFile(new File(dir, chunk.getDescription() + ".part"));
      chunk.getFile().createNewFile();
      manager.getChunkList().addChunk(chunk);
    }
    assertTrue(manager.isChunkDownloaded(content.toUpperCase(), 2));
    assertFalse(manager.isChunkDownloaded("other", 2));
    assertTrue(manager.isChunkRangeDownloaded(content, 1, 3));
    assertFalse(manager.isChunkRangeDownloaded(content, 2, 4));
    assertTrue("an empty range", manager.isChunkRangeDownloaded(content, 5, 4));
    // Nothing is enabled (the VFS does that on the disc): nothing counts as buffered.
    assertFalse(manager.hasBufferedChunks(content, 1));

    DownloadChunkList played = new DownloadChunkList();
    played.addChunk(stream.getEntry(1));
    manager.deleteDownloadedChunks(played);
    assertFalse(stream.getEntry(1).getFile().exists());
    assertFalse(manager.isChunkDownloaded(content, 1));
    assertEquals(2, manager.getChunkList().size());
  }

  @Test
  public void bitrateStepsDownOnAShortBufferOrSlowRatesAndUpOnlyWhenSeekable() throws Exception
  {
    final File dir = Files.createTempDirectory("buda").toFile();
    PlayerCore player = new PlayerCore(new PlaybackContext()
    {
      public MainScreen getOwner() { return null; }
      public String getLanguageCode() { return standIn.host; }
      public StreamRequestFactory getStreamer() { return null; }
      public MenuListener getSequence() { return null; }
      public File getStorage() { return dir; }
      public Described getGuide() { return null; }
      public PlaybackListener3 getDelegate() { return null; }
      public Refreshable getRefreshable() { return null; }
    });
    BitrateSelector rates = new BitrateSelector(player);
    GuideResponseParser window = new GuideResponseParser();
    ConfigLoader.loadFromString("<mfeed><adaptive lowerReadRate=\"100\" lowerWriteRate=\"100\" "
        + "upperReadRate=\"1000\" upperWriteRate=\"1000\"/></mfeed>", window);
    rates.updateRates(window);
    StreamInfo stream = openStream(1);
    Response fast = new Response(5000, 5000, 1000, 1000, 1000);

    // Fewer than buffer.chunks.min (3) buffered, 0 % viewed: down, whatever the rates.
    assertTrue(rates.shouldSwitch(stream, fast));
    for (int i = 1; i <= 3; i++)
      player.onEntry(stream.getEntry(i));
    assertTrue("read rate under the window", rates.shouldSwitch(stream, new Response(50, 500, 1000, 1000, 1000)));
    assertTrue("write rate under the window", rates.shouldSwitch(stream, new Response(500, 50, 1000, 1000, 1000)));
    assertFalse("inside the window", rates.shouldSwitch(stream, new Response(500, 500, 1000, 1000, 1000)));
    // Above the window, but no segment plays (not seekable) and fewer than buffer.chunks.max.
    assertFalse(rates.shouldSwitch(stream, fast));
  }
}
