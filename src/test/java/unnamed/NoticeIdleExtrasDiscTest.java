package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The "4K not available" notice on a plain Blu-ray player (-b), and, on the UHD player, the top
 * menu's idle timeout and the extras' Play All. The disc ships with its menu timeout off
 * (menu.timeout.playFeature in BDMV/JAR/88888/bdlive.properties), and the screen saver delay the
 * code schedules otherwise (PlayerKeyHandler.startTime) is a wall-clock time, so no idle timeout
 * fires on the shipped disc: the idle run turns the disc's own option on (6 s), through
 * disc/run.sh's DISC_OVERLAY.
 */
public class NoticeIdleExtrasDiscTest
{
  private static DiscRun notice;
  private static DiscRun idle;

  @BeforeClass
  public static void play() throws Exception
  {
    notice = DiscRun.play("playback-notice", 30, new String[] {"7 snap notice", "9 ENTER"},
        new String[] {"-b"}, new String[] {"BDLIVE=off"});

    File overlay = new File("target/test-runs/playback-idle-overlay/BDMV/JAR/88888").getAbsoluteFile();
    overlay.mkdirs();
    String shipped = new String(Files.readAllBytes(new File("src/main/disc/BDMV/JAR/88888/bdlive.properties")
        .toPath()), "ISO-8859-1");
    FileWriter w = new FileWriter(new File(overlay, "bdlive.properties"));
    w.write(shipped.replaceFirst("menu.timeout.playFeature=false", "menu.timeout.playFeature=true")
        .replaceFirst("menu.timeout.playFeature.duration=0", "menu.timeout.playFeature.duration=6000"));
    w.close();
    idle = DiscRun.play("playback-idle", 46, new String[] {
        "5 ENTER",                                   // resume prompt: Next
        "10 DOWN", "13 DOWN", "16 DOWN", "19 ENTER", // keys 3 s apart: Extras Menu
        "22 ENTER",                                  // Play All
        "26 goto 435.3", "31 goto 132.1",            // time search to the ends of 301 and 302
        "35 ROOT_MENU"},                             // top menu, then nothing pressed
        new String[0], new String[] {"BDLIVE=off",
            "DISC_OVERLAY=" + new File("target/test-runs/playback-idle-overlay").getAbsolutePath()});
  }

  @Test
  public void uhdNoticeOnAnHdPlayerReturnsToTheMenuOnOk() throws Exception
  {
    // title 4 on an HD player: the generic notice playlist (type 92, English) with its notice
    // screen over it; OK leaves it for the top menu
    notice.inOrder(new String[] {"UniversalMenuXlet.OnTitleStart 4", "playUHDNotAvailable - playlist = ",
        "[player] event PLAYLIST 165", "BasicController.openMenu: unnamed.SequenceGlyphState@", "onOpen index 0",
        "UniversalMenuXlet.keyPressed 10", "closeAllMenus: unnamed.SequenceGlyphState@", "ModeSwitcher.switchTo - starting title 0",
        "[player] event PLAYLIST 20"}, 0);
    assertTrue(!notice.has("[player] event PLAYLIST 11"));
    BufferedImage image = ImageIO.read(new File(notice.dir, "frames/notice.png"));
    boolean drawn = false;
    for (int y = 0; y < image.getHeight() && !drawn; y += 4)
      for (int x = 0; x < image.getWidth() && !drawn; x += 4)
        drawn = (image.getRGB(x, y) >>> 24) != 0;
    assertTrue("the notice screen is not drawn", drawn);
  }

  @Test
  public void idleTopMenuTimesOutAndKeysPutItOff()
  {
    // keys 3 s apart hold off the 6 s timeout: nothing plays until the extras are chosen
    int keys = idle.inOrder(new String[] {"BasicController.openMenu: unnamed.MainMenu@",
        "UniversalMenuXlet.keyPressed 40", "resetScreenSaverTimeout - duration = 6000",
        "UniversalMenuXlet.keyPressed 40", "UniversalMenuXlet.keyPressed 40", "Menu Selection : Extras Menu"}, 0);
    int firstPlay = idle.find("Controller - playFeature", 0);
    assertTrue(idle.log, firstPlay > keys);
    // back at the top menu and left alone: the timeout plays the feature (the warnings first)
    idle.inOrder(new String[] {"[player] key ROOT_MENU", "[player] event PLAYLIST 20",
        "Controller - playFeature - playlistId = 800", "[player] event PLAYLIST 50"}, 0);
  }

  @Test
  public void playAllPlaysTheExtrasInTurn()
  {
    // Play All (the first button of the Extras Menu): each extra's end starts the next one, in
    // title 1; Top Menu leaves them
    idle.inOrder(new String[] {"Menu Selection : Extras Menu", "UniversalMenuXlet.keyPressed 10",
        "ModeSwitcher.switchTo - starting title 1", "Standalone VAM Playback Started : Playlist 301",
        "[player] time search 435.3", "Standalone VAM Playback Stopped: Playlist 301",
        "Standalone VAM Playback Started : Playlist 302", "[player] time search 132.1",
        "Standalone VAM Playback Started : Playlist 303", "[player] key ROOT_MENU",
        "Standalone VAM Playback Stopped: Playlist 303"}, 0);
    assertTrue(idle.has("[player] event PLAYLIST 301") && idle.has("[player] event PLAYLIST 302")
        && idle.has("[player] event PLAYLIST 303"));
  }
}
