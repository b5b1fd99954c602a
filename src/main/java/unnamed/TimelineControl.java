/*
 * Playback control contract covering seeking with a callback event, speed, volume, looping from a
 * given pts, and play, pause, stop and release.
 */
package unnamed;

public interface TimelineControl {
	public void seekTo(long time, Action2 event);

	public void attach(Action2 event);

	public void setSpeed(int speed);

	public void play();

	public int getState();

	public void setVolume(int volume);

	public void pause();

	public void stop();

	public void release();

	public void setLooping(boolean looping, long pts);

}
