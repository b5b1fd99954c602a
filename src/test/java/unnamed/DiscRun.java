package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;

/**
 * Plays the built disc in libbluray through the player stand-in (disc/run.sh) and keeps what it
 * printed: the xlets' log and the player's events.
 */
public class DiscRun
{
  public final File dir;
  public final String log;

  private DiscRun(File dir, String log)
  {
    this.dir = dir;
    this.log = log;
  }

  /**
   * Runs the disc for the given seconds with the given key script lines (see
   * stubs/player/bdplayer.c), in target/test-runs/NAME.
   */
  public static DiscRun play(String name, double seconds, String[] keys, String[] playerArgs)
      throws IOException, InterruptedException
  {
    return play(name, seconds, keys, playerArgs, new String[0]);
  }

  /**
   * As above, with environment settings for disc/run.sh as NAME=value (e.g. BDLIVE=off).
   */
  public static DiscRun play(String name, double seconds, String[] keys, String[] playerArgs,
      String[] env) throws IOException, InterruptedException
  {
    File dir = new File("target/test-runs/" + name).getAbsoluteFile();
    dir.mkdirs();
    File keyFile = new File(dir, "keys.txt");
    FileWriter w = new FileWriter(keyFile);
    for (int i = 0; i < keys.length; i++)
      w.write(keys[i] + "\n");
    w.close();

    List cmd = new ArrayList();
    cmd.add("disc/run.sh");
    cmd.add("-s");
    cmd.add(String.valueOf(seconds));
    cmd.add("-k");
    cmd.add(keyFile.getPath());
    cmd.addAll(Arrays.asList(playerArgs));
    ProcessBuilder pb = new ProcessBuilder(cmd);
    pb.environment().put("NO_BUILD", "1");
    pb.environment().put("RUN_DIR", dir.getPath());
    for (int i = 0; i < env.length; i++)
    {
      int eq = env[i].indexOf('=');
      pb.environment().put(env[i].substring(0, eq), env[i].substring(eq + 1));
    }
    pb.redirectErrorStream(true);
    Process p = pb.start();
    StringBuffer out = new StringBuffer();
    BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
    String line;
    while ((line = r.readLine()) != null)
      out.append(line).append('\n');
    p.waitFor();
    FileWriter logFile = new FileWriter(new File(dir, "run.log"));
    logFile.write(out.toString());
    logFile.close();
    return new DiscRun(dir, out.toString());
  }

  public static DiscRun play(String name, double seconds, String[] keys)
      throws IOException, InterruptedException
  {
    return play(name, seconds, keys, new String[0]);
  }

  public boolean has(String text)
  {
    return log.indexOf(text) >= 0;
  }

  /** The position of text in the log after the given position, or -1. */
  public int find(String text, int from)
  {
    return log.indexOf(text, from);
  }

  /**
   * Asserts that the texts come in the log in this order from the given position, each after the
   * one before; returns the position after the last.
   */
  public int inOrder(String[] texts, int from)
  {
    int at = from;
    for (int i = 0; i < texts.length; i++)
    {
      at = find(texts[i], at);
      Assert.assertTrue("not found in order: " + texts[i] + "\n" + log, at >= 0);
      at += texts[i].length();
    }
    return at;
  }
}
