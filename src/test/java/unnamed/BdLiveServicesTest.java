package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BD-Live requests and their parsers against the stand-in (stubs/bdlive), in the plain JVM:
 * the service host is the stand-in's "127.0.0.1:PORT" instead of the proxied studio hosts.
 */
public class BdLiveServicesTest
{
  private static final String ZERO = "00000000-0000-0000-0000-000000000000";
  private static BdLiveStandIn standIn;
  /**
   * Passed to each request as its Refreshable; if a request ever calls refresh(), the test fails
   * with "request timed out" instead of going on.
   */
  private static final Refreshable TIMEOUT = new Refreshable()
  {
    public void refresh()
    {
      fail("request timed out");
    }
  };

  @BeforeClass
  public static void start() throws Exception
  {
    // The constructor starts the Python server and waits up to 100 x 100 ms for it to write its
    // port file.
    standIn = new BdLiveStandIn();
    // Outside libbluray its log class sends System.out to a native logger once it loads (the
    // ticker's classes load it): keep the JVM's own streams.
    java.io.PrintStream out = System.out;
    java.io.PrintStream err = System.err;
    // Loading the class here runs its static setup while the streams are saved, so the two calls
    // after it can restore the JVM's own streams.
    Class.forName("org.videolan.Logger");
    System.setOut(out);
    System.setErr(err);
    // Fixed ids for the requests to send; the update test's zip URL holds these same two values in
    // its path.
    ParseUtil.discIdOverride = "5553000000000000000000000000ff01";
    ParseUtil.certificateOverride = "7fff5553";
  }

  @AfterClass
  public static void stop()
  {
    standIn.stop();
    // The overrides are static, so they are cleared here so that later test classes in the same
    // JVM do not see them.
    ParseUtil.discIdOverride = null;
    ParseUtil.certificateOverride = null;
  }

  /**
   * Any exception that is not a ServiceException fails the test with its text; otherwise the
   * studio's status id is returned, e.g. 401, 402 or 301 below.
   */
  private static int statusOf(Exception e)
  {
    assertTrue("not a service error: " + e, e instanceof ServiceException);
    return ((ServiceException) e).getStatusId();
  }

  @Test
  public void studioCookieGetsTheDynamicMenuButtonsAndRentalsStayRefused() throws Exception
  {
    // Each GenerateGuid call gets a new value, so two writers must return different cookies.
    String cookie = new GuidFeatureWriter(standIn.host, TIMEOUT).resetTimeout();
    // Upper-case hex in 8-4-4-4-12 groups, e.g. "5553A11C-0000-4000-8000-000000000001".
    assertTrue(cookie, cookie.matches("[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}"));
    assertFalse(cookie.equals(new GuidFeatureWriter(standIn.host, TIMEOUT).resetTimeout()));

    // The placeholder UUID of a failed GenerateGuid is no studio cookie.
    try
    {
      new DiscResourceRequest(standIn.host, TIMEOUT).fetchDiscResources(ZERO, "DynamicMenus", "English");
      fail("menus without a cookie");
    }
    catch (Exception e)
    {
      assertEquals(401, statusOf(e));
    }

    // What DynamicMenuLoader.loadMenu does: the first resource file names the menu document.
    ItemList3 resources = new DiscResourceRequest(standIn.host, TIMEOUT).fetchDiscResources(cookie, "DynamicMenus", "English");
    UControlParser parser = new UControlParser(null);
    ConfigLoader.loadFromUrl(new URL(resources.getItem(0).getTitle()), parser);
    // The menu document names two buttons; the second one's "selected" image sits at 1400,780 and
    // is 60 high.
    ButtonGroup buttons = parser.getContentFeed();
    assertEquals(2, buttons.getButtonCount());
    UiControlGroup second = buttons.getButton(1);
    assertEquals("dm-extras-55530000-0000-0000-0000-00000000ff01", second.getLabel());
    ImageAsset selected = second.findControl("dm-extras-selected");
    assertTrue(selected.getPath(), selected.getPath().endsWith("/images/selected_400x60.png"));
    assertEquals(1400, selected.getOffsetX());
    assertEquals(780, selected.getOffsetY());
    assertEquals(60, selected.getHeight());

    // A rental disc (config.xml <Rental>Y</Rental>) asks for rental content: not paid.
    File root = Files.createTempDirectory("vfs").toFile();
    // The config sits under BDMV/JAR/99999 of a temporary root; once bluray.vfs.root points there,
    // the next request asks for rental content and the server answers 402.
    File config = new File(root, "BDMV/JAR/99999/config.xml");
    config.getParentFile().mkdirs();
    FileWriter w = new FileWriter(config);
    w.write("<Rental>Y</Rental>");
    w.close();
    // Saved so that the finally block can put back a value other tests may rely on, or clear it
    // when none was set.
    String oldRoot = System.getProperty("bluray.vfs.root");
    System.setProperty("bluray.vfs.root", root.getPath());
    try
    {
      new DiscResourceRequest(standIn.host, TIMEOUT).fetchDiscResources(cookie, "DynamicMenus", "English");
      fail("rental content was served");
    }
    catch (Exception e)
    {
      assertEquals(402, statusOf(e));
    }
    finally
    {
      if (oldRoot == null)
        System.clearProperty("bluray.vfs.root");
      else
        System.setProperty("bluray.vfs.root", oldRoot);
    }
    // The server's request log, a JSON list, must show the generated cookie sent in a "cookie"
    // field.
    assertTrue(standIn.requests().indexOf("\"cookie\": \"" + cookie + "\"") >= 0);
  }

