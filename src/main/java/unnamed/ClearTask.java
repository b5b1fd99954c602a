/*
 * Runnable that starts the dub playlist through the shared playlist creation code.
 */
package unnamed;

final class ClearTask implements Runnable {
	public void run() {
		UniversalPlaylistCreation.playDubPlaylist();
	}
}
