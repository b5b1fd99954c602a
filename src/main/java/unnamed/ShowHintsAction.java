/*
 * When activated, refreshes the first frame set, then the menu's alternate group, stroke and fill
 * sprites, and the second frame set last.
 */
package unnamed;

class ShowHintsAction extends CompositeSequence
{
	private final AnimatedFrameSet first;
	private final AnimatedFrameSet second;
	private final ControlPanelFactory menu;

	ShowHintsAction(ControlPanelFactory menu, ViewHost view, AnimatedFrameSet first, AnimatedFrameSet second)
	{
		super(view);
		this.menu = menu;
		this.first = first;
		this.second = second;
	}

	public void onActivated()
	{
		first.refresh();
		menu.altGroupSprite.refresh();
		menu.altStrokeSprite.refresh();
		menu.altFillSprite.refresh();
		second.refresh();
	}
}
