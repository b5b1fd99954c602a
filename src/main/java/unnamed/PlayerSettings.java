package unnamed;

/**
 * Provides a unified view of the system settings related to playback.
 *
 */
public class PlayerSettings {

    /**
     * Checks whether subtitles are enabled.
     *
     * @return true to enable subtitles
     */
    public static boolean isSubtitleEnabled() {
        // Every method reads BlurayProperties on each call, so nothing is cached here and changes
        // show immediately.
        return BlurayProperties.hasFlagBit26();
    }

    /**
     * Checks whether audio is enabled.
     *
     * @return true to enable audio
     */
    public static boolean isAudioEnabled() {
        return BlurayProperties.hasFlagBit26Second();
    }

    /**
     * Checks whether video is enabled.
     *
     * @return true to enable video
     */
    public static boolean isVideoEnabled() {
        return BlurayProperties.isProfile6();
    }

    /**
     * Data buffer size for playback.
     *
     * @return int - buffer size
     */
    public static int getBufferSize() {
        return BlurayProperties.getDynamicRangeLevel();
    }

    /**
     * Checks whether debugging options are enabled.
     *
     * @return true if debugging is enabled
     */
    public static boolean isDebugEnabled() {
        return BlurayProperties.isDynamicRange();
    }
}
