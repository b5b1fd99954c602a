package unnamed;

class DisablePairAction extends CompositeSequence
{
	private final ControlPanelFactory page;

	DisablePairAction(ControlPanelFactory page, ViewHost host)
	{
		super(host);
		this.page = page;
	}

	/**
	 * Refreshes rowAlt2Sprite and rowAlt3Sprite of the page.
	 */
	public void onActivated()
	{
		page.rowAlt2Sprite.refresh();
		page.rowAlt3Sprite.refresh();
	}
}
