/*
 * Runnable that registers the top playlist if it exists, and otherwise runs top playback.
 */
package unnamed;

final class PrimaryRunTask implements Runnable {
	public void run() {
		if (UniversalPlaylistCreation.getTopPlaylist() != null) {
			UniversalPlaylistCreation.getTopPlaylist().register();
		} else {
			UniversalPlaylistCreation.runTopPlayback();
		}
	}
}
