package unnamed;

/**
 * {@link Logger} (levels 1, 2 and 4) under the name the menu xlet uses, with the question whether
 * its debug lines are on.
 */
public class Log extends Logger
{
    /**
     * Logger writes every level while core logging is on, so its debug lines are on exactly then.
     */
    public static boolean isDebugEnabled()
    {
        return isCoreLoggingEnabled();
    }
}
