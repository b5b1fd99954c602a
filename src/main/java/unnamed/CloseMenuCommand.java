package unnamed;

class CloseMenuCommand extends CompositeSequence {

	private final AnimatedFrameSet task;

	private final ControlBarBuilder panel;

	CloseMenuCommand(ControlBarBuilder panel, ViewHost root,
			AnimatedFrameSet task) {
		super(root);
		this.panel = panel;
		this.task = task;
	}

	public void onActivated() {
		// Refreshes the task and the alt group, shows the alt active group's last page (it runs
		// reversed), then refreshes the alt stroke and fill sprites.
		task.refresh();
		panel.altGroupSprite.refresh();
		panel.altActiveGroupSprite.showPage(panel.altActiveGroupSprite.getRate() - 1);
		panel.altStrokeSprite.refresh();
		panel.altFillSprite.refresh();
	}
}
