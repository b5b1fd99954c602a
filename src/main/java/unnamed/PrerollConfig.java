/*
 * Holds preroll settings read once from a properties file, usually through the lazily created
 * shared instance. The constructor copies each key into a field, passing a fixed default for each
 * key. The getters return those stored values without rereading the file. Integer settings default
 * to -1, except title.ending and initial.animation.duration, which default to 0.
 */
package unnamed;

import java.util.StringTokenizer;

public class PrerollConfig extends PropertyFile {
  /**
   * Created on the first ensureLoaded call and reused after that. Constructing PrerollConfig
   * directly makes a separate object that ensureLoaded does not return.
   */
  private static PrerollConfig instance;
  private int titleEnding;
  private int forcedResolution;
  private int gprLogo;
  private int gprTrailers;
  private int[] playlistIds;
  private boolean metricsPrecalculate;
  private String discIdOverride;
  private boolean vfsRevert;
  private String animationDirectory;
  private String animationFilename;
  private String apiHost;
  private String apiOptions;
  private String initialBufferType;
  private String initialAnimationDirectory;
  private String initialAnimationFilename;
  private int initialAnimationDuration;
  private String orgIdOverride;
  private int playbackTitle;
  private String streamOrgId;
  private String streamDiscId;
  private String feedPrpPath;
  private boolean showAnimation;
  private String revertDirectory;
  private String revertTemp;
  private String revertBumf;
  private String revertBusf;
  private int dynamicBufferingPlaylist;
  private long initialReadAndWriteRate;
  private int playbackError;
  private boolean abortOnBuffering;
  private boolean abortOnConnectionTimeout;

  public static PrerollConfig ensureLoaded() {
    if (instance == null)
      instance = new PrerollConfig();
    return instance;
  }

  /**
   * The no-argument form reads the file at a fixed $VFS path; the one-argument form reads whatever
   * file it is given.
   */
  public PrerollConfig() { this("$VFS/BDMV/JAR/89000/preroll.properties"); }

  public PrerollConfig(String fileName) {
    super(fileName);

    titleEnding = getIntOrDefault("title.ending", 0);
    forcedResolution = getIntOrDefault("api.force.resolution", -1);
    gprLogo = getIntOrDefault("gpr.logo", -1);
    gprTrailers = getIntOrDefault("gpr.trailers", -1);
    // Parsed once here. getPlaylistIds returns this same array, so every caller shares it.
    playlistIds = parsePlaylistIds("buffer.playlistId");
    metricsPrecalculate = getBoolean("metrics.precalculate", false);
    discIdOverride = getStringOrDefault("api.disc.id.override", "");
    // vfs.revert is false by default; the four vfs.revert.* keys below default to common, temp,
    // boot.xml and boot.bin.
    vfsRevert = getBoolean("vfs.revert", false);
    animationDirectory = getStringOrDefault("playback.animation.directory", "89000");
    animationFilename = getStringOrDefault("playback.animation.filename", "loadingAnimation.xml");
    // api.url.host and api.url.options default to empty strings, which getFeedUrl and
    // getFeedOptions return unchanged.
    apiHost = getStringOrDefault("api.url.host", "");
    apiOptions = getStringOrDefault("api.url.options", "");
    initialBufferType = getStringOrDefault("initial.buffer.type", "none");
    initialAnimationDirectory = getStringOrDefault("initial.animation.directory", "89000");
    initialAnimationFilename = getStringOrDefault("initial.animation.filename",
        "loadingAnimation.xml");
    initialAnimationDuration = getIntOrDefault("initial.animation.duration", 0);
    orgIdOverride = getStringOrDefault("api.org.id.override", "");
    // -1 is the value PreRollStartupSequence reads as no title to jump to, so leaving out
    // title.playback keeps normal startup playback.
    playbackTitle = getIntOrDefault("title.playback", -1);
    streamOrgId = getStringOrDefault("stream.org.id", "");
    streamDiscId = getStringOrDefault("stream.disc.id", "");
    feedPrpPath = getStringOrDefault("feed.prp.path", "");
    showAnimation = getBoolean("playback.show.animation", false);
    revertDirectory = getStringOrDefault("vfs.revert.directory", "common");
    revertTemp = getStringOrDefault("vfs.revert.temp", "temp");
    revertBumf = getStringOrDefault("vfs.revert.bumf", "boot.xml");
    revertBusf = getStringOrDefault("vfs.revert.busf", "boot.bin");
    dynamicBufferingPlaylist = getIntOrDefault("gpr.dynamicBufferingPlaylist", -1);
    initialReadAndWriteRate = getLong("metrics.initialReadAndWriteRate", 0L);
    playbackError = getIntOrDefault("gpr.playbackError", -1);
    abortOnBuffering = getBoolean("playback.abortOnBuffering", false);
    abortOnConnectionTimeout = getBoolean("playback.abortOnConnectionTimeout", false);
  }

  /**
   * loadFile reads no file; it returns the stored title.ending value, which is 0 unless set.
   */
  public int loadFile() { return titleEnding; }

  public int getGprLogo() { return gprLogo; }

  public int getGprTrailers() { return gprTrailers; }

  public int[] getPlaylistIds() { return playlistIds; }

  public String getDiscIdOverride() { return discIdOverride; }

  /**
   * The address the preroll and preview players fetch their feed from (api.url.host).
   */
  public String getFeedUrl() { return apiHost; }

  /**
   * The request options sent with the feed request (api.url.options), empty by default.
   */
  public String getFeedOptions() { return apiOptions; }

  public boolean isVfsRevert() { return vfsRevert; }

  public String getAnimationDirectory() { return animationDirectory; }

  public String getAnimationFilename() { return animationFilename; }

  public String getInitialBufferType() { return initialBufferType; }

  public String getInitialAnimationDirectory() { return initialAnimationDirectory; }

  public String getInitialAnimationFilename() { return initialAnimationFilename; }

  public int getInitialAnimationDuration() { return initialAnimationDuration; }

  public String getOrgIdOverride() { return orgIdOverride; }

  public int getPlaybackTitle() { return playbackTitle; }

  public String getStreamOrgId() { return streamOrgId; }

  public String getStreamDiscId() { return streamDiscId; }

  public String getFeedPrpPath() { return feedPrpPath; }

  public boolean isShowAnimation() { return showAnimation; }

  public String getRevertDirectory() { return revertDirectory; }

  public String getRevertTemp() { return revertTemp; }

  public String getRevertBumf() { return revertBumf; }

  public String getRevertBusf() { return revertBusf; }

  /**
   * Splits the value on commas. StringTokenizer skips empty pieces, so "1,,2" gives {1, 2}, and an
   * empty or missing key gives a zero-length array. Each piece goes to ParseUtil.parseInt with -1
   * passed as the fallback.
   */
  private int[] parsePlaylistIds(String key) {
    final String tokens = getStringOrDefault(key, "");
    StringTokenizer st = new StringTokenizer(tokens, ",");
    // countTokens sizes the array up front, so the loop fills every slot exactly once.
    int[] ids = new int[st.countTokens()];

    for (int i = 0; st.hasMoreTokens(); ++i) {
      ids[i] = ParseUtil.parseInt(st.nextToken(), -1);
    }
    return ids;
  }

  public boolean isAbortOnConnectionTimeout() { return abortOnConnectionTimeout; }
}
