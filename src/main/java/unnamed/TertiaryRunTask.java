/*
 * Runnable that registers the center playlist if present, and otherwise re-checks the intro state.
 */
package unnamed;

final class TertiaryRunTask implements Runnable {
	public void run() {
        if (UniversalPlaylistCreation.getCenterPlaylist() != null) {
            UniversalPlaylistCreation.getCenterPlaylist().register();
        } else {
            UniversalPlaylistCreation.checkIntroState();
        }
	}
}
