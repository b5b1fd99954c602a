/*
 * Sends a stream descriptor and returns the resulting feed.
 */
package unnamed;

public interface RequestSender
{
	public PrerollFeed send (StreamDescriptor descriptor) throws Exception;
}
