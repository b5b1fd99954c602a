package unnamed;

/**
 * The streaming playback engine behind a PlayerHost (PlaybackEngine): started when the player
 * begins playback, resumed after buffering, and scheduled by the host for its progress tick
 * (execute).
 */
public interface PlaybackControl extends Action2
{
    /**
     * Starts playback of the segment from its start time.
     */
    public void start();

    /**
     * Resumes playback after buffering.
     */
    public void resume();
}
