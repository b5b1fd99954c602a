package unnamed;

class StopCommand extends CompositeSequence {

	private final AnimatedFrameSet task;

	private final ControlBarBuilder panel;

	StopCommand(ControlBarBuilder panel, ViewHost root,
			AnimatedFrameSet task) {
		super(root);
		this.panel = panel;
		this.task = task;
	}

	/**
	 * Hides the task and the play indicator only. The progress bar and title layers stay as they
	 * are.
	 */
	public void execute() {
		task.hide();
		panel.playIndicator.hide();
	}

}
