package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Pre-roll (title 73) and previews (title 9) on the disc in libbluray, on a BD-Live player
 * (profile 2) with the BD-Live stand-in. The shipped disc switches both off
 * (BDMV/JAR/88888/bdlive.properties): these runs copy a test overlay over the disc's data with
 * preroll.available and previews.available on (disc/run.sh DISC_OVERLAY). The stand-in's guide
 * has two clips: the 20 s one is streamed in 48 KiB chunks into the binding unit storage and
 * played (on the disc's placeholder playlist 11, which its stream names); the 12 s one is too
 * short for the previews queue.
 * <p>
 * libbluray hands BD-J no Pause, Play or Next key (only digits, arrows, OK, Pop-up, Top Menu and
 * the colour keys): those come the way a second-screen device sends them, as KEY lines to the
 * disc's sidecar link (SidecarPluginMessageQueue, 127.0.0.1:47710), which this test stands in
 * for. Pop-up comes from the remote.
 * <p>
 * With the bootloader switched on too, First Play starts the bootloader (its stand-in,
 * stubs/bootloader, reports BOOTLOADER_STATE over IXC) and goes on to the pre-roll on its state 5,
 * or, on a state the menu drops, to the trailers and the menu when the menu stops waiting.
 */
public class PrerollPreviewsDiscTest
{
  /** The overlay: the shipped settings with the pre-roll parts switched on. */
  private static File overlay(String name, String prerollSettings) throws Exception
  {
    File dir = new File("target/test-runs/" + name + "-overlay").getAbsoluteFile();
    write(new File(dir, "BDMV/JAR/88888/bdlive.properties"), read("BDMV/JAR/88888/bdlive.properties")
        .replace("preroll.available=false", "preroll.available=true")
        .replace("previews.available=false", "previews.available=true")
        .replace("bootloader.available=false", "bootloader.available=" + name.startsWith("bootloader")));
    String preroll = read("BDMV/JAR/89000/preroll.properties");
    for (String line : prerollSettings.split("\n"))
      if (line.length() > 0)
        preroll = preroll.replaceAll("(?m)^" + line.substring(0, line.indexOf('=') + 1) + ".*$", line);
    write(new File(dir, "BDMV/JAR/89000/preroll.properties"), preroll);
    return dir;
  }

  private static String read(String path) throws Exception
  {
    return new String(Files.readAllBytes(new File("src/main/disc", path).toPath()), "UTF-8");
  }

  private static void write(File file, String text) throws Exception
  {
    file.getParentFile().mkdirs();
    FileWriter w = new FileWriter(file);
    w.write(text);
    w.close();
  }

  /**
   * The second-screen device: on the link of the disc whose playlist 11 starts within 12 s of
   * its HELLO (the pre-roll's, not title 4's trailers: other discs playing on this machine may
   * link to the same port), it sends each key code the given seconds after playlist 11 starts.
   */
  private static void device(final ServerSocket server, final double[] at, final int[] codes)
  {
    Thread t = new Thread("sidecar device")
    {
      public void run()
      {
        try
        {
          while (true)
            link(server.accept(), at, codes);
        }
        catch (Exception e)
        {
          // the server is closed at the end of the run
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  private static void link(final Socket link, final double[] at, final int[] codes)
  {
    Thread t = new Thread("sidecar link")
    {
      public void run()
      {
        try
        {
          BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), "UTF-8"));
          long hello = System.currentTimeMillis();
          String line;
          while ((line = in.readLine()) != null && !line.startsWith("PLAYLIST\t11\t"))
            ;
          long start = System.currentTimeMillis();
          if (line == null || start - hello > 12000)
            return;
          OutputStream out = link.getOutputStream();
          for (int i = 0; i < codes.length; i++)
          {
            Thread.sleep(Math.max(0, start + (long) (at[i] * 1000) - System.currentTimeMillis()));
            out.write(("KEY\tPRESSED\t" + codes[i] + "\n").getBytes("UTF-8"));
            out.flush();
          }
          while (in.readLine() != null)
            ;
        }
        catch (Exception e)
        {
        }
        finally
        {
          try
          {
            link.close();
          }
          catch (Exception e)
          {
          }
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  /** The device's port, waiting while another test on this machine holds it. */
  private static ServerSocket devicePort() throws Exception
  {
    for (int i = 0;; i++)
    {
      ServerSocket server = new ServerSocket();
      server.setReuseAddress(true);
      try
      {
        server.bind(new InetSocketAddress("127.0.0.1", 47710));
        return server;
      }
      catch (java.net.BindException e)
      {
        server.close();
        if (i == 120)
          throw e;
        Thread.sleep(1000);
      }
    }
  }

  @Test
  public void prerollStreamsPlaysTakesPausePlayNextAndRestoresTheVfs() throws Exception
  {
    File dir = new File("target/test-runs/preroll").getAbsoluteFile();
    // the backup of the binding unit manifest that leaving the pre-roll asks the VFS to go back to
    File backup = new File(dir, "cache/7fff5553/common");
    write(new File(backup, "boot.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><bumf:manifest "
        + "xmlns:bumf=\"urn:BDA:bdmv;manifest\"><Assets></Assets></bumf:manifest>");
    write(new File(backup, "boot.bin"), "unsigned");
    File ov = overlay("preroll", "vfs.revert=true\ninitial.buffer.type=animation\n"
        + "initial.animation.duration=1\nplayback.show.animation=true");

    ServerSocket server = devicePort();
    DiscRun run;
    try
    {
      // Pause (VK_PAUSE 19), Play (VK_PLAY 415) and next track (VK_TRACK_NEXT 425)
      device(server, new double[] { 2, 4, 6 }, new int[] { 19, 415, 425 });
      run = DiscRun.play("preroll", 16, new String[] { "5 title 73" }, new String[] { "-p", "0x30200" },
          new String[] { "DISC_OVERLAY=" + ov.getPath() });
    }
    finally
    {
      server.close();
    }

    // title 73 starts the pre-roll: its guide, the loading animation, GetNext's clip
    int start = run.find("UMX - startPreroll - isPrerollAvailable = true", 0);
    assertTrue(run.log, start >= 0 && run.find("GetGuide", start) >= 0);
    assertTrue(run.log, run.find("PreRoll Loading Animation Startup Sequence: 1 seconds", start) >= 0);
    int next = run.find("FeatureData GetNext ", start);
    int manifest = run.find("clips/clip-1.xml clips clip-1.xml -> 200", next);
    assertTrue(run.log, next >= 0 && manifest >= 0);
    // its chunks come from the stand-in into the binding unit storage and are enabled there
    for (int i = 1; i <= 5; i++)
    {
      assertTrue(run.log, run.find("clips/clip-1/" + i + ".m2ts clips clip-1/" + i + ".m2ts -> 200", manifest) >= 0);
      assertTrue(run.log, run.find("Enable " + dir + "/cache/7fff5553/0010" + i + ".mts, result = true", manifest) >= 0);
    }
    // the animation ends, playback begins on the stream's playlist
    int play = run.find("PlaybackEngineImpl.onMediaStart()", manifest);
    assertTrue(run.log, play >= 0 && run.find("[player] event PLAYLIST 11", manifest) >= 0);
    assertTrue(run.log, run.find("CheckAbort", manifest) >= 0);

    int pause = run.find("Pre-Roll - doPause", play);
    assertTrue(run.log, pause >= 0 && run.find("[player] event STILL 1", pause) >= 0);
    int resume = run.find("Pre-Roll - doPauseOff", pause);
    assertTrue(run.log, resume >= 0 && run.find("[player] event STILL 0", resume) >= 0);
    // next track: this was the pre-roll's last clip, so its content ends and the pre-roll with it
    int skip = run.find("Pre-Roll - doNext", resume);
    int ended = run.find("PreRollDelegate - content ended", skip);
    assertTrue(run.log, skip >= 0 && ended >= 0 && run.find("FeatureData ReportStats -> 200", skip) >= 0);
    int exit = run.find("Exiting Pre-roll", ended);
    assertTrue(run.log, exit >= 0);
    // the VFS is asked to go back to the backup (libbluray refuses every VFS update)
    int revert = run.find("Request Updating to Previous BUMF", exit);
    assertTrue(run.log, revert >= 0 && run.find("bumf path " + dir + "/cache/7fff5553/temp/boot.xml", revert) >= 0);
    int refused = run.find("UNIMPLEMENTED: org.bluray.vfs.VFSManager.requestUpdating", revert);
    assertTrue(run.log, refused >= 0 && run.find("t = org.bluray.vfs.PreparingFailedException", refused) >= 0);
    // the chunks leave the storage, the disc goes on to its end title
    assertTrue(run.log, run.find("Delete 00105.mts, result = true", exit) >= 0);
    assertTrue(run.log, !new File(dir, "cache/7fff5553/00101.mts").exists());
    assertTrue(run.log, run.find("ModeSwitcher.switchTo - starting title 0", exit) >= 0);
  }

  @Test
  public void theBootloaderHandsFirstPlayToThePrerollOrTheMenuStopsWaitingForIt() throws Exception
  {
    DiscRun run = DiscRun.play("bootloader", 30, new String[0], new String[] { "-p", "0x30200" },
        new String[] { "DISC_OVERLAY=" + overlay("bootloader", "").getPath() });
    run.inOrder(new String[] { "querying apps database for app: BootloaderXlet",
        "Service is not started, requesting start()", "BootloaderProxy - onBootloaderState - postMessage - state = 5",
        "BootloaderMessage - dispatch - state = 5", "isReadyForPreRoll - bootloaderState = 5",
        "UMX - startPreroll - isPrerollAvailable = true", "GetGuide" }, 0);
    assertTrue(run.log, run.has("[player] event TITLE 73"));

    // state 4 is dropped: after 20 s the menu goes on without it, to title 4 and the main menu;
    // the studio's buttons that came while it waited join the menu once it is built
    run = DiscRun.play("bootloader-timeout", 45, new String[0], new String[] { "-p", "0x30200" },
        new String[] { "DISC_OVERLAY=" + overlay("bootloader-timeout", "").getPath(), "BOOTLOADER_STATE=4" });
    run.inOrder(new String[] { "BootloaderMessage - dispatch - state = 4",
        "Adding Dynamic Buttons to Main Menu", "BootloaderTimeoutAction - no bootloader state, going on",
        "Adding Dynamic Buttons to Main Menu", "isReadyForPreRoll - bootloaderState = -1",
        "[player] event TITLE 4", "[player] event TITLE 0", "BasicController.openMenu: unnamed.MainMenu@" }, 0);
    assertTrue(run.log, !run.has("Unhandled exception in thread Thread[title.IBXletUSA"));
  }

  @Test
  public void popupLeavesThePrerollAndThePreviewsPlayTheirQueue() throws Exception
  {
    File ov = overlay("popup-previews", "");
    DiscRun run = DiscRun.play("popup-previews", 18,
        new String[] { "5 title 73", "8 POPUP", "11 title 9", "16 POPUP" }, new String[] { "-p", "0x30200" },
        new String[] { "DISC_OVERLAY=" + ov.getPath() });

    int play = run.find("PlaybackEngineImpl.onMediaStart()", run.find("UMX - startPreroll", 0));
    int popup = run.find("Pre-Roll - doPopupMenu", play);
    int exit = run.find("Exiting Pre-roll", popup);
    assertTrue(run.log, play >= 0 && popup >= 0 && exit >= 0);
    int menu = run.find("ModeSwitcher.switchTo - starting title 0", exit);
    assertTrue(run.log, menu >= 0);

    // title 9: the previews queue the clips over 15 s and stream them
    int previews = run.find("UMX - startPreviews - isPreviews Available = true", menu);
    assertTrue(run.log, previews >= 0);
    int longClip = run.find("setupPreviewQueue - content runtime = 20.0", previews);
    int shortClip = run.find("setupPreviewQueue - content runtime = 12.0", previews);
    int added = run.find("setupPreviewQueue - add = true", longClip);
    assertTrue(run.log, longClip >= 0 && added > longClip && (shortClip > added || shortClip < longClip));
    assertTrue(run.log, run.find("setupPreviewQueue - add = false", shortClip) >= 0);
    assertTrue(run.log, run.find("setupPreviewQueue - previewQueue size = 1", previews) >= 0);
    int get = run.find("FeatureData Get services.studio.example offset 1 -> 200", previews);
    assertTrue(run.log, get >= 0 && run.find("clips/clip-1/3.m2ts clips clip-1/3.m2ts -> 200", get) >= 0);
    int started = run.find("PreviewStreamingDelegate - playback begins", get);
    assertTrue(run.log, started >= 0 && run.find("[player] event PLAYLIST 11", started) >= 0);
    // Pop-up stops them: their stats go out, their chunks are deleted
    int stop = run.find("Preview - doPreviewPopupMenu", started);
    assertTrue(run.log, stop >= 0 && run.find("CreateAnalytics ReportPreviewStats", stop) >= 0);
    assertTrue(run.log, run.find("ChunkManagerImpl.disableAndDeleteAllChunks()", stop) >= 0);
  }
}
