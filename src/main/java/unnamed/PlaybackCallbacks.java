/*
 * Callbacks for playback start, stop and end, taking no arguments.
 */
package unnamed;

public interface PlaybackCallbacks
{
    void onEnd();
    void onStart();
    void onStop();
}
