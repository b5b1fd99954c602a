package unnamed;

import java.util.ArrayList;

/**
 * The view of a menu: the buttons of one item set of the menu content (the items of
 * {@code source.getItem(layoutIndex)}), shown and hidden with the menu, with a focused button;
 * focus moves play the transitions of the control panels {@code source.findChild(set,
 * transitionsIndex)} builds. The buttons fall into pages where their positions start over (a
 * button placed no lower than the one before it begins a new page); only the page holding the
 * focus shows, with the navigation buttons ("back", "more", "return"), which belong to no page.
 * The menu's model (a {@link ViewListener}) is the xlet's button handler: its callbacks are the
 * commands of loaded controls (onHide starts the BD-Live update, onSelectIndex plays a playlist),
 * so showing, hiding and focus moves of the view are not reported to it.
 */
public class BaseMenu implements MenuView {

    protected final UniversalMenuXlet xlet;

    protected final ContentSource source;

    /**
     * The item set holding this view's elements.
     */
    protected final ItemSet itemSet;

    /**
     * Builds the transition animations between elements.
     */
    protected final ControlPanelFactory actions;

    /**
     * The buttons, in menu order.
     */
    protected MenuItem[] items;

    /**
     * The buttons' positions with the origin at 0, 0.
     */
    private int[] lefts;

    private int[] tops;

    private boolean[] disabled;

    /**
     * The page of each button, -1 for a navigation button.
     */
    private int[] pages;

    private int currentPage;

    /**
     * The controls bound with bindLayout, in order.
     */
    private final ArrayList controls = new ArrayList();

    private ViewListener model;

    /**
     * The focused button, -1 for none.
     */
    private int focusIndex = -1;

    /**
     * The indexes of the menu's navigation buttons, -1 for none.
     */
    private int firstNavIndex = -1;

    private int secondNavIndex = -1;

    private boolean shown;

    /**
     * @param xlet the menu xlet
     * @param source the menu content
     * @param layoutIndex the item set of the content holding the elements
     * @param transitionsIndex the control panels of that set used for the transitions (-1 for
     *            none)
     */
    public BaseMenu(UniversalMenuXlet xlet, ContentSource source, int layoutIndex, int transitionsIndex) {
        this.xlet = xlet;
        this.source = source;
        this.itemSet = source.getItem(layoutIndex);
        this.actions = source.findChild(this.itemSet, transitionsIndex);
        setButtons(this.itemSet.items != null ? this.itemSet.items : new MenuItem[0]);
    }

    /**
     * Takes the buttons and their positions as they are now as the positions at origin 0, 0.
     */
    protected void setButtons(MenuItem[] buttons) {
        this.items = buttons;
        layoutButtons();
        this.lefts = new int[buttons.length];
        this.tops = new int[buttons.length];
        this.disabled = new boolean[buttons.length];
        this.pages = new int[buttons.length];
        int page = 0;
        int lastTop = Integer.MIN_VALUE;
        for (int i = 0; i < buttons.length; i++) {
            this.lefts[i] = buttons[i].getLeft();
            this.tops[i] = buttons[i].getTop();
            if (isNavElement(buttons[i])) {
                this.pages[i] = -1;
                continue;
            }
            if (lastTop != Integer.MIN_VALUE && this.tops[i] <= lastTop)
                page++;
            this.pages[i] = page;
            lastTop = this.tops[i];
        }
        this.currentPage = 0;
    }

    private boolean isNavElement(MenuItem item) {
        return item == this.itemSet.findElement("back") || item == this.itemSet.findElement("more")
                || item == this.itemSet.findElement("return");
    }

    /**
     * Runs the animation on the view host. (A {@link PlaybackControl2} starts its sequence from the
     * first step with stop().)
     */
    protected void dispatch(PlaybackControl2 animation) {
        if (animation != null)
            animation.stop();
    }

    /*
     * Showing and focus ---------------------------------------------
     */

