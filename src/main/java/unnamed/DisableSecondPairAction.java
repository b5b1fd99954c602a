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
	 * Resets rowSprite and rowAltSprite of the page.
	 */
	public void activate()
	{
		page.rowSprite.reset();
		page.rowAltSprite.reset();
	}
}
