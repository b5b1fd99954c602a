/*
 * On activation, refreshes the frame set passed in, then the ControlPanelFactory's checkSprite,
 * checkDotSprite and checkDotAltSprite, in that order.
 */
package unnamed;

class HideTripleAction extends CompositeSequence
{
	private final AnimatedFrameSet page;
	private final ControlPanelFactory menu;

	HideTripleAction(ControlPanelFactory menu, ViewHost host,
			AnimatedFrameSet page)
	{
		super(host);
		this.menu = menu;
		this.page = page;
	}

	public void onActivated()
	{
		page.refresh();
		menu.checkSprite.refresh();
		menu.checkDotSprite.refresh();
		menu.checkDotAltSprite.refresh();
	}
}
