package unnamed;

/**
 * Program-wide HD playback state: PlaybackGuard switches HD on when the scene's source and the
 * player's video device allow it, and SkipHandler reads it to decide whether playback may resume.
 */
public class SequenceState
{
    private static boolean hdEnabled = false;

    public static void setHdEnabled(boolean enabled)
    {
        hdEnabled = enabled;
    }

    public static boolean isHdActive()
    {
        return hdEnabled;
    }
}
