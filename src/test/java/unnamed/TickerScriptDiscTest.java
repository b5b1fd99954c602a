package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ticker, its widget and the studio's scripts on the disc in libbluray, on a profile 2 player:
 * once online (the BD-Live stand-in up), once offline with a test copy of the widget settings
 * that picks the pop-in widget (disc/run.sh DISC_OVERLAY; the shipped file picks the top bar).
 * The ticker is loaded at the menu's start but not started on this disc: it runs only with GPR
 * 1810 set, which the menu writes from bdlive.available and isHybridPlayer(), both off here.
 */
public class TickerScriptDiscTest
{
    private static final String[] PROFILE_2 = {"-p", "0x30200"};
    private static DiscRun online;
    private static DiscRun popIn;

    @BeforeClass
    public static void play() throws Exception
    {
        online = DiscRun.play("ticker-online", 18, new String[0], PROFILE_2);
        File overlay = new File("target/test-runs/ticker-popin-overlay/BDMV/JAR/89011").getAbsoluteFile();
        overlay.mkdirs();
        FileWriter w = new FileWriter(new File(overlay, "widget.properties"));
        w.write("popIn=1\nuseCoords=0\n");
        w.close();
        popIn = DiscRun.play("ticker-popin", 15, new String[0], PROFILE_2, new String[] {"BDLIVE=off",
            "DISC_OVERLAY=" + overlay.getParentFile().getParentFile().getParentFile().getPath()});
    }

    @Test
    public void onlineTheFeedAndItsUsageComeFromTheStudio()
    {
        online.inOrder(new String[] {
            "load HDR ticker 20 graphics", "load HDR ticker 20 fonts graphics",
            "Loading Ticker Feed...", "Profile 2", "Container is connected",
            "GetDiscFeatureResources ContentFeed English Retail -> 200",
            "Feed XML received from server", "feed English.xml -> 200",
            // the usage request names the items the feed parser put in the list
            "action=\"GetContentUsage\"><content id=\"feed-1\"/><content id=\"feed-2\"/></feature>",
            "GetContentUsage 2 ids -> 200"}, 0);
        assertFalse(online.has("Loading the on disc file"));
        assertFalse(online.has("bad or no response from the server"));
        assertFalse(online.has("Error during ticker load"));
        // loaded, not started: no start is reported to the studio
        assertFalse(online.has("TickerStarted"));
    }

    @Test
    public void offlineThePopInWidgetShowsTheOnDiscFeed()
    {
        assertFalse(popIn.has("[bdlive]"));
        popIn.inOrder(new String[] {
            "load HDR ticker popin graphics", "load HDR ticker popin fonts graphics",
            "Loading Ticker Feed...", "Profile 2", "Loading the on disc file", "<title>Ticker</title>"}, 0);
        assertFalse(popIn.has("Could not find image"));
        assertFalse(popIn.has("Error during ticker load"));
    }

    @Test
    public void theStudiosButtonScriptsRunHereOrAreExported()
    {
        // Trailers plays a playlist (context 2, this application); Online Extras shows a BD-Live
        // page (context 8), which is wrapped for export
        online.inOrder(new String[] {
            "<script name=\"Trailers\"><playPlaylist id=\"800\"/></script>", "appContext: 2",
            "actionContext: 2", "action may be executed in current application",
            "<script name=\"Online Extras\"><showPage", "appContext: 2", "actionContext: 8",
            "action may not be executed in current application, wrapping in export",
            "Adding Dynamic Buttons to Main Menu"}, 0);
        assertFalse(online.has("Exception parsing script"));
    }
}