  @Test
  public void accountInfoIsParsedValidatedAndMasked() throws Exception
  {
    String id = "3B0C2F7E-1D2A-4C5B-9E8F-0A1B2C3D4E5F";
    try
    {
      new OneAccountInfoRequest(standIn.host, TIMEOUT).getAccountInfo(id);
      fail("unknown account found");
    }
    catch (Exception e)
    {
      // Before addAccount the id is unknown to the server, which answers with status 301.
      assertEquals(301, statusOf(e));
    }

    // The email "no address" is invalid on purpose, so the parser rejects it while the fields
    // after it are still read.
    standIn.addAccount("{\"id\": \"" + id + "\", \"userName\": \"viewer\", \"password\": \"s3cret\","
        + " \"emailAddress\": \"no address\", \"zip\": \"12345\", \"birthdate\": \"01/02/1990\","
        + " \"optins\": {\"9999901a-a9bd-4778-a94e-2a8cda8fb882\": true}}");
    PasswordLock user = new OneAccountInfoRequest(standIn.host, TIMEOUT).getAccountInfo(id);
    assertEquals(id, user.getUuid());
    assertEquals("******", user.buffer.toString());
    assertEquals("s3cret", user.notes);
    assertEquals(ParseUtil.copyrightHash("s3cret"), user.addressLine2);
    assertTrue(user.enabled);          // the remember-me opt-in, its id matched ignoring case
    assertFalse(user.visible);
    // The rejected address is logged and left out; the fields after it are still read.
    String[] fields = user.toString().split(", ", -1);
    assertEquals("viewer", fields[0]);
    assertEquals("", fields[2]);
    assertEquals("01/02/1990", fields[5]);
    assertEquals("12345", fields[11]);

    // The service-level call gives a result for the account that is now known.
    assertNotNull(new UserAccountService(standIn.host, TIMEOUT).fetchAccountInfo(id));
  }

