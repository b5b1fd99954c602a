package unnamed;

final class ResumeTask2 implements Runnable {
	public void run() {
		// When not paused, the focused menu and button become the resume point. When paused,
		// playback resumes instead.
		if (!UniversalPlaylistCreation.getController().getUniXlet().isPausedFlagSet()) {
			UniversalPlaylistCreation.getController().setResumeMenu(
					UniversalPlaylistCreation.getPlayer().getFocusedScreen());
			UniversalPlaylistCreation.getController().setResumeButton(UniversalPlaylistCreation.getPlayer().getFocusedButtonIndex());
		} else {
			UniversalPlaylistCreation.getController().resume();
		}
		// Hybrid mode plays forward with resume enabled rather than calling plain play.
		if (UniversalPlaylistCreation.getController().getUniXlet().isHybridRequired()) {
			UniversalPlaylistCreation.getController().getView().enableResume();
			((BasePlayerScreen)UniversalPlaylistCreation.getController().getUniXlet()).playForward();
		}
		else {
			UniversalPlaylistCreation.getController().playFeatureCurrent();
		}
	}
}
