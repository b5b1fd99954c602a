package unnamed;

class ClearOverlayCommand extends CompositeSequence {

	private final AnimatedFrameSet task;

	private final ControlBarBuilder panel;

	ClearOverlayCommand(ControlBarBuilder panel, ViewHost root,
			AnimatedFrameSet task) {
		super(root);
		this.panel = panel;
		this.task = task;
	}

	/**
	 * Hides the task and the overlay layer; neither history is changed.
	 */
	public void execute() {
		task.hide();
		panel.overlayLayer.hide();
	}
}
