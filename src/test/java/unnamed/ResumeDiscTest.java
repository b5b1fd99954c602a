package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Disc resume (ResumeStore, RegisterBackedState, ResumeDomesticDiscMenu) on the disc in libbluray
 * (the stand-in's UHD player, offline), from the remote, in two runs of one player (one RUN_DIR,
 * so one persistent storage):
 * <ul>
 * <li>first: a new player; the Audio Menu picks French audio and Spanish subtitles, Play Movie,
 * and Top Menu about 9 s into the feature: leaving the feature writes the resume file
 * (&lt;persistent root&gt;/&lt;org&gt;/&lt;disc id + app name&gt;.resumeDisc);</li>
 * <li>second: the disc again (a new libbluray, GPRs cleared): the prompt over the trailers offers
 * the feature, and OK plays it from the kept time with the kept streams.</li>
 * </ul>
 */
public class ResumeDiscTest
{
  private static DiscRun first;
  private static DiscRun second;
  private static Properties stored;

  @BeforeClass
  public static void play() throws Exception
  {
    File dir = new File("target/test-runs/resume-disc");
    delete(dir);
    first = DiscRun.play("resume-disc", 68, new String[] {
        "5 ENTER",                                  // resume prompt: Next (skip the trailers)
        "12 DOWN", "13 DOWN", "14 ENTER",           // main menu: Audio Menu
        "16 DOWN", "17 DOWN", "18 ENTER",           // audio 3 (French)
        "20 UP", "21 UP", "22 ENTER",               // subtitles 2 (Spanish), shown
        "24 LEFT", "26 UP", "27 UP", "28 ENTER",    // back, Play Movie
        "64 ROOT_MENU"},                            // the feature plays from about 55 s
        new String[0], new String[] {"BDLIVE=off"});
    stored = read(dir);
    second = DiscRun.play("resume-disc", 16, new String[] {"5 ENTER"}, new String[0],
        new String[] {"BDLIVE=off"});
  }

  private static void delete(File f)
  {
    File[] children = f.listFiles();
    for (int i = 0; children != null && i < children.length; i++)
      delete(children[i]);
    f.delete();
  }

  /** The one resume file under the run's persistent storage, as ResumeStore wrote it. */
  private static Properties read(File dir) throws Exception
  {
    File[] orgs = new File(dir, "persistent").listFiles();
    Properties props = new Properties();
    for (int i = 0; orgs != null && i < orgs.length; i++)
    {
      File[] files = orgs[i].listFiles();
      for (int j = 0; files != null && j < files.length; j++)
        if (files[j].getName().endsWith(".resumeDisc"))
        {
          FileInputStream in = new FileInputStream(files[j]);
          props.load(in);
          in.close();
          assertEquals("7fff5553", orgs[i].getName());
          return props;
        }
    }
    throw new AssertionError("no .resumeDisc file in " + dir + "/persistent");
  }

  @Test
  public void leavingTheFeatureStoresItsTimeAndStreams()
  {
    // the feature plays in French with Spanish subtitles shown; Top Menu suspends it, which
    // captures its time (GPRs) and writes the store
    first.inOrder(new String[] {"[player] event PLAYLIST 800", "[player] event AUDIO_STREAM 3",
        "[player] event PG_TEXTST_STREAM 2", "[player] key ROOT_MENU", "update - discName = "}, 0);
    long time = Long.parseLong(stored.getProperty("featureResumeTime"));
    assertTrue("featureResumeTime " + time, time > 3000000000L && time < 13000000000L);
    // indexes in UniversalMenuXlet.languageOrder: French 1, Spanish 2
    assertEquals("1", stored.getProperty("featureAudioLang"));
    assertEquals("2", stored.getProperty("featureSubsLang"));
    assertEquals("1", stored.getProperty("featureSubsShowing"));
    assertEquals("0", stored.getProperty("featureVersion"));
  }

  @Test
  public void theRestartedDiscOffersAndResumesTheFeature()
  {
    // the store is read at the start; the prompt opens on the feature choice (1), which a player
    // without a stored time skips (it opens on Next, 2)
    int at = second.inOrder(new String[] {"load does exist", "[player] event PLAYLIST 11",
        "unnamed.ResumeDomesticDiscMenu@", "onOpen index 1", "[player] key ENTER", "new audio= 3",
        "new subtitle= 2", "[player] event TITLE 1", "[player] event PLAYLIST 800", "[player] event SEEK "}, 0);
    assertTrue(first.has("onOpen index 2"));
    // the seek lands on the kept time (45 kHz ticks; the placeholder stream's entry points are
    // half a second apart)
    long ticks = Long.parseLong(second.log.substring(at, second.log.indexOf('\n', at)).trim());
    long kept = Long.parseLong(stored.getProperty("featureResumeTime")) / 1000000L;
    assertTrue(ticks + " ticks for " + kept + " ms", ticks / 45 <= kept && ticks / 45 > kept - 600);
    // the kept streams: French audio, Spanish subtitles shown
    second.inOrder(new String[] {"[player] event AUDIO_STREAM 3", "[player] event PG_TEXTST_STREAM 2",
        "[player] event PG_TEXTST 1"}, at);
  }
}
