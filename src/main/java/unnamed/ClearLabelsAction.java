/*
 * When activated, refreshes the menu's bar sprite and then its alternate bar sprite.
 */
package unnamed;

class ClearLabelsAction extends CompositeSequence
{
	private final ControlPanelFactory menu;

	ClearLabelsAction(ControlPanelFactory menu, ViewHost view)
	{
		super(view);
		this.menu = menu;
	}

	public void onActivated()
	{
		menu.barSprite.refresh();
		menu.barAltSprite.refresh();
	}
}
