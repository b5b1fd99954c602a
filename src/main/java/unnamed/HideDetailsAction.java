package unnamed;

class HideDetailsAction extends CompositeSequence
{
	private final AnimatedFrameSet first;
	private final AnimatedFrameSet second;
	private final ControlPanelFactory menu;

	HideDetailsAction(ControlPanelFactory menu, ViewHost view, AnimatedFrameSet first, AnimatedFrameSet second)
	{
		super(view);
		this.menu = menu;
		this.first = first;
		this.second = second;
	}

	/**
	 * Order is the first set, the alt group, the active-group step, stroke and fill, then the
	 * second set.
	 */
	public void onActivated()
	{
		first.refresh();
		menu.altGroupSprite.refresh();
		// The active group runs reversed, so it shows its last frame, where its run begins.
		menu.altActiveGroupSprite.showPage(menu.altActiveGroupSprite.getRate() - 1);
		menu.altStrokeSprite.refresh();
		menu.altFillSprite.refresh();
		second.refresh();
	}
}
