package unnamed;

/**
 * Turns player media times into the h:mm:ss text shown on the bookmark slots.
 */
public class TimeFormat
{
    /**
     * Media time in nanoseconds, as the player reports it, to whole seconds (rounded down).
     */
    public static long toDuration(long mediaTime)
    {
        return mediaTime / 1000000000L;
    }

    /**
     * Seconds as hours:minutes:seconds with two-digit minutes and seconds; for example 3725 gives
     * "1:02:05" and 59 gives "0:00:59".
     */
    public static String format(long seconds)
    {
        long hours = seconds / 3600;
        long minutes = (seconds / 60) % 60;
        long secs = seconds % 60;
        StringBuffer text = new StringBuffer();
        text.append(hours).append(':');
        if (minutes < 10)
        {
            text.append('0');
        }
        text.append(minutes).append(':');
        if (secs < 10)
        {
            text.append('0');
        }
        text.append(secs);
        return text.toString();
    }
}
