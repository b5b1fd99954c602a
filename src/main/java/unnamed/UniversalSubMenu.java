/*
 * Sub-menu control whose entries are Action objects kept in rows. The active row is picked by
 * getDuration() on the xlet cast to ExtendedPlayer, and isBusy() on that player chooses between
 * the secondary and primary side of each MenuSwitch and between the alternate and normal page
 * tables. Ticks, selection changes and left/right presses become item execution or StateListener
 * open/close calls. When the container has back, more and return buttons, moveUp and moveDown
 * route focus through them. The item index left behind is kept in selectedIndex3, so focus can
 * come back to the right page.
 */
package unnamed;

import java.util.ArrayList;

public class UniversalSubMenu extends AbstractNamedControl implements PositionControl, ItemFactory {
    /**
     * Item index that focus left to reach a back, more or return button, so leaving the button can
     * go back to that item's page. It is -1 when nothing is remembered and is also read and
     * written through getPosition and setPosition.
     */
    private int selectedIndex3 = -1;
    /**
     * Index of the first TargetDispatcher in the current row, directly or as the active side of a
     * MenuSwitch, set by findSpecialIndexes; -1 when absent.
     */
    protected int firstNavIndex = -1;
    /**
     * Index of the first CommitSelectionAction found the same way; -1 when absent.
     */
    protected int secondNavIndex = -1;
    /**
     * Actions indexed [row][item]; setItems fills every row with the same array.
     */
    public Action[][] menuItems;
    /**
     * Views indexed [item][region column]; createItem reads alternateItems for the alternate form
     * and normalItems otherwise.
     */
    protected MenuView[][] normalItems, alternateItems;
    /**
     * Languages whose position in this list gives the region column createItem uses on
     * international discs; the single-view constructors store null here.
     */
    protected ArrayList regions;
    protected int highlightIndex = -1;
    /**
     * Page tables chosen by getPageXs and getPageYs, using the alternate ones while the player is
     * busy; getPageX and getPageEnd index into the slot tables.
     */
    protected int[] normalPages, alternatePages, normalPageSlots, alternatePageSlots;

    public UniversalSubMenu(UniversalMenuXlet xlet, String id, MenuNode parent, MenuView[][] normalItems, MenuView[][] alternateItems, ArrayList regionList) {
        // The superclass receives the first normal view as its initial view.
        super(xlet, id, parent, normalItems[0][0]);
        this.normalItems = normalItems;
        this.alternateItems = alternateItems;
        this.regions = regionList;
    }

    public UniversalSubMenu(UniversalMenuXlet xlet, String id, MenuNode parent, MenuView[] normalItems, MenuView[] alternateItems, ArrayList regionList) {
        this(xlet, id, parent, ArrayUtils.filledMenuViewMatrix(normalItems), ArrayUtils.filledMenuViewMatrix(alternateItems), regionList);
    }

    public UniversalSubMenu(UniversalMenuXlet xlet, String id, MenuNode parent, MenuView normalItem, MenuView alternateItem) {
        // Single-view form, with no region list kept.
        this(xlet, id, parent, ArrayUtils.filledMenuViewArray(normalItem), ArrayUtils.filledMenuViewArray(alternateItem), null);
    }

    public UniversalSubMenu(UniversalMenuXlet xlet, String id, MenuNode parent, MenuView item) {
        // The same view serves as both the normal and the alternate form.
        this(xlet, id, parent, item, item);
    }

    protected void applyItem(UiControlGroup elementGroup, EventPoint event) {
        getModel().bindLayout(elementGroup, event);
    }

    public void onSelectionAction(int direction) {
        // For the xlet's right-side sub-menu, the main menu's selected index is saved as
        // rightSideMainMenuButton and the main menu is refreshed before the superclass handles the
        // action.
        if (xlet.hasRightSideMenu() && (this == xlet.subMenu)) {
            xlet.rightSideMainMenuButton = xlet.mainMenu.getSelectedIndex();
            xlet.mainMenu.refreshModel();
        }

        super.onSelectionAction(direction);
    }

