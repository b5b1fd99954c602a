package unnamed;

/**
 * Where {@link TraceLog} writes its lines while no {@link ErrorReporter} is set; ConsoleLogger
 * writes them to System.out.
 */
public interface LogSink
{
    void log(String message, int level);

    void logException(Exception e, boolean logStack);

    void logThrowable(Throwable t);
}
