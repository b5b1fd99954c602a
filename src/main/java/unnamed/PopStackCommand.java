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
	 * Hides the task and the overlay, then moves page history back one entry. Menu history is
	 * untouched.
	 */
	public void execute() {
		task.hide();
		panel.overlayLayer.hide();
		// Pop the top entry off the stack.
		panel.pageHistory.setPosition(panel.pageHistory.getPosition() - 1);
	}
}
