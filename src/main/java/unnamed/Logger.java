package unnamed;

/**
 * The disc's log. A line is the level, the message and any extra values, separated by spaces;
 * a Throwable among the values also prints its stack trace. Lines go to System.out.
 */
public class Logger
{
  public static void log(int level, String message, Object... values)
  {
    StringBuffer line = new StringBuffer();
    line.append('[').append(level).append("] ").append(message);
    Throwable failure = null;
    for (int i = 0; i < values.length; i++)
    {
      line.append(' ').append(values[i]);
      if (values[i] instanceof Throwable)
        failure = (Throwable) values[i];
    }
    System.out.println(line.toString());
    if (failure != null)
      failure.printStackTrace(System.out);
  }

  public static boolean isCoreLoggingEnabled()
  {
    return true;
  }

  /**
   * The class name and identity hash of an object, for log lines.
   */
  public static String objectText(Object o)
  {
    if (o == null)
      return "null";
    return o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
  }
}
