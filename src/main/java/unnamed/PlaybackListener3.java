package unnamed;

/**
 * Callbacks for playback state changes, progress and failures.
 */
public interface PlaybackListener3 {

    void onPercent(int pct);

    void onStop();

    void onPause();

    void onSeek(int pos);

    void onPlay();

    void onBuffering();

    void onEnd();

    void onReady();

    void onTime(long time);

    void onFailure(Throwable t);

}
