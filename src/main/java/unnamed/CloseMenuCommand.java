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

	public void execute() {
		// Hides the task and the menu overlay, steps menu history back one entry, then hides the
		// info and label layers.
		task.hide();
		// Hide the menu overlay.
		panel.menuOverlay.hide();
		// Pop this menu off the stack.
		panel.menuHistory.setPosition(panel.menuHistory.getPosition() - 1);
		panel.infoLayer.hide();
		panel.labelLayer.hide();
	}
}
