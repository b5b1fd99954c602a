/*
 * Checked exception type for application failures, created with or without a message.
 */
package unnamed;

public class AppException extends Exception
{
	public AppException()
	{
	}

	public AppException(String message)
	{
		super(message);
	}
}
