/*
 * Menu node tied to a UniversalMenuXlet, which is also cast to BasePlayerScreen for the busy
 * state, the current item and goBack. Keys go to MenuNode first, then Enter and the arrows are
 * consumed. Selection, focus and range callbacks play sounds through the xlet's runPostAction,
 * update the xlet's title flag from isTitleVisible, and drive the view from getModel. Selection
 * changes climb the parent chain, and several steps cast parents to UniversalMenu, so every
 * ancestor must be one.
 */
package unnamed;

import com.lormevio.bluray.sidecar.SidecarCommand;
import com.lormevio.bluray.sidecar.SidecarResponse;

import java.awt.event.KeyEvent;

public class UniversalMenu extends MenuNode {

	protected final UniversalMenuXlet xlet;
	private final MenuView view;
	protected AudioPanPlayer focusSound;
	protected AudioPanPlayer clickSound;
	protected AudioPanPlayer scrollSound;

	protected boolean titleSet = false;

	public UniversalMenu(UniversalMenuXlet xlet, MenuNode parent, MenuView view) {
		super(parent, view.getItemCount());

		this.xlet = xlet;
		this.view = view;

		// default sounds
		this.focusSound = SoundIds.FOCUS;
		this.clickSound = SoundIds.CLICK;
		this.scrollSound = SoundIds.SCROLL;

		// callback
		this.initialize();
	}

	public int getItemCount() {
		// Returns MenuNode's initial index rather than the view's item count; getCount gives the
		// count.
		return this.getInitialIndex();
	}

	public int getCount() {
		return this.getModel().getItemCount();
	}

	public void handleKey(KeyEvent event) {
		super.handleKey(event);

		int code = event.getKeyCode();
		// Only these five keys are consumed, after the base handler has seen them; other keys stay
		// unconsumed.
		if (code == KeyEvent.VK_ENTER || code == KeyEvent.VK_UP
				|| code == KeyEvent.VK_DOWN || code == KeyEvent.VK_LEFT
				|| code == KeyEvent.VK_RIGHT) {
			event.consume();
		}
	}

	public void handleCommand(SidecarCommand command) {
		// do nothing
	}

	public void handleCommandResponse(SidecarCommand command,
			SidecarResponse response) {
		// do nothing
	}

	protected void moveUp() {
		// At the first item, selection jumps to the index the view returns from getItemHeight for
		// that item instead of stepping back.
		if (this.getSelectedIndex() == 0) {
			this.setSelectedIndex(this.getNextIndex());
		} else {
			this.selectPrevious();
		}
	}

	protected void moveDown() {
		// At the last item, the target comes from the view's getItemWidth for that item.
		if (this.getSelectedIndex() == this.getCount() - 1) {
			this.setSelectedIndex(this.getPrevIndex());
		} else {
			this.selectNext();
		}
	}

	protected int wrapIndex(int index, int delta) {
		int count = this.getCount();
		// Adding count before the modulo wraps a step back from the start: count 5, index 0 and
		// delta -1 give 4; if item 4 is skipped, the recursion continues from -1 and gives 3.
		int i = (index + delta + count) % count;

		if (this.getModel().isItemSkipped(i)) {
			i = this.wrapIndex(index + delta, delta);
		}

		return i;
	}

	protected void moveLeft() {
		// With an internal menu, left does nothing; in slide mode it calls onSelectChanged, and
		// otherwise it goes back only from a menu that has a parent.
		if (!xlet.hasInternalMenu()) {
			if (xlet.isSlideMenuActive()) {
				this.onSelectChanged(this.getSelectedIndex());
			} else if (this.getParent() != null) {
				((BasePlayerScreen) xlet).goBack();
			}
		}
	}

	protected void moveRight() {
		if (!xlet.hasInternalMenu()) {
			this.onTick(this.getSelectedIndex());
		}
	}

	public void activateSelected() {
		super.activateSelected();

		this.refreshModel();
	}

