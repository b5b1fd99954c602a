package unnamed;

/**
 * Checked exception that wraps the exception which stopped a load, with a message naming what
 * was being loaded.
 */
public class WrappedException extends Exception
{
    public WrappedException(String message, Exception cause)
    {
        super(message, cause);
    }
}