  @Test
  public void passwordAndProfileRulesRejectWithoutChangingTheValue() throws Exception
  {
    // Each rule below throws PasswordException and leaves the last accepted value in place.
    PasswordLock lock = new PasswordLock();
    lock.setPassword("abc");
    try
    {
      lock.setPassword("");
      fail("empty password");
    }
    catch (PasswordException e)
    {
      assertEquals("***", lock.buffer.toString());
      assertEquals("abc", lock.notes);
    }
    // One changed character, "abc" to "abd", gives a different hash.
    assertFalse(ParseUtil.copyrightHash("abc").equals(ParseUtil.copyrightHash("abd")));

    UserProfile p = new UserProfile();
    p.setEmail("a.b@studio.example");
    p.setZipCode("12345-6789");
    p.setUserName("viewer");
    // A domain with no dot, nothing before the @, a space, a second @, and a domain ending in a
    // dot; each one must throw.
    String[] bad = {"a@b", "@studio.example", "a b@studio.example", "a@b@studio.example", "a@studio."};
    for (int i = 0; i < bad.length; i++)
    {
      try
      {
        p.setEmail(bad[i]);
        fail(bad[i]);
      }
      catch (PasswordException e)
      {
      }
    }
    // "12345" and "12345-6789" are accepted; four digits, a three-digit extension, a space for the
    // hyphen and a letter must all throw.
    String[] badZip = {"1234", "12345-678", "12345 6789", "1234a"};
    for (int i = 0; i < badZip.length; i++)
    {
      try
      {
        p.setZipCode(badZip[i]);
        fail(badZip[i]);
      }
      catch (PasswordException e)
      {
      }
    }
    // One day after now is a future date, so setBirthDate must refuse it.
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DAY_OF_MONTH, 1);
    try
    {
      p.setBirthDate(tomorrow);
      fail("birth date in the future");
    }
    catch (PasswordException e)
    {
    }
    try
    {
      p.setUserName("  ");
      fail("blank user name");
    }
    catch (PasswordException e)
    {
    }
    // After all the rejections the fields still hold the first accepted values: user name at index
    // 0, email at 2, zip at 11.
    String[] fields = p.toString().split(", ", -1);
    assertEquals("viewer", fields[0]);
    assertEquals("a.b@studio.example", fields[2]);
    assertEquals("12345-6789", fields[11]);
  }

  @Test
  public void tickerFeedAndItsUsageLimits() throws Exception
  {
    BufferedImage strip = new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB);
    // A one-glyph font on a blank 4x2 strip goes into the static ScreenTransition.transitionIn
    // before the TickerScreen is built; the field keeps it for the rest of the JVM.
    ScreenTransition.transitionIn = new BitmapFont(new ImageFrame(strip, "strip", 0, 0, 4, 2), new int[] {0},
        new int[] {0}, new int[] {4}, 2, 2, "x", new int[] {4}, new KerningTable[0], 2);
    TickerScreen screen = new TickerScreen(null, null);
    screen.setName("English");
    TickerReporter reporter = new TickerReporter(standIn.host, screen);
    reporter.setSession(screen);

    // fetchFeatures returns the URL of the feed document, which ContentFeedParser then reads into
    // the screen's feed items: here a welcome item and "feed-2".
    String feed = reporter.fetchFeatures(new ResourceFileParser(screen.getFeedList()));
    ConfigLoader.loadFromUrl(new URL(feed), new ContentFeedParser(screen));
    assertEquals(2, screen.getFeedItems().size());
    FeedEntry welcome = (FeedEntry) screen.getFeedItems().get(0);
    FeedEntry news = (FeedEntry) screen.getFeedItems().get(1);
    assertEquals("feed-2", news.getId());
    assertEquals("New extras & trailers online", news.getTitle());
    assertEquals(1, news.getButtons().size());
    screen.getFeedList().setPubDate(reporter.getSession());
    assertTrue(screen.getFeedList().pruneExpired());

    // The news item may be shown three times: the studio counts the starts it is told of.
    screen.setFeedIndex(1);
    for (int i = 0; i < 3; i++)
    {
      reporter.requestUsage(new ContentUsageParser(screen.getFeedList()));
      assertFalse(news.isHidden());
      reporter.reportSafely("TickerStarted", new StatusElementHandler());
    }
    reporter.requestUsage(new ContentUsageParser(screen.getFeedList()));
    assertTrue(news.isHidden());
    assertFalse(welcome.isHidden());
  }

  @Test
  public void analyticsEventsReachTheStudioOnlyWhenEnabled() throws Throwable
  {
    // handleEvent keeps every Job that LogProxy posts so the test can count and run them; the
    // other queue methods do nothing.
    final java.util.List jobs = new java.util.ArrayList();
    MenuMessageQueue queue = new MenuMessageQueue()
    {
      public void handleEvent(Job job)
      {
        jobs.add(job);
      }

      public void postMessage(com.lormevio.bluray.msg.Message message)
      {
      }

      public void resetState()
      {
      }

      public void notifyReady()
      {
      }

      public void setMode(int flags)
      {
      }

      public String getTitle()
      {
        return null;
      }
    };
    // A temporary root whose BDMV/JAR/00020 holds analyticsDisabled=1, for the same "00020" id
    // given to LogProxy.
    File disabled = Files.createTempDirectory("vfs").toFile();
    File config = new File(disabled, "BDMV/JAR/00020/analytics.properties");
    config.getParentFile().mkdirs();
    FileWriter w = new FileWriter(config);
    w.write("analyticsDisabled=1\n");
    w.close();
    String oldRoot = System.getProperty("bluray.vfs.root");
    try
    {
      // Three gates in order: without bluray.profile.2 no job is posted; with profile 2 but the
      // disabled config none is posted; with src/main/disc as the root one job is posted, and
      // running it sends CreateAnalytics.
      new LogProxy(standIn.host, "00020", queue).onSelect("Menu Selection", "Play Movie");
      assertEquals(0, jobs.size());      // not a profile 2 player
      System.setProperty("bluray.profile.2", "YES");
      System.setProperty("bluray.vfs.root", disabled.getPath());
      new LogProxy(standIn.host, "00020", queue).onSelect("Menu Selection", "Play Movie");
      assertEquals(0, jobs.size());      // analyticsDisabled=1
      System.setProperty("bluray.vfs.root", new File("src/main/disc").getAbsolutePath());
      new LogProxy(standIn.host, "00020", queue).onSelect("Menu Selection", "Play Movie");
      assertEquals(1, jobs.size());
      ((Job) jobs.get(0)).execute();
      assertTrue(standIn.requests().indexOf("CreateAnalytics Feature FeatureExecuted Menu Selection") >= 0);
    }
    finally
    {
      // Both properties are JVM-wide, so the profile flag is cleared and the root restored even
      // when an assertion fails.
      System.clearProperty("bluray.profile.2");
      if (oldRoot == null)
        System.clearProperty("bluray.vfs.root");
      else
        System.setProperty("bluray.vfs.root", oldRoot);
    }
  }

  @Test
  public void updateZipUnpacksIntoItsStorageFolderOnly() throws Exception
  {
    // unzip fetches the URL in the item's title and unpacks it under the root into the folder
    // named by its description, here update/1.
    File root = Files.createTempDirectory("buda").toFile();
    ItemInfo update = new ItemInfo();
    update.setTitle("http://" + standIn.host + "/content/7fff5553_5553000000000000000000000000ff01/update/update-1.zip");
    update.setDescription("update/1");
    assertTrue(new Unzipper(0, root.getPath()).unzip(update));
    Properties version = new Properties();
    FileInputStream in = new FileInputStream(new File(root, "update/1/update.properties"));
    version.load(in);
    in.close();
    assertEquals("1", version.getProperty("updateVersion"));
    assertTrue(new File(root, "update/1/menus/readme.txt").isFile());

    // A zip whose only entry, "../escaped.txt", would land in root/update/escaped.txt, outside
    // update/2.
    File evil = new File(root, "evil.zip");
    ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(evil));
    zip.putNextEntry(new ZipEntry("../escaped.txt"));
    zip.write(1);
    zip.close();
    ItemInfo bad = new ItemInfo();
    bad.setTitle(evil.toURI().toString());
    bad.setDescription("update/2");
    try
    {
      new Unzipper(0, root.getPath()).unzip(bad);
      fail("entry outside its folder");
    }
    catch (IOException e)
    {
      // unzip must throw before anything is written, so the file outside the folder must not
      // exist.
      assertFalse(new File(root, "update/escaped.txt").exists());
    }
  }
}
