package unnamed;

import java.util.StringTokenizer;

/**
 * Disc-wide BD-Live settings, read once from BDMV/JAR/88888/bdlive.properties:
 * <ul>
 * <li>analytics.available (default true): whether menu statistics are sent at all;</li>
 * <li>menu.timeout.playFeature (default false) and menu.timeout.playFeature.duration (ms): a menu
 * left alone that long starts the feature instead of the screen saver.</li>
 * <li>bdlive.available, bootloader.available, preroll.available, previews.available (default
 * false): which of the disc's BD-Live parts are switched on;</li>
 * <li>region.locked (default none): the player regions (1, 2, 4 for A, B, C, comma separated)
 * the disc is locked out of, and lockout.showScreen (default false): whether the lock-out
 * playlist is shown there;</li>
 * <li>hdr10plus.transitionDuration (default 0): handed to the HDR tone mapper.</li>
 * </ul>
 */
public class BdLiveConfig extends PropertyFile {

    private static BdLiveConfig instance;

    private final boolean analyticsAvailable;
    private final boolean menuTimeoutPlayFeature;
    private final long menuTimeoutPlayFeatureDuration;
    private final boolean bdLiveAvailable;
    private final boolean bootloaderAvailable;
    private final boolean prerollAvailable;
    private final boolean previewsAvailable;
    private final String lockedRegions;
    private final boolean showLockOutScreen;
    private final int hdr10PlusTransitionDuration;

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
        bdLiveAvailable = getBoolean("bdlive.available", false);
        bootloaderAvailable = getBoolean("bootloader.available", false);
        prerollAvailable = getBoolean("preroll.available", false);
        previewsAvailable = getBoolean("previews.available", false);
        lockedRegions = getStringOrDefault("region.locked", "");
        showLockOutScreen = getBoolean("lockout.showScreen", false);
        hdr10PlusTransitionDuration = getIntOrDefault("hdr10plus.transitionDuration", 0);
    }

    public boolean isBdLiveAvailable() {
        return bdLiveAvailable;
    }

    public boolean isBootloaderAvailable() {
        return bootloaderAvailable;
    }

    public boolean isPrerollAvailable() {
        return prerollAvailable;
    }

    public boolean isPreviewsAvailable() {
        return previewsAvailable;
    }

    /**
     * Whether the player region (1, 2 or 4) is one of region.locked.
     */
    public boolean isRegionLocked(int region) {
        StringTokenizer st = new StringTokenizer(lockedRegions, ",");
        while (st.hasMoreTokens()) {
            if (ParseUtil.parseInt(st.nextToken().trim(), -1) == region) {
                return true;
            }
        }
        return false;
    }

    public boolean isShowLockOutScreen() {
        return showLockOutScreen;
    }

    public int getHdr10PlusTransitionDuration() {
        return hdr10PlusTransitionDuration;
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
