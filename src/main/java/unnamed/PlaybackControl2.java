package unnamed;

/**
 * Manages playback state and basic transport commands.
 */
public interface PlaybackControl2 {
	
	void stop();
	
	void play();
	
	/**
	 * Target and rate are plain ints whose units the implementation defines.
	 */
	void seek ( int to, int rateInt );
	
	boolean isPaused();
	
	int getRate();
	
	boolean isEnded();
	
}
