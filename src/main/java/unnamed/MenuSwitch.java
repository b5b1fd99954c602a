package unnamed;

/**
 * Forwards to the primary menu when the screen is not busy and to the secondary menu when it is
 * busy.
 */
public class MenuSwitch extends Action {

	private UniversalMenuXlet xlet;

	private Action primaryMenu;
	private Action secondaryMenu;

	public void activate() {
		if (((BasePlayerScreen) xlet).isBusy()) {
			// If the feature check fails, the menu in use is deactivated instead of activated.
			if (xlet.isVamFeature(secondaryMenu)) {
				secondaryMenu.activate();
			} else {
				this.deactivate();
			}
		} else {
			if (xlet.isVamFeature(secondaryMenu)) {
				primaryMenu.activate();
			} else {
				this.deactivate();
			}
		}
	}

	/**
	 * Unlike the query methods, this dereferences the menu without a null check. The same applies
	 * to activate, getSelectedIndex and isCurrentVisible, so both menus must be set before these
	 * are called.
	 */
	public void deactivate() {
		if (((BasePlayerScreen) xlet).isBusy()) {
			secondaryMenu.deactivate();
		} else {
			primaryMenu.deactivate();
		}
	}

	public boolean isSelectable() {
		// A null menu counts as not selectable.
		boolean isPrimarySelectable = !((BasePlayerScreen) xlet).isBusy()
				&& primaryMenu != null && primaryMenu.isSelectable();
		boolean isSecondarySelectable = ((BasePlayerScreen) xlet).isBusy()
				&& secondaryMenu != null && secondaryMenu.isSelectable();

		return isPrimarySelectable || isSecondarySelectable;
	}

	public int getSelectedIndex() {
		if (((BasePlayerScreen) xlet).isBusy()) {
			return secondaryMenu.getSelectedIndex();
		} else {
			return primaryMenu.getSelectedIndex();
		}
	}

	public Action getPrimary() {
		return primaryMenu;
	}

	public Action getSecondary() {
		return secondaryMenu;
	}

	public boolean isAnyVisible() {
		boolean isPrimaryVisible = !((BasePlayerScreen) xlet).isBusy()
				&& primaryMenu != null && primaryMenu.isAnyVisible();
		boolean isSecondaryVisible = ((BasePlayerScreen) xlet).isBusy()
				&& secondaryMenu != null && secondaryMenu.isAnyVisible();

		return isPrimaryVisible || isSecondaryVisible;
	}

	public String getTitle() {
		// Returns null when the menu in use is null.
		String title = null;

		if (!((BasePlayerScreen) xlet).isBusy() && primaryMenu != null) {
			title = primaryMenu.getTitle();
		} else if (((BasePlayerScreen) xlet).isBusy() && secondaryMenu != null) {
			title = secondaryMenu.getTitle();
		}

		return title;
	}

	public int getFocusIndex() {
		// Returns -1 when the menu in use is null.
		int index = -1;

		if (!((BasePlayerScreen) xlet).isBusy() && primaryMenu != null) {
			index = primaryMenu.getFocusIndex();
		} else if (((BasePlayerScreen) xlet).isBusy() && secondaryMenu != null) {
			index = secondaryMenu.getFocusIndex();
		}

		return index;
	}

	public boolean isCurrentVisible() {
		if (((BasePlayerScreen) xlet).isBusy()) {
			return secondaryMenu.isCurrentVisible();
		} else {
			return primaryMenu.isCurrentVisible();
		}
	}
}
