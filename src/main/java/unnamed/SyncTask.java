/*
 * Runnable that stops the player of the shared player screen.
 */
package unnamed;

final class SyncTask implements Runnable {
	public void run() {
		((BasePlayerScreen) UniversalPlaylistCreation.getPlayer()).stopPlayer();
	}
}
