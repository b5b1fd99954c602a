/*
 * When activated, refreshes the menu's track sprite and then its alternate track sprite.
 */
package unnamed;

class ResetSelectionAction extends CompositeSequence
{
	private final ControlPanelFactory menu;

	ResetSelectionAction(ControlPanelFactory menu, ViewHost view)
	{
		super(view);
		this.menu = menu;
	}

	public void onActivated()
	{
		menu.trackSprite.refresh();
		menu.trackAltSprite.refresh();
	}
}
