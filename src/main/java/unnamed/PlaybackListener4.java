/*
 * Callback interface for a playback consumer: it sets position, per-track mute, rate, speed, track
 * and seek, receives lifecycle notifications, and gets DAVIC media-time position changes.
 */
package unnamed;

import org.davic.media.MediaTimePositionChangedEvent;

public interface PlaybackListener4 {
	void setPosition(long position);
	void setMuted(int track, boolean muted);
	void setRate(int rate);
	void setSpeed(int speed);
	void setTrack(int track);
	void seekTo(int position);
	
	void onPrepared();
	void onStarted();
	void onPaused();
	void onResumed();
	void onStopped();
	void onBuffering();
	void onOpened();
	void onDone();
	void onClosed();
	
	void onTimePositionChanged(MediaTimePositionChangedEvent event);
}
