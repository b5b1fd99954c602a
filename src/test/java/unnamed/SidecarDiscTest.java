package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The second-screen sidecar and uControl on the disc in libbluray (the stand-in's UHD player,
 * offline), in one run with the second-screen device stand-in (stubs/sidecar, SIDECAR= of
 * disc/run.sh). The device stops the trailers back to the top menu, moves the main menu's focus,
 * asks for the feature's chapter marks and type, sends a registered and an unregistered command
 * and a file, starts Play Movie and, once the feature plays, presses Top Menu. The disc's
 * UiContext hands StreamController no uControl streams, so uControl stays off over the feature.
 */
public class SidecarDiscTest
{
  private static DiscRun run;

  @BeforeClass
  public static void play() throws Exception
  {
    File script = new File("target/test-runs/sidecar-device.txt").getAbsoluteFile();
    script.getParentFile().mkdirs();
    FileWriter w = new FileWriter(script);
    w.write("after PLAYLIST 11\n"             // title 4's trailers
        + "3 STOP_DISC 0\n"
        + "after PLAYLIST 20\n"               // title 0's menu loop; the main menu opens at 2 s
        + "5 TOP_MENU\n"
        + "6 KEY PRESSED 40\n"                // down
        + "7 KEY PRESSED 38\n"                // up
        + "8 CHAPTERS 800\n"
        + "8 PLAYLIST_TYPE 800\n"
        + "8 PLAYLIST_TYPE 20\n"
        + "8 CHAPTERS 999\n"
        + "9 COMMAND 1 resetScreensaver\n"    // restarts the menu loop: the menu opens again
        + "9 COMMAND 2 startTrivia\n"
        + "9 TRANSFER photo.jpg 2048\n"
        + "15 KEY PRESSED 10\n"               // enter: Play Movie
        + "after PLAYLIST 800\n"              // the feature, after the warning and the intro
        + "3 TOP_MENU\n");
    w.close();
    // frames once a second while the main menu may be up
    String[] snaps = new String[25];
    for (int i = 0; i < snaps.length; i++)
      snaps[i] = (6 + i) + " snap t" + (6 + i);
    run = DiscRun.play("sidecar", 74, snaps, new String[0],
        new String[] {"BDLIVE=off", "SIDECAR=" + script.getPath()});
  }

  @Test
  public void keysTopMenuAndStopDiscFromTheDeviceReachTheMenuApplication() throws Exception
  {
    // STOP_DISC 0 over the trailers (title 4): SidecarHandler.onStopDisc sets mode 0
    int menu = run.inOrder(new String[] {"[player] event TITLE 4", "[sidecar] -> STOP_DISC\t0",
        "ModeSwitcher.switchTo - starting title 0", "[player] event TITLE 0", "[player] event PLAYLIST 20",
        "BasicController.openMenu: unnamed.MainMenu@"}, 0);
    // Top Menu in the top menu (PSR 4 = 0) does nothing; the keys move the main menu's focus
    int top = run.find("[sidecar] -> TOP_MENU", menu);
    int down = run.find("[sidecar] -> KEY\tPRESSED\t40", top);
    assertTrue(run.log, top >= 0 && down >= 0 && run.find("ModeSwitcher.switchTo", top) > down);
    run.inOrder(new String[] {"[sidecar] -> KEY\tPRESSED\t40", "UniversalMenuXlet.keyPressed 40",
        "from 0 to 1", "[sidecar] -> KEY\tPRESSED\t38", "UniversalMenuXlet.keyPressed 38", "from 1 to 0",
        "[sidecar] -> KEY\tPRESSED\t10", "UniversalMenuXlet.keyPressed 10",
        "Controller - playFeature - playlistId = 800",
        // Top Menu in the feature (title 1): TopMenuHandler sets mode 0, the top menu plays again
        "[player] event TITLE 1", "[player] event PLAYLIST 800", "[sidecar] -> TOP_MENU",
        "ModeSwitcher.switchTo - starting title 0", "Controller - playTopMenu", "[player] event PLAYLIST 20"}, 0);
    // the frame snapped right after the device's down key shows the main menu's panel
    int frame = run.find("[player] frame ", run.find("from 0 to 1", down));
    String png = run.log.substring(frame + "[player] frame ".length(), run.log.indexOf(" (", frame));
    assertTrue(png, hasPixels(new File(png), 1300));
  }

  @Test
  public void chapterMarksFeatureTypeMenuLanguageAndCommandsGoOutFilesAreRefused()
  {
    // the menu language on the link, the feature's type and chapter marks from its record
    int hello = run.find("[sidecar] <- HELLO\t7fff5553/4001\tsidecar\tEnglish\t", 0);
    String marks = "0,111277833333,427051624999,";
    int chapters = run.find("[sidecar] <- CHAPTERS\t800\t" + marks, hello);
    assertTrue(run.log, hello >= 0 && chapters >= 0 && run.find("9172580083333\n", chapters) >= 0);
    assertTrue(run.log, run.has("[sidecar] <- PLAYLIST_TYPE\t800\tfeature\n"));
    assertTrue(run.log, run.has("[sidecar] <- PLAYLIST_TYPE\t20\t\n"));
    assertTrue(run.log, run.has("[sidecar] <- ERROR\tCHAPTERS\tunknown playlist 999"));
    // each playlist that starts goes out with its type and marks
    run.inOrder(new String[] {"[sidecar] <- PLAYLIST\t20\t\t0,2001999999,55346955555",
        "[sidecar] <- PLAYLIST\t50\t\t", "[sidecar] <- PLAYLIST\t800\tfeature\t" + marks}, 0);

    // "resetScreensaver" is registered: it reaches the menu application, whose refresh plays
    // the top menu again; an unregistered command is answered as failed
    int reset = run.find("[sidecar] -> COMMAND\t1\tresetScreensaver", hello);
    int replay = run.find("Controller - playTopMenu", reset);
    assertTrue(run.log, reset >= 0 && replay >= 0 && replay < run.find("[sidecar] -> KEY\tPRESSED\t10", reset));
    assertTrue(run.log, !run.has("[sidecar] <- RESPONSE\t1\t"));
    assertTrue(run.log, run.find("[sidecar] <- RESPONSE\t2\tfailed\tno handler for startTrivia", reset) >= 0);
    assertTrue(run.log, run.has("[sidecar] <- TRANSFER_REFUSED\tphoto.jpg\tnot available in this title"));
  }

  @Test
  public void uControlStaysOffOverTheFeatureWithoutStreams()
  {
    // UiContext loads the uControl composite of the UHD player and hands on no streams: the
    // feature starts and stops through StreamController's checks without uControl coming up
    int loaded = run.find("load HDR ucontrol graphics", 0);
    int start = run.find("Movie Playback Started : Movie - Theatrical", loaded);
    int stop = run.find("Movie Playback Stopped : Movie - Theatrical", start);
    assertTrue(run.log, loaded >= 0 && start >= 0 && stop >= 0);
    assertTrue(run.log, !run.has("starting ucontrol") && !run.has("UControl State")
        && !run.has("UControl Selection"));
    assertTrue(run.log, run.log.indexOf("at unnamed.StreamController", start) < 0);
  }

  /** Whether the image has a visible pixel right of x. */
  private static boolean hasPixels(File png, int fromX) throws Exception
  {
    BufferedImage image = ImageIO.read(png);
    for (int y = 0; y < image.getHeight(); y += 4)
      for (int x = fromX; x < image.getWidth(); x += 4)
        if ((image.getRGB(x, y) >>> 24) != 0)
          return true;
    return false;
  }
}
