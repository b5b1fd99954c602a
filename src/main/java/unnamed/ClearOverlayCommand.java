/*
 * A CompositeSequence step tied to one panel and one animated task; the root goes only to the
 * superclass, and onActivated uses the other two.
 */
package unnamed;

class ClearOverlayCommand extends CompositeSequence {

	private final AnimatedFrameSet task;

	private final ControlBarBuilder panel;

	ClearOverlayCommand(ControlBarBuilder panel, ViewHost root,
			AnimatedFrameSet task) {
		super(root);
		this.panel = panel;
		this.task = task;
	}

	/**
	 * Refreshes the task and the label sprite.
	 */
	public void onActivated() {
		task.refresh();
		panel.labelSprite.refresh();
	}
}
