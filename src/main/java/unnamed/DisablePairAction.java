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
	 * Resets rowAlt2Sprite and rowAlt3Sprite of the page.
	 */
	public void activate()
	{
		page.rowAlt2Sprite.reset();
		page.rowAlt3Sprite.reset();
	}
}