    public void propagateSelection(int direction) {
        // Same bookkeeping as onSelectionAction, done before the selection is passed on.
        if (xlet.hasRightSideMenu() && (this == xlet.subMenu)) {
            xlet.rightSideMainMenuButton = xlet.mainMenu.getSelectedIndex();
            xlet.mainMenu.refreshModel();
        }

        super.propagateSelection(direction);
    }

    /**
     * On an episodic disc there is a row per episode playlist (last index + 1), otherwise one per
     * feature record. Every row refers to the same itemSet array, so changing one entry changes
     * it in all rows.
     */
    public void setItems(Action[] itemSet) {
        // Both branches give each row a reference to the same itemSet, so menuItems[r][i] is the
        // same Action for every r. For example, getPlaylistMaxIndex() of 2 makes 3 rows in the
        // first branch.
        if (xlet.isPrerollSupported()) {
            menuItems = new Action[xlet.getMenuScreen().getPlaylistMaxIndex() + 1][itemSet.length];
            menuItems = new Action[xlet.getMenuScreen().getPlaylistMaxIndex() + 1][itemSet.length];
            for (int i = 0; i < menuItems.length; i++)
                menuItems[i] = itemSet;
        }
        else {
            menuItems = new Action[xlet.getMenuScreen().getPlaylistCount()][itemSet.length];

            for (int i = 0; i < menuItems.length; i++)
                menuItems[i] = itemSet;
        }
        // Every entry must be non-null, because rebuildItemIndex calls getPlaylistIdIfApplicable
        // on each one.
        rebuildItemIndex();
    }

    /**
     * Passes each action whose playlist id is not -1 to xlet.addMenuItem, keyed by that id.
     * Because setItems shares one array across rows, each such action is passed once per row: 3
     * rows give 3 calls with the same id and action.
     */
    protected void rebuildItemIndex() {
    	int length = menuItems.length;
        for (int i = 0; i < length; i++) {
            int length1 = menuItems[i].length;
            for (int j = 0; j < length1; j++)
                if (menuItems[i][j].getPlaylistIdIfApplicable() != -1)
                    this.xlet.addMenuItem(menuItems[i][j].getPlaylistIdIfApplicable(), menuItems[i][j]);
        }
    }

    /**
     * Executes the item at index in the current row. Items that are selectable and of kind 1 first
     * have their label reported through showStatus. Nothing happens before setItems has run.
     */
    public void onItemSelected(int index) {
        if (menuItems != null) {
            if (menuItems[((ExtendedPlayer) xlet).getDuration()][index].isSelectable() && menuItems[((ExtendedPlayer) xlet).getDuration()][index].getKind() == 1)
                showStatus(menuItems[((ExtendedPlayer) xlet).getDuration()][index].getLabel());
            menuItems[((ExtendedPlayer) xlet).getDuration()][index].execute();
        }
    }

    /**
     * On an enabled item, a tick activates the current selection when the slide menu is active and
     * executes the item otherwise. On a disabled item that counts as a button, it calls onClose on
     * the item.
     */
    protected void onTick(int index) {
        if (isEnabledAt(index)) {
            if (xlet.isSlideMenuActive())
                activateSelected();
            else
                onItemSelected(index);
        }
        else
            if (isButtonAt(index))
                ((StateListener) menuItems[((ExtendedPlayer) xlet).getDuration()][index]).onClose();
    }

    /**
     * Button items get onOpen when selected instead of the superclass selection handling.
     */
    protected void onSelectChanged(int index) {
        if (isButtonAt(index))
            ((StateListener) menuItems[((ExtendedPlayer) xlet).getDuration()][index]).onOpen();
        else
            super.onSelectChanged(index);
    }

    /**
     * False when no items are set or the current row is null; index must lie within the row.
     */
    private boolean isEnabledAt(int index) {
        return (menuItems != null && menuItems[((ExtendedPlayer) xlet).getDuration()] != null && menuItems[((ExtendedPlayer) xlet).getDuration()][index].isEnabled());
    }