    /**
     * Shows the layout: every element of the item set and the groups above the buttons (a glyph
     * is drawn only while it and every group above it are visible; the layouts build them
     * hidden), then the buttons of the page shown only.
     */
    protected void showView() {
        if (this.shown)
            return;
        this.shown = true;
        MenuItem[] elements = this.itemSet.getComponents();
        for (int i = 0; i < elements.length; i++)
            elements[i].setVisible(true);
        for (int i = 0; i < this.items.length; i++)
            for (FocusNavigator group = parentOf(this.items[i]); group instanceof MenuItem; group = parentOf((MenuItem) group))
                ((MenuItem) group).setVisible(true);
        refresh();
    }

    /**
     * Hides the layout: its buttons, every element of the item set and the top groups above the
     * buttons.
     */
    protected void hideView() {
        if (!this.shown)
            return;
        this.shown = false;
        MenuItem[] elements = this.itemSet.getComponents();
        for (int i = 0; i < elements.length; i++)
            elements[i].setVisible(false);
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].setVisible(false);
            MenuItem top = null;
            for (FocusNavigator group = parentOf(this.items[i]); group instanceof MenuItem; group = parentOf((MenuItem) group))
                top = (MenuItem) group;
            if (top != null)
                top.setVisible(false);
        }
    }

    /**
     * Moves the focus with the transition from the button that had it (or from no element) to
     * the new one.
     */
    protected void moveFocus(int from, int to) {
        if (to == this.focusIndex || to < 0 || to >= this.items.length)
            return;
        this.focusIndex = to;
        onSlotFocus(to);
        if (from >= 0 && from < this.items.length)
            onFocusMove(from, to);
        else
            onFocusGained(to);
    }

    /**
     * Takes the focus off the button, with the transition to no element.
     */
    protected void clearFocus(int index) {
        if (index != this.focusIndex || index < 0)
            return;
        this.focusIndex = -1;
        onFocusLost(index);
    }

    /*
     * Hooks a view overrides -----------------------------------------
     */

    /**
     * Places the buttons before their positions are taken as those at origin 0, 0; the buttons
     * keep the positions of the layout here.
     */
    protected void layoutButtons() {
    }

    /**
     * Shows what goes with the focused button: here the page holding it.
     */
    protected void onSlotFocus(int index) {
        showPage(getPageNumber(index));
    }

    /**
     * The focus moves between two buttons: the old one goes back to its normal state, the
     * transition runs from it to the new one, which takes its focused state.
     */
    protected void onFocusMove(int from, int to) {
        onKeyAction(from, 0);
        dispatch(this.actions.selectPanel(0, this.items[from], this.items[to], null));
        onKeyAction(to, 1);
    }

    /**
     * The focus comes onto the button from no element.
     */
    protected void onFocusGained(int index) {
        dispatch(this.actions.selectPanel(0, this.itemSet.findElement(""), this.items[index], null));
        onKeyAction(index, 1);
    }

    /**
     * The focus leaves the button for no element.
     */
    protected void onFocusLost(int index) {
        onKeyAction(index, 0);
        dispatch(this.actions.selectPanel(0, this.items[index], this.itemSet.findElement(""), null));
    }

    /**
     * Sets the state of the button (0 normal, 1 focused) as the value of its element, if it has
     * states.
     */
    protected void onKeyAction(int index, int state) {
        Selectable button = getButton(index);
        if (button != null)
            button.setValue(state);
    }

    /**
     * The button was chosen: it flashes (transition 10 from it to no element).
     */
    public void selectEntry(int index) {
        if (index >= 0 && index < this.items.length)
            dispatch(this.actions.selectPanel(10, this.items[index], this.itemSet.findElement(""), null));
    }

    /**
     * The focus is put on the button as the menu closes (see enableItem).
     */
    public void onEnter(int index) {
        moveFocus(this.focusIndex, index);
    }

    /**
     * The menu gets the focus back at the button.
     */
    public void onActivate(int index) {
        moveFocus(this.focusIndex, index);
    }

    /**
     * A menu further down is shown in place of this one.
     */
    public void onHide(int index) {
        hideView();
    }

    /**
     * The button is focused at once, after the pages scrolled.
     */
    public void onPageEnter(int index) {
        setSelection(index);
    }

    /**
     * Shows the view, or hides it.
     */
    public void setActive(boolean active) {
        if (active)
            showView();
        else
            hideView();
    }

    /**
     * The chapter shown changed: the button of that chapter is focused at once.
     */
    public void onChapterChanged(int index) {
        setSelection(index);
    }

    /**
     * The button with its states (the element as a {@link Selectable}), null if it has none or
     * the index is out of range.
     */
    public Selectable getButton(int index) {
        if (index < 0 || index >= this.items.length || !(this.items[index] instanceof Selectable))
            return null;
        return (Selectable) this.items[index];
    }

    /*
     * Groups: the element holding a button ------------------------------
     */

    /**
     * The glyph the element is drawn in (its parent), null if it is no glyph.
     */
    protected static FocusNavigator parentOf(MenuItem element) {
        // AbstractGlyph.duplicate() returns the glyph's parent.
        return element instanceof AbstractGlyph ? ((AbstractGlyph) element).duplicate() : null;
    }

    /**
     * The group element holding the button.
     */
    public FocusNavigator getNode(int index) {
        return parentOf(this.items[index]);
    }

    public FocusNavigator getFirstNode() {
        return getNode(0);
    }

    /**
     * The group of the last button that is not a navigation button.
     */
    public FocusNavigator getLastNode() {
        return getNode(getLastButtonIndex());
    }

    /**
     * The name of the group element holding the button ("" if the group is not a named element).
     */
    public String getGroupName(int index) {
        FocusNavigator node = getNode(index);
        return node instanceof MenuItem ? this.itemSet.nameOf((MenuItem) node) : "";
    }

    /**
     * The animation that brings the focus onto the focused button.
     */
    public PlaybackControl2 getSelectAnimation() {
        MenuItem target = this.focusIndex >= 0 ? this.items[this.focusIndex] : this.itemSet.findElement("");
        return this.actions.selectPanel(0, this.itemSet.findElement(""), target, null);
    }

    /**
     * Sets the focused button at once, without a transition.
     */
    public void setSelection(int index) {
        this.focusIndex = index;
        if (index >= 0 && index < this.items.length)
            showPage(this.pages[index]);
    }

    /**
     * Shows the page (a navigation button's -1 leaves the page as it is).
     */
    protected void showPage(int page) {
        if (page < 0 || page == this.currentPage)
            return;
        this.currentPage = page;
        refresh();
    }

    /*
     * Pages ---------------------------------------------------------
     */

    /**
     * The page of the button, -1 for a navigation button or an index out of range.
     */
    public int getPageNumber(int index) {
        return index >= 0 && index < this.pages.length ? this.pages[index] : -1;
    }

    public int firstIndexOnPage(int index) {
        int page = getPageNumber(index);
        for (int i = 0; i < this.pages.length; i++)
            if (this.pages[i] == page)
                return i;
        return -1;
    }

    public int lastIndexOnPage(int index) {
        int page = getPageNumber(index);
        for (int i = this.pages.length - 1; i >= 0; i--)
            if (this.pages[i] == page)
                return i;
        return -1;
    }

    /**
     * The page shown.
     */
    public int getCurrentPage() {
        return this.currentPage;
    }

    /**
     * Whether the two buttons lie on different pages.
     */
    public boolean isPageBoundary(int index1, int index2) {
        return getPageNumber(index1) != getPageNumber(index2);
    }

    /**
     * The last button that is not a navigation button.
     */
    public int getLastButtonIndex() {
        for (int i = this.pages.length - 1; i >= 0; i--)
            if (this.pages[i] >= 0)
                return i;
        return -1;
    }

    /**
     * Whether the buttons take more than one page.
     */
    public boolean isAvailable() {
        return getPageNumber(getLastButtonIndex()) > 0;
    }

    public boolean hasNavButtons() {
        return indexOf("back") >= 0 || indexOf("more") >= 0 || indexOf("return") >= 0;
    }

    public boolean isNavButton(int index) {
        return index >= 0 && index < this.pages.length && this.pages[index] == -1;
    }

    /**
     * The button of the element with the name, -1 if it is not one of the buttons.
     */
    public int indexOf(String name) {
        MenuItem element = this.itemSet.findElement(name);
        for (int i = 0; i < this.items.length; i++)
            if (this.items[i] == element)
                return i;
        return -1;
    }

    public MenuItem getItemAt(int index) {
        return this.items[index];
    }

    /**
     * Focuses the button at once, showing its page.
     */
    public void setSelectedIndex(int index) {
        setSelection(index);
    }

    /**
     * Moves every button by the origin from its position at 0, 0.
     */
    public void setOrigin(int x, int y) {
        for (int i = 0; i < this.items.length; i++)
            this.items[i].setPosition(this.lefts[i] + x, this.tops[i] + y);
    }

    /**
     * The indexes of the two navigation buttons (-1 for none).
     */
    public void setRange(int firstNavIndex, int secondNavIndex) {
        this.firstNavIndex = firstNavIndex;
        this.secondNavIndex = secondNavIndex;
    }

    /**
     * True for a button of the menu that can be chosen: in range, not disabled, not a navigation
     * button.
     */
    public boolean isEnabledAt(int index) {
        return index >= 0 && index < this.items.length && !this.disabled[index]
                && index != this.firstNavIndex && index != this.secondNavIndex;
    }

    /**
     * The button was chosen in the menu (a button index, not a playlist): the page holding it
     * shows. Views that mark the chosen button override this.
     */
    public void onItemSelected(int index) {
        showPage(getPageNumber(index));
    }

    /**
     * The buttons' elements.
     */
    public MenuItem[] getGlyphs() {
        return this.items;
    }

    /*
     * MenuView ------------------------------------------------------
     */

    /**
     * The menu is opened with the button selected.
     */
    public void selectItem(int index) {
        setActive(true);
        moveFocus(this.focusIndex, index);
        selectEntry(index);
    }

    /**
     * A menu further down is shown in place of this one.
     */
    public void hideItem(int index) {
        onHide(index);
    }

    /**
     * The menu is closed (UniversalMenu.onEnter, on closeMenu and closeAllMenus), its focus kept on
     * the button for when it opens again.
     */
    public void enableItem(int index) {
        setActive(false);
        onEnter(index);
    }

    /**
     * The button stays marked as the way to the menu shown below it.
     */
    public void highlightItem(int index) {
        setSelection(index);
    }

    public void clearItem(int index) {
        clearFocus(index);
    }

    /**
     * The menu gets the focus back at the button (shown again if a menu opened from it had
     * taken its place).
     */
    public void refocusItem(int index) {
        showView();
        onActivate(index);
    }

    /**
     * The menu is left with the button marked.
     */
    public void focusItem(int index) {
        setSelection(index);
    }

    /**
     * The menu opened from the button closed: the menu shows again with the focus on it.
     */
    public void unfocusItem(int index) {
        showView();
        moveFocus(this.focusIndex, index);
    }

    public void moveItem(int from, int to) {
        moveFocus(from, to);
    }

    /**
     * The button is focused at once (after a scroll).
     */
    public void resetItem(int index) {
        onPageEnter(index);
    }

    public void disableItem(int index) {
        this.disabled[index] = true;
    }

    /**
     * Lets the button be chosen again after disableItem.
     */
    protected void enableButton(int index) {
        this.disabled[index] = false;
    }

    /**
     * Exchanges two buttons, each taking the other's place.
     */
    public void swapItems(int index1, int index2) {
        MenuItem item = this.items[index1];
        this.items[index1] = this.items[index2];
        this.items[index2] = item;
        this.items[index1].setPosition(this.lefts[index1], this.tops[index1]);
        this.items[index2].setPosition(this.lefts[index2], this.tops[index2]);
    }

    /**
     * The label of a bound control, else the button's element name.
     */
    public String getLabel(int index) {
        int control = index - getOffset();
        if (control >= 0 && control < this.controls.size())
            return ((UiControlGroup) this.controls.get(control)).getLabel();
        return this.itemSet.nameOf(this.items[index]);
    }

    /**
     * Binds a loaded control to a new button after the others (the only point is the end): the
     * control's view, drawn in the group of the last button, on the last button's page.
     */
    public void bindLayout(UiControlGroup group, EventPoint point) {
        this.controls.add(group);
        int n = this.items.length;
        MenuItem[] buttons = new MenuItem[n + 1];
        System.arraycopy(this.items, 0, buttons, 0, n);
        buttons[n] = group.createView(parentOf(this.items[n - 1]), n);
        int[] lefts = new int[n + 1];
        int[] tops = new int[n + 1];
        int[] pages = new int[n + 1];
        boolean[] disabled = new boolean[n + 1];
        System.arraycopy(this.lefts, 0, lefts, 0, n);
        System.arraycopy(this.tops, 0, tops, 0, n);
        System.arraycopy(this.pages, 0, pages, 0, n);
        System.arraycopy(this.disabled, 0, disabled, 0, n);
        lefts[n] = buttons[n].getLeft();
        tops[n] = buttons[n].getTop();
        pages[n] = Math.max(0, getPageNumber(getLastButtonIndex()));
        this.items = buttons;
        this.lefts = lefts;
        this.tops = tops;
        this.pages = pages;
        this.disabled = disabled;
        refresh();
    }

    public void setModel(ViewListener model) {
        this.model = model;
    }

    /**
     * The action of the control bound to the button, null for none.
     */
    public PropertyOp getItemState(int index) {
        if (index < this.controls.size())
            return ((UiControlGroup) this.controls.get(index)).getMenu();
        return null;
    }

    /**
     * The first button bound to a loaded control: the loaded controls take the last buttons, the
     * action of button offset + i being that of control i.
     */
    public int getOffset() {
        return this.items.length - this.controls.size();
    }

    public int getFocusIndex() {
        return this.focusIndex;
    }

    public int getItemCount() {
        return this.items.length;
    }

    /**
     * Where the focus goes moving down from the last button: the first that can be chosen.
     */
    public int getItemWidth(int index) {
        for (int i = 0; i < this.items.length; i++)
            if (isEnabledAt(i))
                return i;
        return index;
    }

    /**
     * Where the focus goes moving up from the first button: the last that can be chosen.
     */
    public int getItemHeight(int index) {
        for (int i = this.items.length - 1; i >= 0; i--)
            if (isEnabledAt(i))
                return i;
        return index;
    }

    public void setItemText(String id, String text) {
        MenuItem element = this.itemSet.findElement(id);
        if (element instanceof TextItem)
            ((TextItem) element).setText(text);
    }

    /**
     * Shows the buttons again if the menu is shown, hides them if not.
     */
    public void refresh() {
        for (int i = 0; i < this.items.length; i++)
            this.items[i].setVisible(this.shown && isInView(i));
    }

    /**
     * Whether the button shows while the menu does: the navigation buttons and those of the page
     * shown.
     */
    protected boolean isInView(int index) {
        return this.pages[index] == -1 || this.pages[index] == this.currentPage;
    }

    /**
     * Sets the opacity of every button (0 to 100).
     */
    public void setVisible(int opacity) {
        for (int i = 0; i < this.items.length; i++)
            this.items[i].setOpacity(opacity);
    }

    /**
     * Whether moving the focus over the buttons steps past this one: it cannot be chosen (see
     * UniversalMenu.wrapIndex).
     */
    public boolean isItemSkipped(int index) {
        return !isEnabledAt(index);
    }

    public MenuItem getItem(int index) {
        return this.items[index];
    }

    public MenuItem findElement(String id) {
        return this.itemSet.findElement(id);
    }

    public Selectable findLayer(String id) {
        return this.itemSet.findLayer(id);
    }
}
