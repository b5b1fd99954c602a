/*
 * Runnable that registers the final playlist when one exists, and otherwise re-checks the intro
 * state.
 */
package unnamed;

final class FallbackRunTask implements Runnable {
	public void run() {
		if (UniversalPlaylistCreation.getFinalPlaylist() != null) {
			UniversalPlaylistCreation.getFinalPlaylist().register();
		} else {
			UniversalPlaylistCreation.checkIntroState();
		}
	}
}