    /**
     * An item counts as a button when it is itself a StateListener, or a MenuSwitch whose active
     * side (secondary while busy, primary otherwise) is one. The result is false when no items are
     * set.
     */
    protected boolean isButtonAt(int index) {
        if (menuItems != null && menuItems[((ExtendedPlayer) xlet).getDuration()] != null) {
            if (menuItems[((ExtendedPlayer) xlet).getDuration()][index] instanceof StateListener)
                return true;
            if (menuItems[((ExtendedPlayer) xlet).getDuration()][index] instanceof MenuSwitch)
                if (((ExtendedPlayer) xlet).isBusy())
                    return ((MenuSwitch) menuItems[((ExtendedPlayer) xlet).getDuration()][index]).getSecondary() instanceof StateListener;
                else
                    return ((MenuSwitch) menuItems[((ExtendedPlayer) xlet).getDuration()][index]).getPrimary() instanceof StateListener;
        }
        return false;
    }

    /**
     * Reports the chosen label together with this xlet to PlaybackReporter.
     */
    protected void showStatus(String name) {
        PlaybackReporter.reportMenuSelection(this.xlet, name);
    }

    public MenuView createItem(boolean isCe, int index) {
        // On international discs the region column is the position in regions of the language that
        // getLanguageAt returns for register 119, else that of English, else 0. With a
        // two-language list whose second entry is that language, column 1 is used; if neither it
        // nor English is listed, column 0 is used.
        if (xlet.isInternational()) {
            int region_1 = regions.indexOf(xlet.getLanguageAt(GprRegisters.getRegister119()));
            int region_2 = regions.indexOf(Language.English);

            if (isCe) {
                if (region_1 >= 0)
                    return alternateItems[index][region_1];
                else if (region_2 >= 0)
                    return alternateItems[index][region_2];
                else
                    return alternateItems[index][0];
            } else if (region_1 >= 0)
                return normalItems[index][region_1];
            else if (region_2 >= 0)
                return normalItems[index][region_2];
            else
                return normalItems[index][0];

        } else {
            // Outside international discs, the view at [index][index] is taken.
            if (isCe)
                return alternateItems[index][index];
            else
                return normalItems[index][index];
        }
    }

    public boolean isFirstPage() {
        return getContainer().getCurrentPage() == 0;
    }

    protected int[] getPageXs() {
        return ((ExtendedPlayer) xlet).isBusy() ? alternatePages : normalPages;
    }

    protected int[] getPageYs() {
        return ((ExtendedPlayer) xlet).isBusy() ? alternatePageSlots : normalPageSlots;
    }

    /**
     * On the first page the slot index is the smaller of getPlaylistMaxIndex() and
     * getPlaylistCount() - 1. Max index 2 with count 5 gives slot 2, and max index 4 with count 3
     * also gives slot 2. Other pages use slot getPlaylistMaxIndex(), and values come from the
     * getPageYs tables.
     */
    public int getPageX() {
        if (isFirstPage())
            return getPageYs()[xlet.getMenuScreen().getPlaylistMaxIndex() + 1 < xlet.getMenuScreen().getPlaylistCount() ? xlet.getMenuScreen().getPlaylistMaxIndex() : xlet.getMenuScreen().getPlaylistCount() - 1];
        else
            return getPageYs()[xlet.getMenuScreen().getPlaylistMaxIndex()];
    }

    /**
     * The first page gives slot 0 and other pages give the slot at getPlaylistCount(), so the slot
     * table needs at least count + 1 entries.
     */
    public int getPageEnd() {
        return isFirstPage() ? getPageYs()[0] : getPageYs()[xlet.getMenuScreen().getPlaylistCount()];
    }

