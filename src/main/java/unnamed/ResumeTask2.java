package unnamed;

final class ResumeTask2 implements Runnable {
	public void run() {
		// When not paused, the player's last title and position become the start point. When
		// paused, playback resumes instead.
		if (!UniversalPlaylistCreation.getController().onStart().isPaused()) {
			UniversalPlaylistCreation.getController().setStartTitle(
					UniversalPlaylistCreation.getPlayer().getLastTitle());
			UniversalPlaylistCreation.getController().setStartPosition(UniversalPlaylistCreation.getPlayer().getLastPosition());
		} else {
			UniversalPlaylistCreation.getController().resume();
		}
		// Hybrid mode plays forward with resume enabled rather than calling plain play.
		if (UniversalPlaylistCreation.getController().onStart().isHybridRequired()) {
			UniversalPlaylistCreation.getController().getCurrentScene().enableResume();
			((BasePlayerScreen)UniversalPlaylistCreation.getController().onStart()).playForward();
		}
		else {
			UniversalPlaylistCreation.getController().play();
		}
	}
}