	public void onSelectionAction(int index) {
		this.playClickSound();
		this.updateTitle();
		this.refreshModel();

		this.getModel().selectItem(index);

		// update focus sound
		if (this.hasItems()) {
			this.updateFocusSound();
		}
	}

	protected void playClickSound() {
		xlet.runPostAction(this.clickSound);
	}

	protected boolean hasItems() {
		return this.getCount() >= 1;
	}

	public void setSelectedIfChanged(int index) {
		// Assigns the field directly, without comparing or triggering selection callbacks.
		this.selectedIndex = index;
	}

	public void propagateSelection(int index) {

		// Ancestors are updated first, so each parent selects the entry leading here before this
		// level reacts.
		if (this.getParent() != null) {
			UniversalMenu parentMenu = (UniversalMenu) this.getParent();

			int parent = parentMenu.getIndexFor(this);

			this.getParent().setSelectedIfChanged(parent);
			this.getParent().propagateSelection(parent);
		}

		// top-level invocation
		if (((BasePlayerScreen) xlet).getCurrentItem() == this) {
			// Three cases: this is the current item, so the full selection action runs; the
			// current item is a collapsible child of this menu, so the item is selected and
			// cleared; otherwise the item is hidden, with a click unless in disc-only mode.
			onSelectionAction(index);
		} else if (((UniversalMenu) ((BasePlayerScreen) xlet).getCurrentItem())
				.isCollapsible()
				&& ((BasePlayerScreen) xlet).getCurrentItem().getParent() == this) {

			getModel().selectItem(index);
			getModel().clearItem(index);

		} else {

			// play click sound
			if (!xlet.isDiscOnlyMode()) {
				this.playClickSound();
			}

			this.getModel().hideItem(index);
		}
	}

	public void onEnter() {
		this.playClickSound();
		this.updateTitle();
		this.getModel().enableItem(this.getSelectedIndex());
	}

	public void activate() {
		this.onEnter();

		// refreshParents then climbs to the root, highlighting each ancestor's selected item.
		if (this.getParent() != null) {
			((UniversalMenu) this.getParent()).refreshParents();
		}
	}

	public void refreshParents() {
		if (!xlet.isDiscOnlyMode()) {
			this.playClickSound();
		}
		this.getModel().highlightItem(this.getSelectedIndex());

		if (this.getParent() != null) {
			((UniversalMenu) this.getParent()).refreshParents();
		}
	}

	public void leave() {
		this.playClickSound();
		this.getModel().focusItem(this.getSelectedIndex());
	}

	public void notifyRangeChanged(int oldIndex, int newIndex) {
		this.playClickSound();
		this.updateTitle();
		this.getModel().clearItem(oldIndex);
		this.getModel().unfocusItem(newIndex);
		this.updateFocusSound();
	}

	protected void updateFocusSound() {
		// Focus sounds play only for the menu that is the screen's current item, so ancestor
		// updates stay silent.
		if (((BasePlayerScreen) xlet).getCurrentItem() == this) {
			xlet.runPostAction(this.focusSound);
		}
	}

	public void onLeave() {
		this.getModel().clearItem(this.getSelectedIndex());
	}

	public void onRangeChanged(int startIndex, int endIndex) {
		Logger.log(2, "UniversalMenu - onGainFocus");
		Logger.log(2, "UniversalMenu - onGainFocus - this = " + this);
		Logger.log(2, "UniversalMenu - onGainFocus - xlet.extrasMenu = " + xlet.subMenu);
		if(this == xlet.subMenu) {
			this.xlet.rightSideMainMenuButton = this.xlet.getDefaultButtonIndex();
		}

		this.getModel().refocusItem(endIndex);

		this.updateTitle();
	}