    /**
     * Scans the current row once, resolving each MenuSwitch to its active side, and keeps only the
     * first match of each kind; the loop stops as soon as both are known. A row of [MenuSwitch
     * with primary TargetDispatcher, CommitSelectionAction] with the player not busy gives 0 and
     * 1.
     */
    protected void findSpecialIndexes() {
        firstNavIndex = -1;
        secondNavIndex = -1;

        for (int i = 0; i < menuItems[((ExtendedPlayer) xlet).getDuration()].length; i++) {
            if (menuItems[((ExtendedPlayer) xlet).getDuration()][i] instanceof TargetDispatcher) {
                if (firstNavIndex == -1)
                    firstNavIndex = i;
            } else if (menuItems[((ExtendedPlayer) xlet).getDuration()][i] instanceof CommitSelectionAction) {
                if (secondNavIndex == -1)
                    secondNavIndex = i;
            } else if (menuItems[((ExtendedPlayer) xlet).getDuration()][i] instanceof MenuSwitch) {
                MenuSwitch menuSwitch = (MenuSwitch) menuItems[((ExtendedPlayer) xlet).getDuration()][i];
                if ((((ExtendedPlayer) xlet).isBusy() && menuSwitch.getSecondary() instanceof TargetDispatcher) || (!((ExtendedPlayer) xlet).isBusy() && menuSwitch.getPrimary() instanceof TargetDispatcher)) {
                    if (firstNavIndex == -1)
                        firstNavIndex = i;
                } else if ((((ExtendedPlayer) xlet).isBusy() && menuSwitch.getSecondary() instanceof CommitSelectionAction) || (!((ExtendedPlayer) xlet).isBusy() && menuSwitch.getPrimary() instanceof CommitSelectionAction)) {
                    if (secondNavIndex == -1)
                        secondNavIndex = i;
                }
            }
            if (firstNavIndex != -1 && secondNavIndex != -1)
                break;
        }
    }

    /**
     * On a button item, left opens it, going through the MenuSwitch's active side when the item is
     * one. Otherwise focus goes to the default menu when a right-side menu exists, else the
     * superclass moves.
     */
    public void moveLeft() {
        if (isButtonAt(getSelectedIndex())) {
            if (menuItems[((ExtendedPlayer) xlet).getDuration()][getSelectedIndex()] instanceof MenuSwitch) {
                MenuSwitch menuSwitch = (MenuSwitch) menuItems[((ExtendedPlayer) xlet).getDuration()][getSelectedIndex()];
                if (((ExtendedPlayer) xlet).isBusy())
                    ((StateListener) menuSwitch.getSecondary()).onOpen();
                else
                    ((StateListener) menuSwitch.getPrimary()).onOpen();
            } else
                ((StateListener) menuItems[((ExtendedPlayer) xlet).getDuration()][getSelectedIndex()]).onOpen();
        }
        else {
            if (xlet.hasRightSideMenu()) {
                DebugLog.log(2, "UniversalSubMenu - onLeft - setFocusToMainMenu()");
                xlet.setFocusToDefaultMenu();
            }
            else
                super.moveLeft();
        }
    }

    /**
     * Mirror of moveLeft, where a button item is closed instead. Otherwise the superclass moves
     * only when there is no right-side menu, so right does nothing there.
     */
    public void moveRight() {
        if (isButtonAt(getSelectedIndex())) {
            if (menuItems[((ExtendedPlayer) xlet).getDuration()][getSelectedIndex()] instanceof MenuSwitch) {
                MenuSwitch menuSwitch = (MenuSwitch) menuItems[((ExtendedPlayer) xlet).getDuration()][getSelectedIndex()];
                if (((ExtendedPlayer) xlet).isBusy())
                    ((StateListener) menuSwitch.getSecondary()).onClose();
                else
                    ((StateListener) menuSwitch.getPrimary()).onClose();
            } else {
                ((StateListener) menuItems[((ExtendedPlayer) xlet).getDuration()][getSelectedIndex()]).onClose();
            }
        } else {
            if (!xlet.hasRightSideMenu())
                super.moveRight();
        }
    }

    /**
     * The model must be a BaseMenu, or the cast throws ClassCastException.
     */
    public BaseMenu getContainer() {
        return (BaseMenu) getModel();
    }

    public int getSpecialFeatureIndex() {
        return findSpecialFeatureIndex(false);
    }

