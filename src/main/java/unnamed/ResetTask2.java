/*
 * Runnable that re-checks the intro state of the shared playlist creation.
 */
package unnamed;

final class ResetTask2 implements Runnable {
	public void run() {
		UniversalPlaylistCreation.checkIntroState();
	}
}
