package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The feature, its streams, chapters and trick play, and scene selection on the disc in libbluray
 * (the stand-in's UHD player, offline), from the remote. Two runs from the disc's start:
 * <ul>
 * <li>feature: the resume prompt over the trailers is skipped, the Audio Menu picks French audio
 * and Spanish subtitles, Play Movie plays the warnings and the intro, then the feature, where the
 * player's own keys skip chapters, pause, play, fast forward and rewind, and Top Menu stops it.
 * libbluray hands BD-J no play, pause, fast forward or rewind key (bd_user_input passes arrows,
 * OK, colour, number and popup keys only), so the code's own handling of those keys
 * (FeaturePlaybackScreen.handlePlaybackKey, handleTrickKey) is reached through its other entry:
 * the second-screen device of the sidecar plugin (SidecarHandler hands its keys to the xlet),
 * played by the device stand-in (stubs/sidecar, SIDECAR=script);</li>
 * <li>chapters: the prompt's Menu choice, the Chapters Menu plays the feature from chapter 3, the
 * player's time search takes it to its end, and the post-feature playlists lead to the top menu.</li>
 * </ul>
 */
public class FeaturePlaybackDiscTest
{
  private static DiscRun feature;
  private static DiscRun chapters;

  @BeforeClass
  public static void play() throws Exception
  {
    // the device's keys, a second apart once the feature playlist starts: pause, play, FF, REW
    File device = new File("target/test-runs/playback-feature-sidecar.txt").getAbsoluteFile();
    device.getParentFile().mkdirs();
    FileWriter w = new FileWriter(device);
    w.write("after PLAYLIST 800\n");
    int[] keys = {19, 415, 417, 412};
    for (int i = 0; i < keys.length; i++)
      w.write((i + 1) + " KEY PRESSED " + keys[i] + "\n" + (i + 1) + " KEY RELEASED " + keys[i] + "\n");
    w.close();
    feature = DiscRun.play("playback-feature", 88, new String[] {
        "5 ENTER",                                  // resume prompt: Next (skip the trailers)
        "12 DOWN", "13 DOWN", "14 ENTER",           // main menu: Audio Menu
        "16 DOWN", "17 DOWN", "18 ENTER",           // audio 3 (French)
        "20 UP", "21 UP", "22 ENTER",               // subtitles 2 (Spanish), shown
        "24 LEFT", "26 UP", "27 UP", "28 ENTER",    // back, Play Movie
        // the feature from about 55 s; the device's keys at about 56 to 60 s
        "62 NEXT", "64 PREV",
        "66 PAUSE", "68 snap paused", "73.5 PLAY",
        "75 FF", "77 REW", "80 PLAY",
        "84 ROOT_MENU"}, new String[0], new String[] {"BDLIVE=off", "SIDECAR=" + device.getPath()});
    chapters = DiscRun.play("playback-chapters", 72, new String[] {
        "5 LEFT", "6 ENTER",                        // resume prompt: Menu
        "12 DOWN", "13 ENTER",                      // main menu: Chapters Menu
        "15 DOWN", "16 DOWN", "17 ENTER",           // the third chapter
        "23 goto 9172.3"},                          // time search: a quarter second before the end
        new String[0], new String[] {"BDLIVE=off"});
  }

  @Test
  public void firstPlayChainsTrailersMenuWarningsIntroFeatureAndPostFeature()
  {
    // First Play -> title 4: the combined trailers playlist; title 0: the menu loop and the main
    // menu; Play Movie: the GPR 119 language's warning (type 13, English) and the intro (type 7)
    // before the feature, which plays in title 1
    int menu = feature.inOrder(new String[] {"[player] event TITLE 4", "[player] event PLAYLIST 11",
        "[player] event TITLE 0", "[player] event PLAYLIST 20", "BasicController.openMenu: unnamed.MainMenu@"}, 0);
    int play = feature.inOrder(new String[] {"Controller - playFeature - playlistId = 800",
        "[player] event PLAYLIST 50", "[player] event PLAYLIST 56", "ModeSwitcher.switchTo - starting title 1",
        "[player] event TITLE 1", "[player] event PLAYLIST 800"}, 0);
    assertTrue(feature.log, menu < play);
    // after the feature's end: the post-feature playlists (types 97, 44 and 6), then the top menu
    chapters.inOrder(new String[] {"[player] event PLAYLIST 800", "[player] event END_OF_TITLE",
        "postPlaylist.getType()= 97", "[player] event PLAYLIST 60",
        "[player] event PLAYLIST 53", "postFeaturePlaylist[ version ].getType()= 6", "[player] event PLAYLIST 12",
        "Controller - playTopMenu", "[player] event PLAYLIST 20"}, 0);
  }

  @Test
  public void featurePlaysWithChaptersAndTopMenuStopsIt()
  {
    // a BD-J movie title: the player tracks the chapter (PSR 5) from the marks
    int start = feature.inOrder(new String[] {"[player] event PLAYLIST 800", "[player] event CHAPTER 1"}, 0);
    assertTrue(feature.has("Movie Playback Started : Movie - Theatrical"));
    feature.inOrder(new String[] {"[player] key NEXT: chapter 1 -> 2", "[player] event CHAPTER 2",
        "[player] key PREV: chapter 2 -> 1", "[player] event CHAPTER 1"}, 0);
    // Top Menu: the feature stops (its playback report) and the top menu's loop plays in title 0
    int stop = feature.inOrder(new String[] {"[player] key ROOT_MENU",
        "Movie Playback Stopped : Movie - Theatrical", "[player] event PLAYLIST 20"}, 0);
    assertTrue(start < stop);
  }

  @Test
  public void chosenAudioAndSubtitlesApplyWhenTheFeaturePlays()
  {
    // BranchAction 3 and IndexedCommand 2 in the Audio Menu; PSR 1 and PSR 2 follow at the start
    int at = feature.inOrder(new String[] {"Menu Selection : Audio Menu", "[player] key LEFT",
        "[player] event PLAYLIST 800", "[player] event AUDIO_STREAM 3", "[player] event PG_TEXTST_STREAM 2",
        "[player] event PG_TEXTST 1"}, 0);
    assertTrue(feature.find("Movie Subtitle : Movie - Theatrical : Spanish", at) >= 0);
    assertTrue(feature.find("Movie Audio: Movie - Theatrical : French", at) >= 0);
  }

  @Test
  public void resumePromptOverTheTrailersSkipsOrOpensTheMenu()
  {
    // the prompt opens over the combined playlist at Next (2): the feature choice (1) is off
    // while no resume point is stored for the disc
    String open = "BasicController.openMenu: unnamed.ResumeDomesticDiscMenu@";
    int skip = feature.inOrder(new String[] {"[player] event PLAYLIST 11", open, "onOpen index 2",
        "UniversalMenuXlet.keyPressed 10", "ModeSwitcher.switchTo - starting title 0", "[player] event TITLE 0"}, 0);
    int end = feature.find("[player] event END_OF_TITLE", feature.find("[player] event PLAYLIST 11", 0));
    assertTrue("the trailers ended before the prompt's choice", end < 0 || end > skip);
    chapters.inOrder(new String[] {open, "onOpen index 2", "UniversalMenuXlet.keyPressed 37", "from 2 to 0",
        "UniversalMenuXlet.keyPressed 10", "ModeSwitcher.switchTo - starting title 0",
        "BasicController.openMenu: unnamed.MainMenu@"}, 0);
  }

  @Test
  public void chapterFromTheChaptersMenuPlaysTheFeatureFromItsMark()
  {
    // thumbnail 2: the feature in title 1 from mark 2 (427.05 s, 45 kHz ticks), chapter 3
    chapters.inOrder(new String[] {"Menu Selection : Chapters Menu", "unnamed.ThumbnailView@", "from 1 to 2",
        "UniversalMenuXlet.keyPressed 10", "ModeSwitcher.switchTo - starting title 1", "[player] event PLAYLIST 800",
        "[player] event SEEK 19217152", "[player] event CHAPTER 3"}, 0);
  }

  @Test
  public void playerTrickPlayReachesTheFeature() throws Exception
  {
    // pause: the playback menu comes up over the paused feature; play after 7.5 s: the pause is
    // reported (only pauses of 5 s or more are)
    String report = "Movie Paused Stopped : Movie - Theatrical : ";
    int paused = feature.inOrder(new String[] {"[player] key PAUSE: rate 0", report}, 0);
    int seconds = Integer.parseInt(feature.log.substring(paused, feature.log.indexOf('\n', paused)).trim());
    assertTrue(feature.log, seconds >= 6 && seconds <= 8);
    assertTrue(hasPixels(new File(feature.dir, "frames/paused.png")));
    // fast forward and rewind: the player plays at 2x, then steps back (seeks) at -2x
    feature.inOrder(new String[] {"[player] key FF: rate 2", "[player] key REW: rate -2", "[player] event SEEK",
        "[player] key PLAY: rate 1"}, 0);
  }

  @Test
  public void remoteKeysOfTheDeviceReachTheFeaturesKeyHandling()
  {
    // pause (19) and play (415): FeaturePlaybackScreen.handlePlaybackKey toggles the rate, the
    // player stops and goes on (STILL), the playback menu comes and goes; fast forward (417) and
    // rewind (412) reach handleTrickKey
    feature.inOrder(new String[] {"Sidecar: connected to device 127.0.0.1:47710", "[player] event PLAYLIST 800",
        "UniversalMenuXlet.keyPressed 19", "[player] event STILL 1", "UniversalMenuXlet.keyPressed 415",
        "[player] event STILL 0", "UniversalMenuXlet.keyPressed 417", "UniversalMenuXlet.keyPressed 412",
        "[player] key NEXT"}, 0);
  }

  private static boolean hasPixels(File png) throws Exception
  {
    BufferedImage image = ImageIO.read(png);
    for (int y = 0; y < image.getHeight(); y += 4)
      for (int x = 0; x < image.getWidth(); x += 4)
        if ((image.getRGB(x, y) >>> 24) != 0)
          return true;
    return false;
  }
}
