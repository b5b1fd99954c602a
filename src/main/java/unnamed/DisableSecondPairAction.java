package unnamed;

class DisableSecondPairAction extends CompositeSequence
{
	private final ControlPanelFactory page;

	DisableSecondPairAction(ControlPanelFactory page, ViewHost host)
	{
		super(host);
		this.page = page;
	}

	/**
	 * Refreshes rowSprite and rowAltSprite of the page.
	 */
	public void onActivated()
	{
		page.rowSprite.refresh();
		page.rowAltSprite.refresh();
	}
}
