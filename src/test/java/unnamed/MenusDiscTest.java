package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The disc's menus as a viewer uses them from the remote (IBXletUSA.onPrepare), on the disc in
 * libbluray, offline: the main menu, the Audio menu (a StreamSelectionMenu), the Extras menus
 * with their pages and sub menus, scene selection (ChaptersMenu: ThumbnailView over PagedScreen),
 * the pop-up main menu and the dashboard (IBXletUSA's popupMenu, a LanguageMenuState over
 * PlaybackScreen) over the feature, Top Menu; Play All and the branching extras. The player's
 * trick play and time search (PAUSE, PLAY, FF, goto) are the stand-in's own commands.
 */
public class MenusDiscTest
{
    /** Where the log is read from: each expect moves it past what it found. */
    private DiscRun run;
    private int at;

    private void expect(String text)
    {
        int i = run.find(text, at);
        if (i < 0)
            fail("not found after " + at + ": " + text + "\n" + run.log.substring(at));
        at = i + text.length();
    }

    /**
     * The menu (class@hash) named after the text, the log moved past it; for an openMenu line,
     * the menu that opens (not its parent, logged first with onChildOpened).
     */
    private String menuAfter(String text)
    {
        while (true)
        {
            expect(text);
            int end = at;
            while (run.log.charAt(end) != ' ' && run.log.charAt(end) != '\n')
                end++;
            String menu = run.log.substring(at - text.length() + text.lastIndexOf(' ') + 1, end);
            at = end;
            if (!text.startsWith("BasicController.openMenu:") || run.log.startsWith(" onOpen", at))
                return menu;
        }
    }

    /** The text follows at once. */
    private void expectHere(String text)
    {
        assertTrue(run.log.substring(at, Math.min(at + 200, run.log.length())), run.log.startsWith(text, at));
        at += text.length();
    }

    private void noCrash()
    {
        assertFalse(run.log, run.has("Unhandled exception in thread Thread[title.IBXletUSA"));
    }

