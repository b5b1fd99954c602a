/*
 * Chooses between two wrapped actions by the screen's busy state: the secondary when isBusy is
 * true, the primary otherwise. The xlet is cast to BasePlayerScreen for every check, so it must be
 * one. The state is read again on each call, so successive calls can reach different actions.
 * execute runs the chosen action's execute only when isVamFeature accepts it. isSelectable,
 * hasLabel, getLabel and getKind return false, null or -1 when the chosen action is null.
 */
package unnamed;

public class MenuSwitch extends Action {

	private UniversalMenuXlet xlet;

	private Action primaryMenu;
	private Action secondaryMenu;

	public MenuSwitch(UniversalMenuXlet xlet, Action primaryMenu, Action secondaryMenu) {
		this.xlet = xlet;
		this.primaryMenu = primaryMenu;
		this.secondaryMenu = secondaryMenu;
	}

	public void execute() {
		if (((BasePlayerScreen) xlet).isBusy()) {
			// If the feature check fails, the menu in use is performed directly instead of
			// executed.
			if (xlet.isVamFeature(secondaryMenu)) {
				secondaryMenu.execute();
			} else {
				this.perform();
			}
		} else {
			if (xlet.isVamFeature(primaryMenu)) {
				primaryMenu.execute();
			} else {
				this.perform();
			}
		}
	}

	/**
	 * Unlike the query methods, this dereferences the menu without a null check. The same applies
	 * to execute, getPlaylistIdIfApplicable and isEnabled, so both menus must be set before these
	 * are called.
	 */
	public void perform() {
		if (((BasePlayerScreen) xlet).isBusy()) {
			secondaryMenu.perform();
		} else {
			primaryMenu.perform();
		}
	}

	public boolean isSelectable() {
		// Only the action matching the current state counts: when busy, a selectable primary does
		// not make this selectable.
		boolean isPrimarySelectable = !((BasePlayerScreen) xlet).isBusy()
				&& primaryMenu != null && primaryMenu.isSelectable();
		boolean isSecondarySelectable = ((BasePlayerScreen) xlet).isBusy()
				&& secondaryMenu != null && secondaryMenu.isSelectable();

		return isPrimarySelectable || isSecondarySelectable;
	}

	public int getPlaylistIdIfApplicable() {
		if (((BasePlayerScreen) xlet).isBusy()) {
			return secondaryMenu.getPlaylistIdIfApplicable();
		} else {
			return primaryMenu.getPlaylistIdIfApplicable();
		}
	}

	public Action getPrimary() {
		return primaryMenu;
	}

	public Action getSecondary() {
		return secondaryMenu;
	}

	public boolean hasLabel() {
		boolean isPrimaryVisible = !((BasePlayerScreen) xlet).isBusy()
				&& primaryMenu != null && primaryMenu.hasLabel();
		boolean isSecondaryVisible = ((BasePlayerScreen) xlet).isBusy()
				&& secondaryMenu != null && secondaryMenu.hasLabel();

		return isPrimaryVisible || isSecondaryVisible;
	}

	public String getLabel() {
		String title = null;

		// When the screen is not busy and the primary is null, the else branch's busy check fails
		// too, so the result stays null rather than falling back to the secondary.
		if (!((BasePlayerScreen) xlet).isBusy() && primaryMenu != null) {
			title = primaryMenu.getLabel();
		} else if (((BasePlayerScreen) xlet).isBusy() && secondaryMenu != null) {
			title = secondaryMenu.getLabel();
		}

		return title;
	}

	public int getKind() {
		int index = -1;

		if (!((BasePlayerScreen) xlet).isBusy() && primaryMenu != null) {
			index = primaryMenu.getKind();
		} else if (((BasePlayerScreen) xlet).isBusy() && secondaryMenu != null) {
			index = secondaryMenu.getKind();
		}

		return index;
	}

	public boolean isEnabled() {
		if (((BasePlayerScreen) xlet).isBusy()) {
			return secondaryMenu.isEnabled();
		} else {
			return primaryMenu.isEnabled();
		}
	}
}
