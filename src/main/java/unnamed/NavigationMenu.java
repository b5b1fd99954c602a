package unnamed;

/**
 * A container menu used for navigation rather than item selection.
 * Movement is passed to a menu handler when allowed, otherwise to fallbacks.
 */
public class NavigationMenu extends UniversalMenu {

    private PanelContainer menuHandler;

    /**
     * Played by the container when it opens this panel; none (null) unless a panel sets one.
     */
    protected AudioPanPlayer openSound;

    /**
     * Constructs a NavigationMenu.
     *
     * @param aXlet      The parent application controller.
     * @param aConfigKey The menu view to use.
     */
    public NavigationMenu(UniversalMenuXlet aXlet, MenuView aConfigKey) {
        super(aXlet, null, aConfigKey);
    }

    /**
     * Clears the click sound.
     */
    protected void initialize() {
        this.clickSound = null;
    }

    /**
     * Sets the handler responsible for routing menu actions (e.g., screen transitions).
     *
     * @param aContainer The handler managing menu state and transitions.
     */
    public void setMenuHandler(PanelContainer aContainer) {
        this.menuHandler = aContainer;
    }

    /**
     * Returns the index focused while the menu is inactive.
     *
     * @return the default index.
     */
    public int getIdleIndex() {
        return getInitialIndex();
    }

    /**
     * Indicates that this menu does not have selectable items.
     *
     * @return false (no items present).
     */
    @Override
    public boolean hasItems() {
        return false;
    }

    /**
     * No-op item selection handler. This menu does not use list items.
     */
    public void onSelect(int aColumnIndex, int aRowIndex) {
    }

    /**
     * Enables or disables the navigation menu and updates the focused button highlight.
     *
     * @param isActive true to enable, false to disable.
     */
    public void setEnabledState(boolean isActive) {
        setSelectedIndex(isActive ? getSelectedIndex() : getIdleIndex());
        refreshModel();
        getModel().focusItem(getSelectedIndex());
    }

    /**
     * Called when the user selects a navigation item. Plays the click sound,
     * updates the title and passes the selected index to the model.
     *
     * @param aIndex The index of the selected navigation item.
     */
    @Override
    public void onSelectionAction(int aIndex) {
        this.xlet.runPostAction(this.clickSound);
        updateTitle();
        refreshModel();
        getModel().selectItem(aIndex);
    }

    /**
     * Attempts to move left via the handler. If unavailable, invokes fallback.
     */
    @Override
    public void moveLeft() {
        if (canLeft()) {
            getMenuHandler().navigateLeft();
        } else {
            onLeftFallback();
        }
    }

    /**
     * Attempts to move right via the handler. If unavailable, invokes fallback.
     */
    @Override
    public void moveRight() {
        if (canRight()) {
            getMenuHandler().navigateRight();
        } else {
            onRightFallback();
        }
    }

    /**
     * Attempts to move up via the handler. If unavailable, invokes fallback.
     */
    @Override
    public void moveUp() {
        if (canUp()) {
            getMenuHandler().navigateUp();
        } else {
            onUpFallback();
        }
    }

    /**
     * Attempts to move down via the handler. If unavailable, invokes fallback.
     */
    @Override
    public void moveDown() {
        if (canDown()) {
            getMenuHandler().navigateDown();
        } else {
            onDownFallback();
        }
    }

    /**
     * Fallback handler for left movement. Focuses the previous entry.
     */
    protected void onLeftFallback() {
        selectPrevious();
    }

    /**
     * Fallback handler for right movement. Focuses the next entry.
     */
    protected void onRightFallback() {
        selectNext();
    }

    /**
     * Fallback handler for down movement. Focuses the next entry.
     */
    protected void onDownFallback() {
        selectNext();
    }

    /**
     * Fallback handler for up movement. Focuses the previous entry.
     */
    protected void onUpFallback() {
        selectPrevious();
    }

    /**
     * Indicates that upward movement is not supported.
     *
     * @return false (upward navigation disabled).
     */
    public boolean canUp() {
        return false;
    }

    /**
     * Indicates that downward movement is not supported.
     *
     * @return false (downward navigation disabled).
     */
    public boolean canDown() {
        return false;
    }

    /**
     * Indicates that left movement is not supported.
     *
     * @return false (left navigation disabled).
     */
    public boolean canLeft() {
        return false;
    }

    /**
     * Indicates that right movement is not supported.
     *
     * @return false (right navigation disabled).
     */
    public boolean canRight() {
        return false;
    }

    /**
     * Selection is not supported in this menu. Always returns false.
     *
     * @param aIndex The index to check.
     * @return false (no selectable action).
     */
    public boolean canSelect(int aIndex) {
        return false;
    }

    /**
     * No menu elements are disabled in this navigation menu.
     *
     * @param aId The ID to check.
     * @return false (nothing is disabled).
     */
    public boolean isDisabled(int aId) {
        return false;
    }

    /**
     * Handler for red color button press; delegates to model to request focus.
     */
    public void onKeyRed() {
        resetSelection();
        getModel().refocusItem(getSelectedIndex());
    }

    /**
     * Handler for green color button press; delegates to model to request focus.
     */
    public void onKeyGreen() {
        resetSelection();
        getModel().refocusItem(getSelectedIndex());
    }

    /**
     * Handler for yellow color button press; delegates to model to request focus.
     */
    public void onKeyYellow() {
        resetSelection();
        getModel().refocusItem(getSelectedIndex());
    }

    /**
     * Handler for blue color button press; delegates to model to request focus.
     */
    public void onKeyBlue() {
        resetSelection();
        getModel().refocusItem(getSelectedIndex());
    }

    /**
     * Indicates whether the menu title is visible.
     *
     * @return false (title hidden).
     */
    @Override
    public boolean isTitleVisible() {
        return false;
    }

    /**
     * Title updates are not supported in this menu context.
     */
    @Override
    protected void updateTitle() {
    }

    /**
     * Selects the selected entry again, so the view moves its focus onto it (an unchanged index
     * is notified too).
     */
    protected void resetSelection() {
        setSelectedIndex(getSelectedIndex());
    }

    public PanelContainer getMenuHandler() {
        return this.menuHandler;
    }
}
