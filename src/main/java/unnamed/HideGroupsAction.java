/*
 * When activated, refreshes the first frame set, then the menu's wide edge sprite and its
 * alternate, and the second frame set last.
 */
package unnamed;

class HideGroupsAction extends CompositeSequence
{
	private final AnimatedFrameSet first;
	private final AnimatedFrameSet second;
	private final ControlPanelFactory menu;

	HideGroupsAction(ControlPanelFactory menu, ViewHost view, AnimatedFrameSet first, AnimatedFrameSet second)
	{
		super(view);
		this.menu = menu;
		this.first = first;
		this.second = second;
	}

	public void onActivated()
	{
		first.refresh();
		menu.wideEdgeSprite.refresh();
		menu.wideEdgeAltSprite.refresh();
		second.refresh();
	}
}
