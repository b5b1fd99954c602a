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
	 * Refreshes the task and the group sprite only; this panel has no active group, stroke or
	 * fill sprites.
	 */
	public void onActivated() {
		task.refresh();
		panel.groupSprite.refresh();
	}

}
