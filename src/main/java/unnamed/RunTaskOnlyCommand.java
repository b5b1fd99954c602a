package unnamed;

class RunTaskOnlyCommand extends CompositeSequence {

	private final AnimatedFrameSet task;

	private final ControlBarBuilder panel;

	RunTaskOnlyCommand(ControlBarBuilder panel, ViewHost root,
			AnimatedFrameSet task) {
		super(root);
		this.panel = panel;
		this.task = task;
	}

	/**
	 * Refreshes only the task; no panel sprite changes.
	 */
	public void onActivated() {
		task.refresh();
	}
}
