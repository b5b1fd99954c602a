package unnamed;

/**
 * The shared time source: the current time in milliseconds.
 */
public class Clock
{
    private static final Clock instance = new Clock();

    public static Clock getInstance()
    {
        return instance;
    }

    public long currentTime()
    {
        return System.currentTimeMillis();
    }
}
