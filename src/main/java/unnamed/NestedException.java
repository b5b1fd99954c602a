package unnamed;

/**
 * Checked exception that may carry a message and the exception that caused it.
 */
public class NestedException extends Exception
{
    public NestedException()
    {
    }

    public NestedException(String message)
    {
        super(message);
    }

    public NestedException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
