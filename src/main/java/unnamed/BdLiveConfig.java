package unnamed;

/**
 * Disc-wide BD-Live settings, read once from BDMV/JAR/88888/bdlive.properties:
 * <ul>
 * <li>analytics.available (default true): whether menu statistics are sent at all;</li>
 * <li>menu.timeout.playFeature (default false) and menu.timeout.playFeature.duration (ms): a menu
 * left alone that long starts the feature instead of the screen saver.</li>
 * </ul>
 */
public class BdLiveConfig extends PropertyFile {

    private static BdLiveConfig instance;

    private final boolean analyticsAvailable;
    private final boolean menuTimeoutPlayFeature;
    private final long menuTimeoutPlayFeatureDuration;

    /**
     * Created from the file on the first call; the same object afterwards.
     */
    public static synchronized BdLiveConfig getInstance() {
        if (instance == null) {
            instance = new BdLiveConfig();
        }
        return instance;
    }

    private BdLiveConfig() {
        super("$VFS/BDMV/JAR/88888/bdlive.properties");
        analyticsAvailable = getBoolean("analytics.available", true);
        menuTimeoutPlayFeatureDuration = getLong("menu.timeout.playFeature.duration", 0L);
        // The feature needs a time to wait: switched on without a positive duration it stays off.
        menuTimeoutPlayFeature = getBoolean("menu.timeout.playFeature", false)
                && menuTimeoutPlayFeatureDuration > 0;
    }

    public boolean isAnalyticsAvailable() {
        return analyticsAvailable;
    }

    public boolean isMenuTimeoutPlayFeature() {
        return menuTimeoutPlayFeature;
    }

    /**
     * In milliseconds; only meaningful when isMenuTimeoutPlayFeature is true.
     */
    public long getMenuTimeoutPlayFeatureDuration() {
        return menuTimeoutPlayFeatureDuration;
    }
}
