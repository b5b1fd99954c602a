/*
 * Sends log text and exceptions to standard output, ignoring every level argument; throwables
 * always get a stack trace.
 */
package unnamed;

/**
 * A basic logger implementation that writes to the system out.
 */
public class ConsoleLogger implements LogSink
{
   public void log(String mssg, int level)
   {
      System.out.println(mssg);
   }

   public void logException(Exception ex, boolean logStack)
   {
      if (logStack == true)
         ex.printStackTrace();
      else
         System.out.println(ex.getClass() + " " + ex.getMessage());
   }

   public void logThrowable(Throwable t)
   {
      logThrowableWithLevel(t,200);
   }

   public void logThrowableWithLevel(Throwable t, int level)
   {
      // Class and message are joined with no space between them.
      log (t.getClass() + t.getMessage(), level);
      t.printStackTrace();
   }
}
