package unnamed;

/**
 * A container menu used for navigation rather than item selection.
 * Movement is passed to a menu handler when allowed, otherwise to fallbacks.
 */
public class NavigationMenu extends UniversalMenu {

    private PanelContainer menuHandler;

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
        return getDefaultIndex();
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
    @Override
    public void onSelect(int aColumnIndex, int aRowIndex) {
    }

    /**
     * Enables or disables the navigation menu and updates the focused button highlight.
     *
     * @param isActive true to enable, false to disable.
     */
    @Override
    public void setEnabledState(boolean isActive) {
        setFocus(isActive ? getSelectedIndex() : getIdleIndex());
        refresh();
        getModel().activate(getSelectedIndex());
    }

    /**
     * Called when the user selects a navigation item. Plays the click sound,
     * updates the title and passes the selected index to the model.
     *
     * @param aIndex The index of the selected navigation item.
     */
    @Override
    public void onSelectionAction(int aIndex) {
        this.xlet.playSound(this.clickSound);
        updateTitle();
        refresh();
        getModel().select(aIndex);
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
        focusPrevious();
    }

    /**
     * Fallback handler for right movement. Focuses the next entry.
     */
    protected void onRightFallback() {
        focusNext();
    }

    /**
     * Fallback handler for down movement. Focuses the next entry.
     */
    protected void onDownFallback() {
        focusNext();
    }

    /**
     * Fallback handler for up movement. Focuses the previous entry.
     */
    protected void onUpFallback() {
        focusPrevious();
    }

    /**
     * Indicates that upward movement is not supported.
     *
     * @return false (upward navigation disabled).
     */
    @Override
    public boolean canUp() {
        return false;
    }

    /**
     * Indicates that downward movement is not supported.
     *
     * @return false (downward navigation disabled).
     */
    @Override
    public boolean canDown() {
        return false;
    }

    /**
     * Indicates that left movement is not supported.
     *
     * @return false (left navigation disabled).
     */
    @Override
    public boolean canLeft() {
        return false;
    }

    /**
     * Indicates that right movement is not supported.
     *
     * @return false (right navigation disabled).
     */
    @Override
    public boolean canRight() {
        return false;
    }

    /**
     * Selection is not supported in this menu. Always returns false.
     *
     * @param aIndex The index to check.
     * @return false (no selectable action).
     */
    @Override
    public boolean canSelect(int aIndex) {
        return false;
    }

    /**
     * No menu elements are disabled in this navigation menu.
     *
     * @param aId The ID to check.
     * @return false (nothing is disabled).
     */
    @Override
    public boolean isDisabled(int aId) {
        return false;
    }

    /**
     * Handler for red color button press; delegates to model to request focus.
     */
    @Override
    public void onKeyRed() {
        resetSelection();
        getModel().requestFocus(getSelectedIndex());
    }

    /**
     * Handler for green color button press; delegates to model to request focus.
     */
    @Override
    public void onKeyGreen() {
        resetSelection();
        getModel().requestFocus(getSelectedIndex());
    }

    /**
     * Handler for yellow color button press; delegates to model to request focus.
     */
    @Override
    public void onKeyYellow() {
        resetSelection();
        getModel().requestFocus(getSelectedIndex());
    }

    /**
     * Handler for blue color button press; delegates to model to request focus.
     */
    @Override
    public void onKeyBlue() {
        resetSelection();
        getModel().requestFocus(getSelectedIndex());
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

    public PanelContainer getMenuHandler() {
        return this.menuHandler;
    }
}
