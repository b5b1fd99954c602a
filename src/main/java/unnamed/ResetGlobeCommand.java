package unnamed;

class ResetGlobeCommand extends CompositeSequence {

	private final AnimatedFrameSet task;

	private final ControlBarBuilder panel;

	ResetGlobeCommand(ControlBarBuilder panel,
			ViewHost xletContext, AnimatedFrameSet task) {
		super(xletContext);
		this.panel = panel;
		this.task = task;
	}

	/**
	 * Hides the task first, then the globe layer.
	 */
	public void execute() {
		task.hide();
		panel.globeLayer.hide();
	}

}
