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
	 * Hides the task and the menu overlay only. Unlike CloseMenuCommand, menu history stays where
	 * it is.
	 */
	public void execute() {
		task.hide();
		// Hide the menu overlay.
		panel.menuOverlay.hide();
	}
}
