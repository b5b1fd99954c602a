/*
 * When activated, refreshes the first frame set, the group sprite, the stroke and fill sprites,
 * and finally the second frame set, with the active group sprite set to page 0 between group and
 * stroke.
 */
package unnamed;

class ResetPanelAction extends CompositeSequence
{
	private final AnimatedFrameSet first;
	private final AnimatedFrameSet second;
	private final ControlPanelFactory menu;

	ResetPanelAction(ControlPanelFactory menu, ViewHost view, AnimatedFrameSet first, AnimatedFrameSet second)
	{
		super(view);
		this.menu = menu;
		this.first = first;
		this.second = second;
	}

	public void onActivated()
	{
		first.refresh();
		menu.groupSprite.refresh();
		// Shows the active group's first frame outright.
		menu.activeGroupSprite.showPage(0);
		menu.strokeSprite.refresh();
		menu.fillSprite.refresh();
		second.refresh();
	}
}
