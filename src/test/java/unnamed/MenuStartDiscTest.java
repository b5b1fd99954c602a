package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The menu xlet's start on the disc in libbluray (offline): First Play starts IBXletUSA, the
 * loading screen is drawn, the menus load and are built, the title-bound xlet's titleStarted
 * comes in over IXC to the TitleChangeHandler the menu xlet binds, and keys reach keyPressed.
 */
public class MenuStartDiscTest
{
  private static final int SNAPS = 30;

  @Test
  public void startsLoadsBindsAndTakesKeys() throws Exception
  {
    // the loading screen is up for a few tenths of a second: a frame every 0.1 s until 3 s
    String[] keys = new String[SNAPS + 1];
    for (int i = 0; i < SNAPS; i++)
      keys[i] = (i + 1) / 10.0 + " snap load" + i;
    keys[SNAPS] = "4 DOWN";
    DiscRun run = DiscRun.play("menustart", 5, keys, new String[0], new String[] {"BDLIVE=off"});

    int bind = run.find("/7fff5553/4001/TitleChangeHandler, framework.title.TitleChangeProxy", 0);
    assertTrue(run.log, bind >= 0 && run.has("UniversalMenuXlet.startLoadingAnimation"));
    // onTasksCompleted: onPrepare has built the menus, then the loading task reports back
    int built = run.find("tasksCompleted - done", bind);
    assertTrue(run.log, built >= 0 && run.find("menuLoadingTask - completed", built) >= 0);
    // First Play goes on to title 4; its title-bound xlet reports the start over IXC
    int notice = run.find("TitleChangeHandler.titleStarted(int)", built);
    assertTrue(run.log, notice >= 0 && run.find("UniversalMenuXlet.OnTitleStart 4", notice) >= 0);
    int key = run.find("[player] key DOWN", notice);
    assertTrue(run.log, key >= 0 && run.find("UniversalMenuXlet.keyPressed 40", key) >= 0);
    assertTrue(run.log, !run.has("Unhandled exception in thread Thread[title.IBXletUSA"));

    boolean drawn = false;
    for (int i = 0; i < SNAPS && !drawn; i++)
      drawn = hasPixels(new File(run.dir, "frames/load" + i + ".png"));
    assertTrue("no frame shows the loading screen", drawn);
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
