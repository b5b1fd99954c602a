/*
 * Callback pair told when playback starts and when it stops.
 */
package unnamed;

public interface PlaybackListener2 {

    void onStarted();

    void onStopped();
}
