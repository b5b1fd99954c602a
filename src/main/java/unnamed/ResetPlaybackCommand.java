/*
 * On activation, refreshes the task, then the panel's group sprite, active group page, stroke
 * sprite and fill sprite, in that order; root goes only to the superclass.
 */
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

	public void onActivated() {
		task.refresh();
		panel.groupSprite.refresh();
		// The active group shows its first page outright.
		panel.activeGroupSprite.showPage(0);
		panel.strokeSprite.refresh();
		panel.fillSprite.refresh();
	}

}
