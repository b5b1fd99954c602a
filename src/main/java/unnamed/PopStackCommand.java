package unnamed;

class PopStackCommand extends CompositeSequence {

	private final AnimatedFrameSet task;

	private final ControlBarBuilder panel;

	PopStackCommand(ControlBarBuilder panel, ViewHost root,
			AnimatedFrameSet task) {
		super(root);
		this.panel = panel;
		this.task = task;
	}

	/**
	 * Refreshes the task and the label sprite, then shows the active sprite's last page, where its
	 * reversed run begins.
	 */
	public void onActivated() {
		task.refresh();
		panel.labelSprite.refresh();
		panel.activeSprite.showPage(panel.activeSprite.getRate() - 1);
	}
}
