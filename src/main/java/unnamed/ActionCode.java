package unnamed;

/**
 * Time conversions and time texts. Media times are in nanoseconds, as the player reports them;
 * clip bounds and ranges are in milliseconds; bookmark timecodes count frames at 24 per second.
 * Conversions to a coarser unit drop the remainder.
 */
public class ActionCode
{
    private static final long NANOS_PER_MILLI = 1000000L;
    private static final long NANOS_PER_SECOND = 1000000000L;
    private static final long FRAMES_PER_SECOND = 24L;

    /** Milliseconds to nanoseconds. */
    public static long toMillis(int millis)
    {
        return millis * NANOS_PER_MILLI;
    }

    /** Nanoseconds to milliseconds. */
    public static int toMillis(long nanos)
    {
        return (int) (nanos / NANOS_PER_MILLI);
    }

    /** A clip bound in milliseconds to the media time in nanoseconds it starts at. */
    public static long forCode(int millis)
    {
        return toMillis(millis);
    }

    /** A bookmark time in nanoseconds to the millisecond bound of a range to play. */
    public static int fromTime(long nanos)
    {
        return toMillis(nanos);
    }

    /** A bookmark time in nanoseconds to the millisecond bound of a segment to play. */
    public static int toTimecode(long nanos)
    {
        return toMillis(nanos);
    }

    /** Seconds to milliseconds. */
    public static int fromValue(int seconds)
    {
        return seconds * 1000;
    }

    /** Seconds to milliseconds. */
    public static long fromValue(long seconds)
    {
        return seconds * 1000L;
    }

    /** Nanoseconds to whole seconds. */
    public static long toSeconds(long nanos)
    {
        return nanos / NANOS_PER_SECOND;
    }

    /** A playback position in nanoseconds to whole seconds. */
    public static long toTime(long nanos)
    {
        return toSeconds(nanos);
    }

    /** Nanoseconds to whole frames at 24 frames per second. */
    public static long toFrames(long nanos)
    {
        return nanos * FRAMES_PER_SECOND / NANOS_PER_SECOND;
    }

    /** Milliseconds as "H:MM:SS", for example 3723000 as "1:02:03". */
    public static String toText(long millis)
    {
        return formatLong(millis / 1000L);
    }

    /** Seconds as "H:MM:SS", for example 3723 as "1:02:03". Negative values show as 0:00:00. */
    public static String formatLong(long seconds)
    {
        if (seconds < 0L)
        {
            seconds = 0L;
        }
        return (seconds / 3600L) + ":" + twoDigits((seconds / 60L) % 60L) + ":" + twoDigits(seconds % 60L);
    }

    /**
     * Seconds as "M:SS" with the minutes counting on past an hour, for example 3723 as "62:03".
     * Negative values show as 0:00.
     */
    public static String formatShort(long seconds)
    {
        if (seconds < 0L)
        {
            seconds = 0L;
        }
        return (seconds / 60L) + ":" + twoDigits(seconds % 60L);
    }

    /** Seconds as "H:MM:SS", the same text as formatLong. */
    public static String formatTime(long seconds)
    {
        return formatLong(seconds);
    }

    /** A frame count as "H:MM:SS", padded with spaces on the left to eight characters. */
    public static String formatRight(long frames)
    {
        String text = formatLong(frames / FRAMES_PER_SECOND);
        StringBuffer padded = new StringBuffer();
        for (int i = text.length(); i < 8; ++i)
        {
            padded.append(' ');
        }
        return padded.append(text).toString();
    }

    /** A frame count as "H:MM:SS", padded with spaces on the right to eight characters. */
    public static String formatLeft(long frames)
    {
        StringBuffer padded = new StringBuffer(formatLong(frames / FRAMES_PER_SECOND));
        while (padded.length() < 8)
        {
            padded.append(' ');
        }
        return padded.toString();
    }

    private static String twoDigits(long value)
    {
        return value < 10L ? "0" + value : String.valueOf(value);
    }
}
