package unnamed;

/**
 * The streaming properties (BDMV/JAR/89000/streaming.properties): how many chunks are buffered
 * and enabled, when the bitrate steps down and whether stats are reported. Keys the file lacks
 * take the defaults below.
 */
public class Settings extends PropertyFile {

    private static Settings instance;

    private int minBufferedChunks;
    private int maxBufferedChunks;
    private int viewedThreshold;
    private int maxEnabledChunks;
    private int maxBuffer;
    private boolean statsReportingEnabled;

    /**
     * Reads the file on the first call and returns the same instance afterwards.
     */
    public static synchronized Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    private Settings() {
        super("$VFS/BDMV/JAR/89000/streaming.properties");
        minBufferedChunks = getIntOrDefault("buffer.chunks.min", 3);
        maxBufferedChunks = getIntOrDefault("buffer.chunks.max", 5);
        viewedThreshold = getIntOrDefault("bitrate.viewed.threshold", 95);
        maxEnabledChunks = getIntOrDefault("vfs.chunks.enabled.max", 5);
        maxBuffer = getIntOrDefault("buffer.refill.level", 1);
        statsReportingEnabled = getBoolean("stats.reporting.enabled", true);
    }

    /**
     * Below this many buffered chunks the bitrate steps down.
     */
    public int getMinBufferedChunks() {
        return minBufferedChunks;
    }

    /**
     * The chunks that must be buffered before the bitrate steps up.
     */
    public int getMaxBufferedChunks() {
        return maxBufferedChunks;
    }

    /**
     * The percentage viewed up to which a short buffer still steps the bitrate down.
     */
    public int getViewedThreshold() {
        return viewedThreshold;
    }

    /**
     * The chunks the VFS has enabled at once.
     */
    public int getMaxEnabledChunks() {
        return maxEnabledChunks;
    }

    /**
     * At or below this many buffered entries the player fetches more.
     */
    public int getMaxBuffer() {
        return maxBuffer;
    }

    public boolean isStatsReportingEnabled() {
        return statsReportingEnabled;
    }
}
