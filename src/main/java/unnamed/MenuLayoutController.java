package unnamed;

/**
 * Controls the visual layout and animation of a menu screen, managing bars, selections,
 * and visibility of UI components like the top/bottom panels, background, and highlights.
 */
public class MenuLayoutController {
    private ViewHost screen;
    private TickerLayout layout;
    private LayerPanel animator;
    private String[] elementIds;
    private PlaybackControl2 currentAnimation;

    /**
     * Constructs a layout controller for managing menu animations and element states.
     *
     * @param aScreen the ViewHost that hosts this menu.
     * @param aLayout the underlying layout for the menu.
     */
    public MenuLayoutController(ViewHost aScreen, TickerLayout aLayout) {
        this.screen = aScreen;
        this.layout = aLayout;
        this.animator = new LayerPanel(aScreen, aLayout);
        this.elementIds = aLayout.getGutterNames();
    }

    /**
     * Updates the layout to match the page index and content size.
     *
     * @param aPage the current page number.
     * @param aStackSize the number of items per page.
     */
    public void showPage(int aPage, int aStackSize) {
        setEnabled(true);
        setAllStates(0);
        setElementState(aPage, 1);
        layoutBars(aStackSize, false);
        playAnimation(this.animator.getFrame(0, aStackSize), true);
    }

    /**
     * Disables all menu items.
     *
     * @param aStackSize the number of items per page (not used here, but retained).
     */
    public void hide(int aStackSize) {
        setEnabled(false);
    }

    /**
     * Adjusts the layout of top and bottom bars, or plays the layout animation instead.
     *
     * @param aStackSize the number of items per page.
     * @param fast if true, runs the layout animation instead of applying the layout directly.
     */
    public void layoutBars(int aStackSize, boolean fast) {
        if (fast) {
            playAnimation(this.animator.getFrame(1, aStackSize), false);
            return;
        }
        stopAnimation();
        getElementByName("top").setValue(aStackSize);
        getElementByName("topBG").setValue(aStackSize);
        int topY = getButton("topBG").getTop() + getButton("topBG").getHeight();
        int bottomY = getButton("bottomBG").getTop();
        ((Marker) getButton("bg")).setY(topY);
        ((Marker) getButton("bg")).setHeight(bottomY - topY);
        ((ClippedGroup) getButton("mask")).setY(topY);
        ((ClippedGroup) getButton("mask")).setHeight(bottomY - topY);
        getButton("group").setOpacity(100);
    }

    /**
     * Marks a set of menu items as selected based on a focus index.
     *
     * @param anIds array of item identifiers to update.
     * @param aFocus the ID that should be focused (highlighted).
     */
    public void selectItems(int[] anIds, int aFocus) {
        for (int i = 0; i < anIds.length; i++) {
            setItemSelected(i, anIds[i] == aFocus);
            setItemValue(i, anIds[i]);
        }
    }

    /**
     * Sets visual states for two elements, typically used to switch between layers.
     *
     * @param index1 the first element index to set to state 0.
     * @param index2 the second element index to set to state 1.
     */
    public void setStates(int index1, int index2) {
        setElementState(index1, 0);
        setElementState(index2, 1);
    }

    /**
     * Assigns a value to a specific menu item.
     *
     * @param index the index of the item.
     * @param aValue the value to assign.
     */
    public void setItemValue(int index, int aValue) {
        getItem(index).setVariant(aValue);
    }

    /**
     * Selects or deselects a specific item.
     *
     * @param index the index of the item.
     * @param selected true to select, false to deselect.
     */
    public void setItemSelected(int index, boolean selected) {
        getItem(index).setHighlighted(selected);
    }

    /**
     * Applies the same visual state to all registered layout elements.
     *
     * @param state the state value to apply.
     */
    public void setAllStates(int state) {
        int length = this.elementIds.length;
        for (int i = 0; i < length; i++) {
            setElementState(i, state);
        }
    }

    /**
     * Enables or disables interaction for all menu items.
     *
     * @param enabled true to enable, false to disable.
     */
    public void setEnabled(boolean enabled) {
        MenuItem[] buttons = this.layout.getComponents();
        for (MenuItem button : buttons) {
            button.setVisible(enabled);
        }
    }

    /**
     * Sets the state of the element at the given index.
     *
     * @param index index of the layout element.
     * @param state the target state value.
     */
    public void setElementState(int index, int state) {
        getElement(index).setValue(state);
    }

    /**
     * Retrieves a selectable button by index.
     *
     * @param index the index of the button.
     * @return the SelectableButton instance.
     */
    protected SelectableButton getItem(int index) {
        return (SelectableButton) this.layout.findElement(idAt(this.elementIds, index));
    }

    /**
     * Retrieves a layout element by index.
     *
     * @param index the index of the element.
     * @return the Selectable element.
     */
    protected Selectable getElement(int index) {
        return (Selectable) this.layout.findElement(idAt(this.elementIds, index));
    }

    /**
     * Safely retrieves an ID at a specific index, or empty string if out of bounds.
     *
     * @param ids the array of IDs.
     * @param index the index to access.
     * @return the ID string or empty string if index invalid.
     */
    protected String idAt(String[] ids, int index) {
        return (index < 0 || index >= ids.length) ? "" : ids[index];
    }

    /**
     * Retrieves an element by its string name.
     *
     * @param name the name of the element.
     * @return the Selectable element.
     */
    protected Selectable getElementByName(String name) {
        return (Selectable) this.layout.findElement(name);
    }

    /**
     * Retrieves a MenuItem by name.
     *
     * @param name the name of the item.
     * @return the MenuItem.
     */
    protected MenuItem getButton(String name) {
        return this.layout.findElement(name);
    }

    /**
     * Replaces the current animation, ending it first if the screen still runs it.
     *
     * @param control the PlaybackControl2 to use.
     * @param immediate if true, hands the animation to the screen; otherwise calls stop() on it directly.
     */
    private void playAnimation(PlaybackControl2 control, boolean immediate) {
        Logger.log(2, "animation = " + control);
        if (this.currentAnimation != null && this.screen.containsView(this.currentAnimation)) {
            this.currentAnimation.play();
        }
        this.currentAnimation = control;
        if (immediate) {
            this.screen.showView(this.currentAnimation);
        } else {
            this.currentAnimation.stop();
        }
    }

    /**
     * Ends any current animation and forgets it.
     */
    private void stopAnimation() {
        if (this.currentAnimation != null) {
            this.currentAnimation.play();
            this.currentAnimation = null;
        }
    }
}
