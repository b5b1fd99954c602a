package unnamed;

import org.bluray.system.RegisterAccess;

/**
 * The general purpose register that tells the other applications of the disc that a script was
 * exported for them: 0 means none, otherwise it holds the action context of the exported script.
 */
public class ExportGprConfig {

    /**
     * Next free register of the menu application's 1810-1812 block.
     */
    private static final int EXPORT_REGISTER = 1813;

    /**
     * Starts with nothing exported, so an export left by an earlier run is not taken as new.
     */
    public static void loadDefaultConfig() {
        RegisterAccess.getInstance().setGPR(EXPORT_REGISTER, 0);
    }

    /**
     * Called once the export file has been written.
     */
    static void markExported(int actionContext) {
        RegisterAccess.getInstance().setGPR(EXPORT_REGISTER, actionContext);
    }
}
