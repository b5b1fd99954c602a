/*
 * A command step whose activation refreshes the shared task and the panel's check sprite;
 * xletContext goes only to the CompositeSequence superclass.
 */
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
	 * Refreshes the task first, then the check sprite.
	 */
	public void onActivated() {
		task.refresh();
		panel.checkSprite.refresh();
	}

}
