/*
 * Declares two ways to create a PlaybackClock from a control, a source, a stream mode, start, in
 * and out times, a source URL and a stream ID. The second way also takes an interrupt timeout
 * limit, and both methods may throw any Exception.
 */
package unnamed;

public interface MediaSessionFactory
{
	public PlaybackClock createSession(Described persistentControl, MediaSource source, StreamMode sink, long start,
			long inTime, long outTime, String sourceURL, String streamID)
		throws Exception;
	
	public PlaybackClock createSessionWithLimit(Described persistentControl,
				MediaSource source, StreamMode sink,long start,
				long inTime, long outTime, String sourceURL,
				String streamID, int interruptTimeoutLimit)
				throws Exception;
}
