package unnamed;

class HidePairAction extends CompositeSequence
{
	private final AnimatedFrameSet first;
	private final ControlPanelFactory page;

	HidePairAction(ControlPanelFactory page, ViewHost host,
			AnimatedFrameSet first)
	{
		super(host);
		this.page = page;
		this.first = first;
	}

	/**
	 * Refreshes the given frame set and the page's labelSprite.
	 */
	public void onActivated()
	{
		first.refresh();
		page.labelSprite.refresh();
	}
}
