/*
 * Runnable that starts playback through the shared playlist creation code.
 */
package unnamed;

final class StopTask implements Runnable {
	public void run() {
		UniversalPlaylistCreation.startPlayback();
	}
}
