package unnamed;

class ResetSequenceAction extends CompositeSequence
{
	private final AnimatedFrameSet first;
	private final AnimatedFrameSet second;
	private final ControlPanelFactory page;

	ResetSequenceAction(ControlPanelFactory page, ViewHost host,
			AnimatedFrameSet first, AnimatedFrameSet second)
	{
		super(host);
		this.page = page;
		this.first = first;
		this.second = second;
	}

	/**
	 * Refreshes both frame sets and the label, and shows the active sprite's last frame, index
	 * count - 1, where its reversed run begins.
	 */
	public void onActivated()
	{
		first.refresh();
		page.labelSprite.refresh();
		page.activeSprite.showPage(page.activeSprite.getRate() - 1);
		second.refresh();
	}
}
