/*
 * Drives a chapter menu whose slots belong to named groups. Outside disc-only mode it leaves focus
 * handling to BaseMenu. In disc-only mode only the focused MenuItem is visible, and every focus
 * move plays an up or down arrow. When a move crosses from one group to another, the old group's
 * element fades out and the new one fades in. Key actions also set a value on the layer named for
 * the slot: 0 for the slot losing focus and 1 for the slot gaining it.
 */
package unnamed;

public class ChapterMenu extends BaseMenu {
	private boolean chapterMode;
	private String[] chapterNames;
	/**
	 * Eleven opacity steps from 100 down to 0. The same table plays forward on the element fading
	 * out and backward on the element fading in.
	 */
	private final int[] percentSteps = 
	{ 100, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0 };
	
	public ChapterMenu(UniversalMenuXlet xlet, ContentSource source, int x, int y, String[] selectables) {
		super(xlet, source, x, y);
		this.chapterNames = selectables;
	}
	
	@Override
	protected void onSlotFocus(int gain) {
		if (!xlet.isDiscOnlyMode()) {
			super.onSlotFocus(gain);
		} else {
			// Every MenuItem node except the one at gain is hidden, so a single chapter item shows
			// at a time.
			FocusNavigator focused = getNode(gain);
			int total = getItemCount();
			for  (int item = 0; item < total; item++) {
				FocusNavigator node = getNode(item);
				if (node instanceof MenuItem) {
					((MenuItem) node).setVisible(node == focused);
				}
			}
		}
	}
	
	@Override
	public void onFocusMove(int lose, int gain) {
		if (!this.xlet.isDiscOnlyMode()) {
			super.onFocusMove(lose, gain);
		} else {
			// Releasing the old slot comes first and pressing the new slot comes last, so the
			// arrow and chapter switch happen between them.
			this.onKeyAction(lose, 0);
			if (this.getNode(lose) != this.getNode(gain)) {
				String icon = "upChapterArrow";
				// Wrap-around moves between index 0 and index getPlayerProfile() - 1 are checked
				// before plain index comparison. For example, with getPlayerProfile() = 4, a move
				// from 3 to 0 shows the down arrow rather than the up arrow that gain < lose would
				// give.
				if (gain == 0 && lose == this.xlet.getPlayerProfile() - 1) {
					icon = "downChapterArrow";
				} else if (gain == this.xlet.getPlayerProfile() - 1 && lose == 0) {
					icon = "upChapterArrow";
				} else if (gain > lose) {
					icon = "downChapterArrow";
				} else if (lose > gain) {
					icon = "upChapterArrow";
				}
				this.dispatch(this.actions.selectPanel(10, this.findElement(icon), this.findElement(""), null));
				this.refresh();
				this.switchChapter(lose, gain);
				this.onChapterChanged(gain);
			}
			this.onKeyAction(gain, 1);
		}
	}

	public void switchChapter(int fromIndex, int toIndex) {
		final String from = this.getGroupName(fromIndex);
		final String to = this.getGroupName(toIndex);
		// Slots within one group share an element, so there is nothing to switch.
		if (from.equals(to)) {
			return;
		}
		((MenuItem) this.getNode(toIndex)).setVisible(true);
		if (this.xlet.isDiscOnlyMode()) {
			final AnimatedFrameSet animContainer = new AnimatedFrameSet(source.getContext(), this.percentSteps.length);
			animContainer.setElement(findElement(from));
			animContainer.setAlphas(this.percentSteps);
			animContainer.prepareForward();
			// Starts the incoming element fully transparent so it does not show before its fade-in
			// runs.
			this.findElement(to).setOpacity(0);
			final AnimatedFrameSet animContainer2 = new AnimatedFrameSet(source.getContext(), this.percentSteps.length);
			animContainer2.setElement(findElement(to));
			animContainer2.setAlphas(this.percentSteps);
			animContainer2.prepareBackward();
			final CompositeSequence fw = new CompositeSequence(source.getContext());
			fw.addChild(animContainer, 0);
			// The fade-in is added at offset getRate() + 1, while the fade-out is added at 0.
			fw.addChild(animContainer2,
					animContainer2.getRate() + 1);
			this.dispatch(fw);
		} else if (this.isChapterMode()) {
			// Chapter mode uses panel transition 6; otherwise transition 7 is used.
			this.dispatch(this.actions.selectPanel(6, this.findElement(from), this.findElement(to), null));
		} else {
			this.dispatch(this.actions.selectPanel(7, this.findElement(from), this.findElement(to), null));
		}
		((MenuItem) this.getNode(fromIndex)).setVisible(false);
	}

	public void onChapterChanged(int y) {
	}

	@Override
	protected void onFocusLost(int n) {
	}

	@Override
	protected void onFocusGained(int n) {
	}

	public void selectEntry(int n) {
		// Has an effect only in disc-only mode, where it plays the visibility frames on items[n].
		if (this.xlet.isDiscOnlyMode()) {
			final AnimatedFrameSet visibilityAnim = new AnimatedFrameSet(source.getContext(), MenuConstants.FRAME_VISIBILITIES.length);
			visibilityAnim.setElement(items[n]);
			visibilityAnim.setVisibilities(MenuConstants.FRAME_VISIBILITIES);
			visibilityAnim.prepareForward();
			dispatch(visibilityAnim);
		}
	}
	
	@Override
	protected void onKeyAction(int index, int action) {
		super.onKeyAction(index, action);
		// index must lie within chapterNames, which was passed to the constructor as selectables.
		this.getChapterSelectable(index).setValue(action);
	}

	protected Selectable getChapterSelectable(int index) {
		return findLayer(this.chapterNames[index]);
	}

	public FocusNavigator getChapterSlot(int index) {
		return getNode(index);
	}

	public FocusNavigator getFirstSlot() {
		return getFirstNode();
	}

	public FocusNavigator getLastSlot() {
		return getLastNode();
	}

	private boolean isChapterMode() {
		return chapterMode;
	}

	public void setChapterMode(boolean chapterMode) {
		this.chapterMode = chapterMode;
	}

}
