package unnamed;

/**
 * Error handler that writes all messages and exceptions to the log.
 */
public class LogErrorHandler implements ErrorReporter
{
  
  /**
   * The level is ignored; every message is logged at level 1.
   */
  public void logMessage(String message, int level)
  {
    Logger.log(1, message);
  }
  
  public void logException(final Exception e, final boolean remainingLogs)
  {
    // The exception is logged with its class and message at level 1.
    Logger.log(1, e.getClass() + ": " + e.getMessage(), e);
  }
  
  public void logThrowable(final Throwable e)
  {
    Logger.log(1, e.getClass() + ": " + e.getMessage(), e);
  }
}
