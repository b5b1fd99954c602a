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
	public void execute()
	{
		first.refresh();
		menu.altGroupSprite.refresh();
		// Lowers the active group value by one on every run, with no lower bound here.
		menu.altActiveGroupSprite.setValue(menu.altActiveGroupSprite.getValue() - 1);
		menu.altStrokeSprite.refresh();
		menu.altFillSprite.refresh();
		second.refresh();
	}
}
