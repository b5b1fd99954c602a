package unnamed;

class HideOverlayCommand extends CompositeSequence {

	private final AnimatedFrameSet task;

	private final ControlBarBuilder panel;

	HideOverlayCommand(ControlBarBuilder panel, ViewHost root,
			AnimatedFrameSet task) {
		super(root);
		this.panel = panel;
		this.task = task;
	}

	/**
	 * Refreshes the task and the alt group sprite only. Unlike CloseMenuCommand, there is no alt
	 * active group, stroke or fill sprite to refresh.
	 */
	public void onActivated() {
		task.refresh();
		panel.altGroupSprite.refresh();
	}
}