    /**
     * Looks through the parent sub-menu's current row for the ActionItem whose current target is
     * this menu and returns its index. pip selects the secondary side of MenuSwitch entries,
     * otherwise the primary. The result is -1 when the parent is not a UniversalSubMenu or no
     * entry points here.
     */
    public int findSpecialFeatureIndex(boolean pip) {
        DebugLog.log(2, "UniversalSubMenu - findSpecialFeatureIndexForMenu()");

        if (getParent() != null && getParent() instanceof UniversalSubMenu) {
            Action feature;
            int row = ((ExtendedPlayer) xlet).getDuration();
            Action[][] items = ((UniversalSubMenu) getParent()).menuItems;
            for (int i = 0; i < items[row].length; i++) {
                feature = items[row][i];
                if (feature instanceof MenuSwitch)
                    feature = pip ? ((MenuSwitch) feature).getSecondary() : ((MenuSwitch) feature).getPrimary();

                if (feature instanceof ActionItem && ((ActionItem) feature).getCurrentTarget() == this)
                    return i;
            }
        }
        DebugLog.log(2, "UniversalSubMenu - findSpecialFeatureIndexForMenu() - INVALID");
        return -1;
    }

    public boolean isItemEnabled(int index) {
        // Indexes past the end of the row count as disabled rather than failing.
        if (menuItems[((ExtendedPlayer) xlet).getDuration()].length > index)
            return menuItems[((ExtendedPlayer) xlet).getDuration()][index].isEnabled();
        else
            return false;
    }

    public int getPosition() {
        return selectedIndex3;
    }

    public void setPosition(int pos) {
        this.selectedIndex3 = pos;
    }

    /**
     * An index is the back button only when the container's element named back is the item there
     * and the container marks that index as a nav button; more and return use the same test.
     */
    protected boolean isBackButton(int index) {
        return getContainer().findElement("back") == getContainer().getItemAt(index) && getContainer().isNavButton(index);
    }

    protected boolean isMoreButton(int index) {
        return getContainer().findElement("more") == getContainer().getItemAt(index) && getContainer().isNavButton(index);
    }

    protected boolean isReturnButton(int index) {
        return getContainer().findElement("return") == getContainer().getItemAt(index) && getContainer().isNavButton(index);
    }

    protected boolean isLastIndex(int currentIndex) {
        return currentIndex == getLastIndex();
    }

    /**
     * Nav button indexes; callers treat a negative value as no such button.
     */
    protected int getBackIndex() {
        return getContainer().indexOf("back");
    }

    protected int getMoreIndex() {
        return getContainer().indexOf("more");
    }

    protected int getReturnIndex() {
        return getContainer().indexOf("return");
    }

    protected int getLastIndex() {
        return getContainer().getLastButtonIndex();
    }

    /**
     * Without nav buttons the superclass moves. With them, back goes to return if present, else to
     * the item before the first item on the remembered page. More goes to the last item on the
     * remembered page. Return goes to more unless the remembered item is on the last page, else to
     * the last item on its page. From item 0 focus wraps to return or more, remembering 0.
     */
    protected void moveUp() {
        if (getContainer().hasNavButtons()) {
            if (isBackButton(getSelectedIndex())) {
                int index = getReturnIndex();
                if (index >= 0)
                    setSelectedIndex(index);
                else {
                    setSelectedIndex(getContainer().firstIndexOnPage(selectedIndex3) - 1);
                    selectedIndex3 = -1;
                }
            } else if (isMoreButton(getSelectedIndex())) {
                setSelectedIndex(getContainer().lastIndexOnPage(selectedIndex3));
                selectedIndex3 = -1;
            } else if (isReturnButton(getSelectedIndex())) {
                DebugLog.log(2, "ExtrasMenu - onUp - isIndexReturnBtn");
                DebugLog.log(2, "-->container indexBeforeMoreBackButton = " + getContainer().getPageNumber(selectedIndex3));
                DebugLog.log(2, "-->container getIndexVeryLastPageBtn() = " + getContainer().getPageNumber(getLastIndex()));
                int index = getMoreIndex();
                if (index >= 0 && getContainer().getPageNumber(selectedIndex3) != getContainer().getPageNumber(getLastIndex()))
                    setSelectedIndex(index);
                else {
                    setSelectedIndex(getContainer().lastIndexOnPage(selectedIndex3));
                    selectedIndex3 = -1;
                }
            } else if (getSelectedIndex() == 0) {
                selectedIndex3 = 0;
                int index = getReturnIndex();
                setSelectedIndex(index >= 0 ? index : getMoreIndex());
            } else if (getContainer().isPageBoundary(getSelectedIndex(), Math.max(getSelectedIndex() - 1, 0))) {
                if (getBackIndex() >= 0) {
                    selectedIndex3 = getSelectedIndex();
                    setSelectedIndex(getBackIndex());
                } else {
                    setSelectedIndex(getContainer().lastIndexOnPage(getSelectedIndex() - 1));
                    selectedIndex3 = -1;
                }
            } else {
                super.moveUp();
            }
        } else {
            super.moveUp();
        }
    }

