/*
 * When activated, refreshes the first frame set, then the menu's edge sprite and its alternate,
 * and the second frame set last.
 */
package unnamed;

class ShowPanelAction extends CompositeSequence
{
	private final AnimatedFrameSet first;
	private final AnimatedFrameSet second;
	private final ControlPanelFactory menu;

	ShowPanelAction(ControlPanelFactory menu, ViewHost view, AnimatedFrameSet first, AnimatedFrameSet second)
	{
		super(view);
		this.menu = menu;
		this.first = first;
		this.second = second;
	}

	public void onActivated()
	{
		first.refresh();
		menu.edgeSprite.refresh();
		menu.edgeAltSprite.refresh();
		second.refresh();
	}
}
