/*
 * Runnable that registers the bottom playlist if present, and otherwise starts center playback.
 */
package unnamed;

final class SecondaryRunTask implements Runnable {
	public void run() {
		if (UniversalPlaylistCreation.getBottomPlaylist() != null) {
			UniversalPlaylistCreation.getBottomPlaylist().register();
		} else {
            UniversalPlaylistCreation.runCenterPlayback();
		}
	}
}
