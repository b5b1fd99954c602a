package unnamed;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * Runs the BD-Live stand-in (stubs/bdlive/server.py) on a free localhost port for the JVM
 * tests; the disc's requests reach it by giving "127.0.0.1:PORT" as their service host.
 */
public class BdLiveStandIn
{
  private final Process process;
  public final String host;

  public BdLiveStandIn() throws Exception
  {
    File portFile = File.createTempFile("bdlive", ".port");
    portFile.delete();
    ProcessBuilder pb = new ProcessBuilder("python3", "-u", "stubs/bdlive/server.py", "--port-file",
        portFile.getPath());
    pb.redirectErrorStream(true);
    pb.redirectOutput(new File("target/bdlive-test.log"));
    process = pb.start();
    for (int i = 0; i < 100 && !portFile.exists(); i++)
      Thread.sleep(100);
    host = "127.0.0.1:" + new String(Files.readAllBytes(portFile.toPath()), "UTF-8").trim();
    portFile.delete();
  }

  public void stop()
  {
    process.destroy();
  }

  /** The requests the stand-in saw, as its JSON list. */
  public String requests() throws Exception
  {
    InputStream in = new URL("http://" + host + "/_standin/requests").openStream();
    String text = new String(readAll(in), "UTF-8");
    in.close();
    return text;
  }

  /** Makes an account known to the studio (as signing up on its site would). */
  public void addAccount(String json) throws Exception
  {
    HttpURLConnection c = (HttpURLConnection) new URL("http://" + host + "/_standin/accounts").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    OutputStream out = c.getOutputStream();
    out.write(json.getBytes("UTF-8"));
    out.close();
    if (c.getResponseCode() != 200)
      throw new IllegalStateException("stand-in refused the account: " + c.getResponseCode());
  }

  private static byte[] readAll(InputStream in) throws Exception
  {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int n;
    while ((n = in.read(buf)) > 0)
      out.write(buf, 0, n);
    return out.toByteArray();
  }
}
