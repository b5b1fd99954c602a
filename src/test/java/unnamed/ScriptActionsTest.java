package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The script actions of BD-Live menus and ticker items as ScriptRunner.parseScript turns them into
 * actions (its XML builder, then CommandFactory for the menu application, context 2): which run
 * here and which are wrapped for export to the application they belong to. (ScriptRunner itself
 * needs the registers of a player: on the disc, see TickerScriptDiscTest.)
 */
public class ScriptActionsTest
{
    private static final int MENU_APPLICATION = 2;

    private static PropertyOp parse(String script) throws Exception
    {
        ProjectXmlBuilder builder = new ProjectXmlBuilder();
        builder.createRoot("Dynamic Menu Selection", "button", script);
        ConfigLoader.loadFromString(script, builder);
        return new CommandFactory().createAction(builder.getRoot(), null, MENU_APPLICATION);
    }

    private static void assertRunsHere(String action, int order) throws Exception
    {
        PropertyOp op = parse("<script name=\"s\">" + action + "</script>");
        assertTrue(action, op instanceof ItemGroup);
        assertEquals(action, order, op.getOrder());
    }

    private static void assertExported(String action, int order) throws Exception
    {
        PropertyOp op = parse("<script name=\"s\">" + action + "</script>");
        assertTrue(action, op instanceof ScriptExportAction);
        assertEquals(action, order, op.getOrder());
    }

    @Test
    public void playbackRegisterAndMessageActionsRunInTheMenuApplication() throws Exception
    {
        // register and message actions run in any application (1), playback ones in this one (2)
        assertRunsHere("<setGpr id=\"1520\" value=\"7\"/>", 1);
        assertRunsHere("<setGuid id=\"1530\" value=\"00112233-4455-6677-8899-aabbccddeeff\"/>", 1);
        assertRunsHere("<jumpTitle id=\"1\"/>", 1);
        assertRunsHere("<showMessage id=\"title\" text=\"hello\"/>", 1);
        assertRunsHere("<playPlaylist id=\"800\"/>", 2);
        assertRunsHere("<turnOnCommentary id=\"800\" stream=\"2\"/>", 2);
        assertRunsHere("<setAudioStream id=\"800\" stream=\"2\"/>", 2);
        assertRunsHere("<setSubtitleStream id=\"800\" stream=\"1\"/>", 2);
        assertRunsHere("<setClip id=\"800\" start=\"45000\" end=\"90000\"/>", 2);
        assertRunsHere("<playPlaylistWithStreams id=\"800\" audio=\"2\" subtitle=\"1\"/>", 2);
        // an action this application does not know is reported, not refused
        assertRunsHere("<rewind id=\"1\"/>", 1);
        // a whole script of them still runs here
        assertRunsHere("<setGpr id=\"1520\" value=\"7\"/><playPlaylist id=\"800\"/>"
            + "<setClip id=\"800\" start=\"0\" end=\"1\"/><showMessage id=\"t\" text=\"x\"/>", 2);
    }

    @Test
    public void bdLiveContentActionsAreExported() throws Exception
    {
        assertExported("<playContent contentId=\"c1\"/>", 4);
        assertExported("<playItem contentId=\"c1\"/>", 4);
        assertExported("<showContent contentId=\"c1\"/>", 8);
        assertExported("<showItem contentId=\"c1\"/>", 8);
        assertExported("<showPage name=\"Online Extras\" categoryId=\"extras\" itemId=\"1\"/>", 8);
        // one action of another application takes the whole script there
        assertExported("<setGpr id=\"1520\" value=\"7\"/><showContent contentId=\"c1\"/>", 8);
        assertExported("<playPlaylist id=\"800\"/><showContent contentId=\"c1\"/>", 0);
    }

    @Test
    public void aBadNumberAbortsTheWholeScript() throws Exception
    {
        String[] bad = {"<playPlaylist id=\"eight\"/>", "<setClip id=\"800\" start=\"0\"/>",
            "<playPlaylist id=\"800\"/><setGpr id=\"1520\"/>"};
        for (int i = 0; i < bad.length; i++)
        {
            try
            {
                parse("<script name=\"s\">" + bad[i] + "</script>");
                fail(bad[i]);
            }
            catch (DataException e)
            {
            }
        }
    }
}
