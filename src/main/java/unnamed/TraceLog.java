package unnamed;

/**
 * The log of the streaming, network and storage code. Levels run from 100 (errors) to 400
 * (details); a line is written when its level is at most the maximum level, 200 unless set.
 * Lines go to the console ({@link ConsoleLogger}) until an {@link ErrorReporter} is set as the
 * sink; exceptions are always written.
 */
public class TraceLog
{
    private static final LogSink console = new ConsoleLogger();

    private static volatile int maxLevel = 200;

    private static volatile ErrorReporter sink;

    public static void setMaxLevel(int level)
    {
        maxLevel = level;
    }

    public static int getMaxLevel()
    {
        return maxLevel;
    }

    /**
     * From now on lines and exceptions go to the reporter instead of the console.
     */
    public static void setSink(ErrorReporter reporter)
    {
        sink = reporter;
    }

    public static void log(String message, int level)
    {
        if (level > maxLevel)
            return;

        ErrorReporter reporter = sink;
        if (reporter != null)
            reporter.logMessage(message, level);
        else
            console.log(message, level);
    }

    /**
     * Writes the exception with its stack trace.
     */
    public static void logException(Exception e)
    {
        ErrorReporter reporter = sink;
        if (reporter != null)
            reporter.logThrowable(e);
        else
            console.logThrowable(e);
    }

    /**
     * Writes the exception, with its stack trace when logStack is true, else its class and
     * message only.
     */
    public static void logException(Exception e, boolean logStack)
    {
        ErrorReporter reporter = sink;
        if (reporter != null)
            reporter.logException(e, logStack);
        else
            console.logException(e, logStack);
    }
}
