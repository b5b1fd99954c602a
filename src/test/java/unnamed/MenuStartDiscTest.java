package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The menu xlet's start on the disc in libbluray (offline, the stand-in's default UHD player on a
 * UHD display): First Play starts IBXletUSA, the loading screen is drawn, the menus load and are
 * built, the title-bound xlet's titleStarted comes in over IXC to the TitleChangeHandler the menu
 * xlet binds; title 4 plays the on-disc trailers (the combined playlist 11), title 0 plays the top
 * menu (the menu loop, playlist 20), whose first mark opens the main menu with its first button
 * focused; keys reach keyPressed and move the focus without leaving the menu.
 */
public class MenuStartDiscTest
{
  private static final int SNAPS = 30;

  /** The button the main menu opens at: MainMenu.getInitialIndex() in list layout (IBXletUSA has
   * no internal menu); getDefaultButtonIndex() (3, Extras) is the one getFocusedScreen() marks
   * when the focus goes back to the Extras menu (IBXletUSA has no right-side menu). */
  private static final int FIRST_BUTTON = 0;

  @Test
  public void startsLoadsBindsAndTakesKeys() throws Exception
  {
    // the loading screen is up for a few tenths of a second: a frame every 0.1 s until 3 s
    // then the trailers (title 4, 23.6 s from about 1 s), the main menu (title 0 from about 26 s,
    // the menu opens at the loop's first mark 2 s later) and keys on it
    String[] keys = new String[SNAPS + 4];
    for (int i = 0; i < SNAPS; i++)
      keys[i] = (i + 1) / 10.0 + " snap load" + i;
    keys[SNAPS] = "33 snap menu";
    keys[SNAPS + 1] = "34 DOWN";
    keys[SNAPS + 2] = "35 UP";
    keys[SNAPS + 3] = "36 snap keys";
    DiscRun run = DiscRun.play("menustart", 37, keys, new String[0], new String[] {"BDLIVE=off"});

    int bind = run.find("/7fff5553/4001/TitleChangeHandler, framework.title.TitleChangeProxy", 0);
    assertTrue(run.log, bind >= 0 && run.has("UniversalMenuXlet.startLoadingAnimation"));
    // onTasksCompleted: onPrepare has built the menus, then the loading task reports back
    int built = run.find("tasksCompleted - done", bind);
    assertTrue(run.log, built >= 0 && run.find("menuLoadingTask - completed", built) >= 0);
    // First Play goes on to title 4; its title-bound xlet reports the start over IXC
    int notice = run.find("TitleChangeHandler.titleStarted(int)", built);
    assertTrue(run.log, notice >= 0 && run.find("UniversalMenuXlet.OnTitleStart 4", notice) >= 0);
    assertTrue(run.log, run.has("[player] UHD display: PSR 26 0x3"));

    // title 4 (after the BD-Live start) plays the on-disc trailers; their end goes to title 0,
    // where the top menu plays and its loop's first mark opens the main menu
    int trailers = run.find("jump To UniversalTitleNumbers.ON_DISC_TRAILERS", notice);
    assertTrue(run.log, trailers >= 0 && run.find("[player] event PLAYLIST 11", trailers) >= 0);
    int top = run.find("UniversalMenuXlet.OnTitleStart 0", trailers);
    assertTrue(run.log, top >= 0 && run.find("Controller - playTopMenu", top) >= 0);
    int loop = run.find("[player] event PLAYLIST 20", top);
    int open = run.find("BasicController.openMenu: unnamed.MainMenu@", loop);
    assertTrue(run.log, loop >= 0 && open >= 0);
    String menu = run.log.substring(open + "BasicController.openMenu: ".length(),
        run.log.indexOf(' ', open + "BasicController.openMenu: ".length()));
    assertTrue(run.log, run.log.startsWith("BasicController.openMenu: " + menu + " onOpen index "
        + FIRST_BUTTON + "\n", open));

    // keys move the focus over the main menu's buttons and stay in the menu (no title change)
    int down = run.find("[player] key DOWN", open);
    assertTrue(run.log, down >= 0 && run.find("UniversalMenuXlet.keyPressed 40", down) >= 0);
    int moved = run.find("UniversalMenu.onSelectionChanged: " + menu + " from " + FIRST_BUTTON
        + " to " + (FIRST_BUTTON + 1), down);
    int up = run.find("[player] key UP", moved);
    assertTrue(run.log, moved >= 0 && up >= 0 && run.find("UniversalMenu.onSelectionChanged: "
        + menu + " from " + (FIRST_BUTTON + 1) + " to " + FIRST_BUTTON, up) >= 0);
    assertTrue(run.log, run.find("ModeSwitcher.switchTo", open) < 0);
    assertTrue(run.log, !run.has("Unhandled exception in thread Thread[title.IBXletUSA"));

    boolean drawn = false;
    for (int i = 0; i < SNAPS && !drawn; i++)
      drawn = hasPixels(new File(run.dir, "frames/load" + i + ".png"));
    assertTrue("no frame shows the loading screen", drawn);
    assertTrue("no frame shows the main menu", hasPixels(new File(run.dir, "frames/menu.png")));
    assertTrue("the main menu went away after the keys", hasPixels(new File(run.dir, "frames/keys.png")));
  }

  private static boolean hasPixels(File png) throws Exception
  {
    BufferedImage image = ImageIO.read(png);
    for (int y = 0; y < image.getHeight(); y += 2)
      for (int x = 0; x < image.getWidth(); x += 2)
        if ((image.getRGB(x, y) >>> 24) != 0)
          return true;
    return false;
  }
}