    /** A new player for each run: the storage an earlier run left (its resume file) goes. */
    private static void delete(File f)
    {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++)
            delete(children[i]);
        f.delete();
    }

    private boolean drawn(String frame) throws Exception
    {
        BufferedImage image = ImageIO.read(new File(run.dir, "frames/" + frame + ".png"));
        for (int y = 0; y < image.getHeight(); y += 2)
            for (int x = 0; x < image.getWidth(); x += 2)
                if ((image.getRGB(x, y) >>> 24) != 0)
                    return true;
        return false;
    }

    /**
     * The main menu opens on Play Movie (getInitialIndex, 0); Audio: audio 2 then subtitle 1,
     * LEFT back; Extras: paging by "more" and "back", the Extended Scenes sub menu in and out;
     * Chapters: LEFT out and in again, a thumbnail, over to the pages, a page, back, a
     * thumbnail, OK plays the feature from that chapter with the chosen streams; over the
     * feature POPUP opens and closes the
     * main menu (with its fifth, DynamicButton slot), PAUSE and FF bring up the dashboard, PLAY
     * takes it away, Chapters from the pop-up opens on the chapter playing, Top Menu stops the
     * feature and brings the main menu back.
     */
    @Test
    public void menusFromTheRemoteAndOverTheFeature() throws Exception
    {
        String[] keys = {
            "30 DOWN", "30.4 DOWN", "30.8 ENTER", "32 DOWN", "32.4 ENTER", "33 UP", "33.4 UP",
            "33.8 UP", "34.2 ENTER", "35 LEFT",
            "35.5 DOWN", "36 ENTER", "36.8 snap extras", "37.2 DOWN", "37.6 DOWN", "38 DOWN",
            "38.4 DOWN", "38.8 ENTER", "39.2 UP", "39.6 ENTER", "40 UP", "40.4 UP", "40.8 ENTER",
            "41.5 DOWN", "42 LEFT", "42.5 LEFT",
            "43 UP", "43.4 UP", "43.8 ENTER", "44.3 LEFT", "44.8 ENTER", "45.5 snap chapters",
            "46 DOWN", "46.4 RIGHT", "46.8 DOWN", "47.2 LEFT", "47.6 DOWN", "48 ENTER",
            "55 snap feature", "55.5 POPUP", "56.5 snap popup", "57 DOWN", "57.4 DOWN", "57.8 DOWN",
            "58.2 DOWN", "58.6 POPUP", "59.5 snap closed", "60 PAUSE", "61 snap dash", "61.5 PLAY",
            "62.5 FF", "63.5 PLAY", "64 POPUP", "64.5 DOWN", "65 ENTER", "66 ROOT_MENU"};
        delete(new File("target/test-runs/menus"));
        run = DiscRun.play("menus", 76, keys, new String[0], new String[] {"BDLIVE=off"});
        at = 0;
        noCrash();

        String main = menuAfter("BasicController.openMenu: unnamed.MainMenu@");
        expectHere(" onOpen index 0\n");

        // Audio: choosing audio 2 moves the focus to the subtitle in use (Off, 6), choosing
        // subtitle 1 (3) back to the audio in use (audio 2, 1); LEFT goes back to button 2
        expect("Menu Selection : Audio Menu");
        String audio = menuAfter("BasicController.openMenu: unnamed.StreamSelectionMenu@");
        expectHere(" onOpen index 0\n");
        expect(audio + " from 0 to 1");
        expect(audio + " from 1 to 6");
        expect(audio + " from 4 to 3");
        expect(audio + " from 3 to 1");
        expect("BasicController.closeMenu: " + audio);
        expect("BasicController.closeMenu: " + main + " onChildClosed index 2");
        // the choices are reported with the feature's streams (getView), none fails
        assertFalse(run.log, run.has("Exception in checking stream"));

        // Extras: down off the first page goes to "more" (15), which turns the page (4); up off
        // it to "back" (14), which turns it back (3); Extended Scenes opens and LEFT closes it,
        // LEFT again goes back to the main menu's Extras button
        expect(main + " from 2 to 3");
        expect("Menu Selection : Extras Menu");
        String extras = menuAfter("BasicController.openMenu: unnamed.UniversalSubMenu@");
        expectHere(" onOpen index 0\n");
        expect(extras + " from 3 to 15");
        expect(extras + " from 15 to 4");
        expect(extras + " from 4 to 14");
        expect(extras + " from 14 to 3");
        expect(extras + " from 2 to 1");
        expect("Menu Selection : Extras Extended Scenes Menu");
        String extended = menuAfter("BasicController.openMenu: unnamed.UniversalSubMenu@");
        expect(extended + " from 0 to 1");
        expect("BasicController.closeMenu: " + extended);
        expect("BasicController.closeMenu: " + extras + " onChildClosed index 1");
        expect("BasicController.closeMenu: " + extras);
        expect("BasicController.closeMenu: " + main + " onChildClosed index 3");

        // Chapters: the thumbnails have the focus, LEFT leaves the menu; again: RIGHT goes to the
        // pages, DOWN picks page 2, which selects its first chapter (5th), LEFT back to the
        // thumbnails, DOWN to the 6th
        expect("Menu Selection : Chapters Menu");
        String chapters = menuAfter("BasicController.openMenu: unnamed.ChaptersMenu@");
        expect("BasicController.closeMenu: " + chapters);
        expect("BasicController.closeMenu: " + main + " onChildClosed index 1");
        expect("Menu Selection : Chapters Menu");
        expect("BasicController.openMenu: " + chapters);
        String thumbs = menuAfter("US - openPanels - panels[ 0 ] = unnamed.ThumbnailView@");
        expect(thumbs + " from 0 to 1");
        int right = run.find("[player] key RIGHT", at);
        expect(thumbs + " from 4 to 5");
        assertTrue(run.log, run.find(thumbs + " from 1 to 2", right) < 0);
        expect("BasicController.closeAllMenus: unnamed.ChaptersMenu@");
        expect("[player] event PLAYLIST 800");
        expect("[player] event CHAPTER 6");
        // the streams chosen in the Audio menu are applied to the feature
        expect("[player] event AUDIO_STREAM 2");
        expect("[player] event PG_TEXTST 1");
        expect("[player] event PG_TEXTST_STREAM 1");

        // over the feature: POPUP opens the main menu (five buttons), POPUP closes it
        expect("[player] key POPUP");
        expect("BasicController.openMenu: " + main + " onOpen index 0");
        expect(main + " from 3 to 4");
        expect("[player] key POPUP");
        expect("BasicController.closeMenu: " + main);
        // the player's pause and fast forward bring up the dashboard, play takes it away
        expect("[player] key PAUSE: rate 0");
        String dashboard = menuAfter("BasicController.openMenu: unnamed.LanguageMenuState@");
        expect("[player] key PLAY: rate 1");
        expect("BasicController.closeMenu: " + dashboard);
        expect("[player] key FF: rate 2");
        expect("BasicController.openMenu: " + dashboard);
        expect("[player] key PLAY: rate 1");
        expect("BasicController.closeMenu: " + dashboard);
        // Chapters from the pop-up menu over the feature opens on the chapter playing (the 6th,
        // thumbnail 5, where it was left), not on the first
        expect("BasicController.openMenu: " + chapters + " onOpen");
        int thumbsTo0 = run.find(thumbs + " from 5 to 0", at);
        assertTrue(run.log, thumbsTo0 < 0 || thumbsTo0 > run.find("[player] key ROOT_MENU", at));
        // Top Menu stops the feature for the top menu title, which plays the menu loop again from
        // its loop mark (2, past the menu's mark 1): the main menu is back at once, before the
        // run ends (from where it was left, 24 s in, it would wait for mark 1 of the next loop)
        expect("[player] key ROOT_MENU");
        expect("[player] event TITLE 0");
        expect("topMenu'd out - lastPlaylistId = 800");
        expect("Controller - playTopMenu");
        expect("[player] event PLAYLIST 20");
        expect("[player] event SEEK 2490368");
        expect("BasicController.openMenu: " + main + " onOpen index 0");

        // the frames show the menu graphics that come with a menu (the title treatment of
        // MovieTitle; the placeholder button art is blank) and none over the playing feature
        assertTrue("no frame shows the Extras menu", drawn("extras"));
        assertTrue("no frame shows the Chapters menu", drawn("chapters"));
        assertFalse("the feature plays under menu graphics", drawn("feature"));
        assertTrue("no frame shows the pop-up menu", drawn("popup"));
        assertFalse("the pop-up menu stayed", drawn("closed"));
        assertTrue("no frame shows the dashboard", drawn("dash"));
        assertTrue("the main menu is not back after Top Menu", drawn("final"));
    }

    /**
     * Extras: the Trailers sub menu and its CommitSelectionAction (back to the Extras button
     * that opened it), "back" paging up the Extras pages, PageBase 306, the branching extra: its
     * GatedScreen opens over it and lets OK through only inside the window of the extra
     * (232.232 s to 238.238 s, reached by the player's time search), where
     * SlideJumpAction(306, 320, 320) plays 320. Then the slides (stills on the disc): 323 from
     * the third page and 322 from the fourth, each with the slide menu over it, whose OK plays
     * 309 over 323 and 312 over 322; the end of each extra brings the Extras menu back.
     */
    @Test
    public void extrasSubMenuAndTheBranchingExtra() throws Exception
    {
        String[] keys = {
            "30 DOWN", "30.3 DOWN", "30.6 DOWN", "31 ENTER",
            "32 DOWN", "32.3 DOWN", "32.6 DOWN", "32.9 DOWN", "33.2 ENTER", "33.5 DOWN",
            "33.8 DOWN", "34.1 DOWN", "34.3 snap page2", "34.4 ENTER", "34.7 DOWN", "35 DOWN", "35.3 DOWN",
            "35.6 ENTER", "35.9 DOWN", "36.2 DOWN", "36.5 DOWN", "36.8 ENTER",
            "37.2 ENTER", "38 DOWN", "38.3 DOWN", "38.6 DOWN", "38.9 DOWN", "39.2 DOWN",
            "39.5 ENTER",
            "40 UP", "40.3 ENTER", "40.6 UP", "40.9 UP", "41.2 UP", "41.5 ENTER", "41.8 UP",
            "42.1 UP", "42.4 UP", "42.7 ENTER", "43 UP", "43.3 UP", "43.6 ENTER",
            "50.5 ENTER", "51 goto 233", "53 ENTER",
            "55 goto 374", "59 DOWN", "59.3 DOWN", "59.6 DOWN", "59.9 DOWN", "60.2 ENTER",
            "60.5 DOWN", "60.8 DOWN", "61.1 DOWN", "61.4 ENTER", "61.8 ENTER", "64 snap slide",
            "64.5 ENTER", "66.5 goto 402", "70 DOWN", "70.3 DOWN", "70.6 DOWN", "70.9 DOWN",
            "71.2 ENTER", "71.5 DOWN", "71.8 DOWN", "72.1 DOWN", "72.4 ENTER", "72.7 DOWN",
            "73 DOWN", "73.3 DOWN", "73.6 ENTER", "74 ENTER", "76.7 ENTER"};
        run = DiscRun.play("menus-extras", 80, keys, new String[0], new String[] {"BDLIVE=off"});
        at = 0;
        noCrash();

        expect("Menu Selection : Extras Menu");
        String extras = menuAfter("BasicController.openMenu: unnamed.UniversalSubMenu@");
        // "more" from each page's end: 4, 7, 10, 13 (the Trailers button on the last page)
        expect(extras + " from 15 to 4");
        expect(extras + " from 15 to 7");
        expect(extras + " from 15 to 10");
        expect(extras + " from 15 to 13");
        expect("Menu Selection : Extras Trailers Menu");
        String trailers = menuAfter("BasicController.openMenu: unnamed.UniversalSubMenu@");
        expect(trailers + " from 4 to 5");
        expect("BasicController.closeMenu: " + trailers);
        expect("BasicController.closeMenu: " + extras + " onChildClosed index 13");
        // "back" from each page's start: 12, 9, 6, then up to PageBase 306
        expect(extras + " from 14 to 12");
        expect(extras + " from 14 to 9");
        expect(extras + " from 14 to 6");
        expect(extras + " from 5 to 4");
        expect("BasicController.closeAllMenus: " + extras);
        expect("[player] event PLAYLIST 306");
        String gate = menuAfter("BasicController.openMenu: unnamed.GatedScreen@");
        // OK before the window does nothing; inside it, it jumps
        int early = run.find("[player] key ENTER", at);
        int search = run.find("[player] time search 233", at);
        assertTrue(run.log, early >= 0 && early < search);
        assertTrue(run.log, run.find("SlideJumpAction", early) > search);
        at = search;
        expect("[player] key ENTER");
        expect("SlideJumpAction - jump to playlist 320");
        expect("BasicController.closeMenu: " + gate);
        expect("[player] event PLAYLIST 320");

        // the slide holds (the player's still) until the slide menu's OK plays the next extra
        int[][] slides = {{323, 309, 7}, {322, 312, 10}};
        for (int i = 0; i < slides.length; i++)
        {
            expect(extras + " from 15 to " + slides[i][2]);
            expect("[player] event PLAYLIST " + slides[i][0] + "\n");
            expect("[player] event STILL_TIME 0");
            String slide = menuAfter("BasicController.openMenu: unnamed.SlideJumpMenu@");
            expect("[player] key ENTER");
            expect("SlideJumpAction - jump to playlist " + slides[i][1]);
            expect("BasicController.closeMenu: " + slide);
            expect("[player] event PLAYLIST " + slides[i][1] + "\n");
        }
        assertTrue("no frame shows the slide menu", drawn("slide"));
        // the second page's first video panel shows its 328x185 thumbnail at (1438, 185), not a
        // panel reaching the screen's corner
        BufferedImage page2 = ImageIO.read(new File(run.dir, "frames/page2.png"));
        assertTrue(drawn("page2"));
        assertTrue("the first video panel covers the page", (page2.getRGB(1915, 1075) >>> 24) == 0);
    }

    /**
     * Play All (ChapterButton) plays the play-all list's extras one after another (the player's
     * time search takes each to its end), GPR 149 staying 0; where 306 and 323 stand, their
     * replaced triggers play instead: PageBase 321 and 309.
     */
    @Test
    public void playAllStepsThroughTheExtras() throws Exception
    {
        String[] keys = {
            "30 DOWN", "30.3 DOWN", "30.6 DOWN", "31 ENTER", "32 ENTER", "39 goto 433",
            "44 goto 130", "49 goto 132", "54 goto 1843", "59 goto 4085", "64 goto 368",
            "69 goto 238", "74 goto 456"};
        run = DiscRun.play("menus-playall", 80, keys, new String[0], new String[] {"BDLIVE=off"});
        at = 0;
        noCrash();

        expect("Menu Selection : Extras Menu");
        expect("BasicController.closeAllMenus: unnamed.UniversalSubMenu@");
        int[] order = {301, 302, 303, 304, 305, 321, 307, 308, 309};
        for (int i = 0; i < order.length; i++)
        {
            expect("[player] event PLAYLIST " + order[i] + "\n");
            if (i + 1 < order.length)
                expect("getNextVAMFromCurrentPlaylist - UniversalReservedGprs.getInitialVAMPlayAllSelection() = 0\n");
        }
        assertFalse(run.log, run.has("[player] event PLAYLIST 306\n"));
        assertFalse(run.log, run.has("[player] event PLAYLIST 323\n"));
    }
}
