package unnamed;

/**
* Tracks samples of the player's media time and stream time.
*/
public class TimeTracker
{

	/** The samples of the player's media time code. */
	private RunningStats mediaTimer;
	
	/** The samples of the player's stream time code. */
	private RunningStats streamTimer;

	/**
	 * Creates an instance of TimeTracker.
	 */
	public TimeTracker()
	{
		mediaTimer = new RunningStats();
		// All methods are synchronized, so samples and reads from different threads do not
		// interleave.
		streamTimer = new RunningStats();
	}
	
	/**
	 * Sets the input media time.
	 * 
	 * @param time the media time
	 */
	public synchronized void setMediaTime(long time) {
		// Each call adds one sample; getMediaTime returns the last one and getMediaTicks the mean.
		mediaTimer.addSample(time);
	}
	
	/**
	 * Sets the input stream time.
	 * 
	 * @param time the stream time
	 */
	public synchronized void setStreamTime(long time) {
		streamTimer.addSample(time);
	}
	
	/**
	 * Gets the last media time sample.
	 * 
	 * @return the media time
	 */
	public synchronized long getMediaTime() {
		return mediaTimer.getLast();
	}
	
	/**
	 * Gets the last stream time sample.
	 * 
	 * @return the stream time
	 */
	public synchronized long getStreamTime() {
		return streamTimer.getLast();
	}
	
	/**
	 * Gets the mean of the media time samples.
	 * 
	 * @return the mean media time
	 */
	public synchronized long getMediaTicks() {
		return mediaTimer.getMean();
	}
	
	/**
	 * Gets the mean of the stream time samples.
	 * 
	 * @return the mean stream time
	 */
	public synchronized long getStreamTicks() {
		return streamTimer.getMean();
	}
}
