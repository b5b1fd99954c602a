package unnamed;

/**
 * Whether this player can use the disc's BD-Live features: a profile 2 player with usable local
 * storage (the checks SoftwareUpdater.isSupported makes). Worked out on the first call and kept.
 */
public class BdLiveChecker {

    private boolean loaded;
    private boolean available;

    public synchronized boolean ensureLoaded() {
        if (!loaded) {
            available = check();
            loaded = true;
            TraceLog.log("BD-Live available: " + available, 400);
        }
        return available;
    }

    private boolean check() {
        try {
            if (!BdEnvironment.isProfile2()) {
                return false;
            }
        } catch (SecurityException e) {
            TraceLog.logException(e, false);
            return false;
        }
        return !BdEnvironment.isLocalStorageDisabled() && BdEnvironment.isVfsSupported();
    }
}
