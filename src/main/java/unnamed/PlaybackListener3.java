/*
 * Callbacks for playback start, buffering display and progress, state changes, segment end and
 * failure.
 */
package unnamed;

public interface PlaybackListener3 {

    void onPlaybackBegins(int position);

    void onShowBuffering();

    void onHideBuffering();

    void onBufferingProgress(int percent);

    void onPlay();

    void onBuffering();

    void onEnd();

    void onReady();

    void onSegmentEnded(long segmentId);

    void onFailure(Throwable t);

}
