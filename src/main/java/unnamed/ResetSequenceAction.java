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
	 * Resets both frame sets and the label, and moves the active sprite to its last frame index,
	 * count - 1.
	 */
	public void activate()
	{
		first.reset();
		page.labelSprite.reset();
		page.activeSprite.setIndex(page.activeSprite.getCount() - 1);
		second.reset();
	}
}