    /**
     * Mirror of moveUp for nav buttons. Back returns to the first item on the remembered page.
     * More goes to return if present, else to the first item after the remembered page. Return is
     * handled below.
     */
    protected void moveDown() {
        if (getContainer().hasNavButtons()) {
            if (isBackButton(getSelectedIndex())) {
                setSelectedIndex(getContainer().firstIndexOnPage(selectedIndex3));
                selectedIndex3 = -1;
            } else if (isMoreButton(getSelectedIndex())) {
                int index = getReturnIndex();
                if (index >= 0)
                    setSelectedIndex(index);
                else {
                    setSelectedIndex(getContainer().lastIndexOnPage(selectedIndex3) + 1);
                    selectedIndex3 = -1;
                }
            } else if (isReturnButton(getSelectedIndex())) {
                int index = getBackIndex();
                if (index >= 0) {
                    // With a back button, return goes straight to item 0 when the remembered item
                    // shares item 0's page, and to back otherwise.
                    if (getContainer().getPageNumber(selectedIndex3) == getContainer().getPageNumber(0)) {
                        setSelectedIndex(0);
                        selectedIndex3 = -1;
                    } else if (index >= 0)
                        setSelectedIndex(getBackIndex());
                } else {
                    // Without a back button, return goes to the first item of the remembered page
                    // when that is the last page, else to the first item of the next page.
                    if (getContainer().getPageNumber(selectedIndex3) == getContainer().getPageNumber(getLastIndex()))
                        setSelectedIndex(getContainer().firstIndexOnPage(selectedIndex3));
                    else
                        setSelectedIndex(getContainer().lastIndexOnPage(selectedIndex3) + 1);
                    setPosition(-1);
                }
            } else if (isLastIndex(getSelectedIndex())) {
                // The last item remembers itself and hands focus to return, or to back when there
                // is no return button.
                selectedIndex3 = getSelectedIndex();
                int index = getReturnIndex();
                setSelectedIndex(index >= 0 ? index : getBackIndex());
            } else if (getContainer().isPageBoundary(getSelectedIndex(), Math.min(getSelectedIndex() + 1, getCount() - 1))) {
                selectedIndex3 = getSelectedIndex();
                int index = getMoreIndex();
                setSelectedIndex(index >= 0 ? index : getReturnIndex());
            } else {
                super.moveDown();
            }
        } else {
            super.moveDown();
        }
    }

    public boolean isTitleVisible() {
        // With a right-side menu, the title is hidden only while this is the xlet's focused
        // sub-menu and the player is not busy. In that case it is hidden when either the
        // remembered item (with nav buttons) or the selected item is on item 0's page.
        if (xlet.hasRightSideMenu()) {
            if (((ExtendedPlayer) xlet).getFocusedItem() == xlet.subMenu && !((ExtendedPlayer) xlet).isBusy() && this == xlet.subMenu) {
                if (getContainer().hasNavButtons() && (selectedIndex3 >= 0 && getContainer().getPageNumber(selectedIndex3) == getContainer().getPageNumber(0)))
                    return false;
                else if (getContainer().getPageNumber(getSelectedIndex()) == getContainer().getPageNumber(0))
                    return false;
            }
            return true;
        }
        else
            return super.isTitleVisible();
    }

    /**
     * Ready once the container's more element is something other than an EmptyItem.
     */
    public boolean isReady() {
        return !(getContainer().findElement("more") instanceof EmptyItem);
    }
}