	protected void onSelectionChanged(int oldIndex, int newIndex) {
		// Reselecting the same index neither moves the view item nor plays the focus sound.
		if (oldIndex != newIndex) {
			Logger.log(2, "UniversalMenu.onSelectionChanged:", this.toString(), "from", oldIndex, "to", newIndex);
			// update menu view
			this.getModel().moveItem(oldIndex, newIndex);
			this.updateFocusSound();
		}
	}

	public void onIndexUpdated(int index) {
		xlet.runPostAction(this.scrollSound);
		this.getModel().resetItem(index);
	}

	protected void onTick(int index) {
		// do nothing
	}

	protected void onSelectChanged(int index) {
		// go back
		if (this.getParent() != null) {
			((BasePlayerScreen) xlet).goBack();
		}
	}

	public void onChildSelected(MenuNode child, int index) {
		child.onEnter();
		this.onSelectionAction(index);
	}

	public void onFocus(int index) {
		this.refreshModel();
	}

	public void onVisibilityChanged(int index, boolean visible) {
		this.refreshModel();
	}

	public void onHidden() {
		int focusType = (int) DiscSettings.getValue();

		// When busy and either hybrid or preview support applies, the visibility value goes to
		// this view and to every ancestor's view; otherwise it goes only to this one.
		if (((BasePlayerScreen) xlet).isBusy()
				&& (xlet.isHybridRequired() || xlet.isPreviewSupported())) {
			MenuNode node = this.getParent();
			this.getModel().setVisible(focusType);
			while (node != null) {
				((UniversalMenu) node).getModel().setVisible(focusType);
				node = node.getParent();
			}
		} else {
			this.getModel().setVisible(focusType);
		}
	}

	public int getPrevIndex() {
		return this.getModel().getItemWidth(this.getSelectedIndex());
	}

	public int getNextIndex() {
		return this.getModel().getItemHeight(this.getSelectedIndex());
	}

	public final MenuView getModel() {
		// A subclass implementing ItemFactory gets a view from createItem, with the busy state and
		// duration, on each call, and the stored view is not used.
		if (this instanceof ItemFactory) {
			return ((ItemFactory) this).createItem(
					((BasePlayerScreen) xlet).isBusy(),
					((BasePlayerScreen) xlet).getDuration());
		}

		return view;
	}

	public boolean isCollapsible() {
		return false;
	}

	/**
	 * Ignores the source and returns this menu's own selection.
	 */
	public int getIndexFor(MenuNode source) {
		return this.getSelectedIndex();
	}

	public void refreshModel() {
		this.getModel().refresh();
	}

	protected void initialize() {
		// no-op
	}

	public boolean isTitleVisible() {

		// In slide mode, the title shows unless single-menu mode is on, this is the xlet's
		// subMenu, the screen is not busy and the selected label equals the first item's label.
		// Outside slide mode, it hides when hybrid is required, or when this is collapsible under
		// a parent whose title is hidden, checked recursively upward.
		if (xlet.isSlideMenuActive()) {

			// hide title for default entries during playback in single menu
			// mode
			if (xlet.isSingleMenuActive() && this == xlet.subMenu) {
				if (!((BasePlayerScreen) xlet).isBusy()) {
					if (this.getModel().getLabel(this.getSelectedIndex())
							.equals(this.getModel().getLabel(0))) {
						return false;
					}
				}
			}

			return true;
		}

		return !(xlet.isHybridRequired() || (this.isCollapsible()
				&& this.getParent() != null && !((UniversalMenu) this
				.getParent()).isTitleVisible()));
	}

	protected void updateTitle() {
		Logger.log(2, "UniversalMenu - setupTitle(" + (this.isTitleVisible() && ((BasePlayerScreen) xlet).getCurrentItem() != null) + ")");
		xlet.setPausedFlagFromMenu(this.isTitleVisible()
				&& ((BasePlayerScreen) xlet).getCurrentItem() != null);
	}

	public void setTitleSet(boolean titleSet) {
		this.titleSet = titleSet;
	}

	public boolean isTitleSet() {
		return titleSet;
	}
}
