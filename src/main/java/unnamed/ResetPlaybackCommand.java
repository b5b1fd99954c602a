package unnamed;

class ResetPlaybackCommand extends CompositeSequence {

	private final AnimatedFrameSet task;

	private final ControlBarBuilder panel;

	ResetPlaybackCommand(ControlBarBuilder panel, ViewHost root,
			AnimatedFrameSet task) {
		super(root);
		this.panel = panel;
		this.task = task;
	}

	public void execute() {
		task.hide();
		// Hide the play indicator and reset the progress bar.
		panel.playIndicator.hide();
		// The progress bar is made transparent rather than hidden.
		panel.progressBar.setOpacity(0);
		panel.titleLayer.hide();
		panel.subtitleLayer.hide();
	}

}
