package unnamed;

/**
 * A receiver of log lines and errors that {@link TraceLog#setSink(ErrorReporter)} sends them to;
 * LogErrorHandler passes them on to {@link Logger}.
 */
public interface ErrorReporter
{
    void logMessage(String message, int level);

    void logException(Exception e, boolean logStack);

    void logThrowable(Throwable t);
}
