package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BD-Live jobs on the disc in libbluray, on a profile 2 player: twice online with the
 * stand-in up (a new player, then the same player again) and once offline (BDLIVE=off). Online,
 * another application of the disc has left a login (disc/run.sh LOGIN): first for an account
 * the studio doesn't know, then for the one it knows.
 */
public class BdLiveDiscTest
{
  private static final String[] PROFILE_2 = {"-p", "0x30200"};
  private static final String KNOWN = "5553A11C-0000-4000-8000-000000000001";
  private static final String UNKNOWN = "3B0C2F7E-1D2A-4C5B-9E8F-0A1B2C3D4E5F";
  private static DiscRun online;
  private static DiscRun again;
  private static DiscRun offline;
  private static String guid;
  private static boolean unknownLoginKept;

  @BeforeClass
  public static void play() throws Exception
  {
    delete(new File("target/test-runs/bdlive-online"));
    delete(new File("target/test-runs/bdlive-offline"));
    online = DiscRun.play("bdlive-online", 20, new String[0], PROFILE_2, new String[] {"LOGIN=" + UNKNOWN});
    Matcher m = Pattern.compile("\\[bdlive\\] POST http://services\\.studio\\.example/BDLiveServices/service\\.asmx/FeatureData GenerateGuid (\\S+) -> 200").matcher(online.log);
    guid = m.find() ? m.group(1) : null;
    unknownLoginKept = new File(online.dir, "persistent/7fff5553/4000/login").exists();
    // on the main menu (open from about 33 s): Extras (a menu selection), back, then the first
    // dynamic button after the layout's four
    again = DiscRun.play("bdlive-online", 52, new String[] {"40 DOWN", "41 DOWN", "42 DOWN",
        "43 ENTER", "45 LEFT", "47 DOWN", "48 ENTER"}, PROFILE_2, new String[] {"LOGIN=" + KNOWN});
    offline = DiscRun.play("bdlive-offline", 20, new String[0], PROFILE_2, new String[] {"BDLIVE=off"});
  }

  private static void delete(File f)
  {
    File[] children = f.listFiles();
    for (int i = 0; children != null && i < children.length; i++)
      delete(children[i]);
    f.delete();
  }

  @Test
  public void connectivityReachesTheConnectedOrDisconnectedTasks()
  {
    assertTrue(online.has("[bdlive] GET http://cdn.studio.example/u/CheckConnection/ccp1.txt connection check -> 200"));
    assertTrue(online.has("Heartbeat http://cdn.studio.example/u/CheckConnection/ccp1.txt connected"));
    assertTrue(online.has("Executing Connected Startup Tasks"));
    assertFalse(online.has("Executing Disconnected Startup Tasks"));

    assertFalse(offline.has("[bdlive]"));
    assertTrue(offline.has("java.net.UnknownHostException: cdn.studio.example"));
    assertTrue(offline.has("Heartbeat http://cdn.studio.example/u/CheckConnection/ccp1.txt not connected"));
    assertTrue(offline.has("Executing Disconnected Startup Tasks"));
    assertFalse(offline.has("Executing Connected Startup Tasks"));
  }

  @Test
  public void studioCookieIsGeneratedOnceKeptInTheRegistersAndStoredForTheNextStart() throws Exception
  {
    assertTrue(online.log, guid != null);
    // DynamicMenuTask reads the cookie from GPR 1530..1533.
    assertTrue(online.has("DynamicMenus English Retail cookie " + guid + " (issued here)"));
    String stored = new String(Files.readAllBytes(new File(online.dir, "persistent/7fff5553/4000/cookie").toPath()), "UTF-8");
    assertTrue(stored, stored.indexOf(guid) >= 0);

    // The same player again: AccountStore puts the stored cookie back into the registers.
    assertFalse(again.has("GenerateGuid"));
    assertTrue(again.has("DynamicMenus English Retail cookie " + guid + " (not issued by this run)"));
  }

  @Test
  public void theStoredLoginIsAskedForAndKeptOrClearedWhenTheStudioDoesNotKnowIt()
  {
    // the account the studio knows: both requests, the login stays
    again.inOrder(new String[] {"Loaded Account From ADA: " + KNOWN,
        "UserAPI OneAccountInfo " + KNOWN + " found -> 200",
        "UserAPI ReceiveOneAccountInfo " + KNOWN + " found -> 200"}, 0);
    assertTrue(new File(again.dir, "persistent/7fff5553/4000/login").exists());
    // one it doesn't: the login is cleared, and the menu's connected tasks go on
    int asked = online.inOrder(new String[] {"Loaded Account From ADA: " + UNKNOWN,
        "UserAPI OneAccountInfo " + UNKNOWN + " not found"}, 0);
    assertFalse(online.has("ReceiveOneAccountInfo"));
    assertFalse(unknownLoginKept);
    assertTrue(online.find("Executing Connected Startup Tasks", asked) >= 0);
  }

  @Test
  public void dynamicButtonsAndTheTickerFeedComeFromTheStudioThroughTheImageCache()
  {
    assertTrue(online.has("Got 2 dynamic buttons, begin preloading"));
    assertTrue(online.has("images selected_400x60.png -> 200"));
    // ImageCache, not ImageMapCache: libbluray's binding unit reports 1024000 bytes free.
    assertTrue(online.has("unnamed.ImageCache.startDownload"));
    assertTrue(online.has("startDownload http://services.studio.example/content/"));
    assertTrue(online.has("Adding Dynamic Buttons to Main Menu"));
    assertFalse(online.has("Exception parsing script"));

    assertTrue(online.has("Feed XML received from server"));
    assertTrue(online.has("FeatureData GetContentUsage 2 ids -> 200"));
    assertTrue(offline.has("Loading the on disc file"));
  }

  @Test
  public void theDynamicButtonFollowsTheMenuButtonsAndRunsItsScript()
  {
    int back = again.find("[player] key LEFT", 0);
    int down = again.find("[player] key DOWN", back);
    int moved = again.find("UniversalMenu.onSelectionChanged: unnamed.MainMenu@", down);
    assertTrue(again.log, back >= 0 && moved >= 0 && again.log.startsWith(" from 3 to 4\n",
        again.log.indexOf(' ', moved + "UniversalMenu.onSelectionChanged: ".length())));
    // its script <playPlaylist id="800"/> goes through the menu's MenuActionHandler
    assertTrue(again.find("UniversalMenuXlet.playPlaylist(): 800", moved) >= 0);
    // its focus bar (ProgressBarWithHead, on the disc's empty art) is drawn without a fault
    assertFalse(again.has("Unhandled exception in thread Thread[title.IBXletUSA"));
  }

  @Test
  public void menuSelectionsReachTheStudioAsAnalytics()
  {
    // PlaybackReporter (a menu button) and the dynamic button's script (ItemGroup), through
    // StatsLogger, LogProxy and AnalyticsController
    assertTrue(again.has("Menu Selection : Extras Menu"));
    assertTrue(again.has("FeatureData CreateAnalytics Feature FeatureExecuted Menu Selection -> 200"));
    assertTrue(again.has("FeatureData CreateAnalytics Feature FeatureExecuted Dynamic Menu Selection -> 200"));
  }

  @Test
  public void softwareUpdateStaysOffOnThisDiscOnlyDisc()
  {
    assertFalse(online.has("service.asmx/BootLoader"));
    assertFalse(online.has("Checking for update"));
  }
}
