package unnamed;

/**
 * The names reported to analytics for playlists, chapters and commentary tracks, read once from
 * BDMV/JAR/88888/analyticsNames.properties. Keys are the playlist or chapter number, or a track
 * key such as "comm.1.2" or "vamGroup2Audioen".
 */
public class AnalyticsNames extends PropertyFile {

    private static AnalyticsNames instance;

    /**
     * Created from the file on the first call; the same object afterwards.
     */
    public static synchronized AnalyticsNames getInstance() {
        if (instance == null) {
            instance = new AnalyticsNames();
        }
        return instance;
    }

    private AnalyticsNames() {
        super("$VFS/BDMV/JAR/88888/analyticsNames.properties");
    }

    /**
     * Null when the key has no name.
     */
    public String getName(String key) {
        return getString(key);
    }

    public String getNameById(int id) {
        return getString(Integer.toString(id));
    }
}
