/*
 * Handles arrow-key movement for a main menu in one of three ways, chosen on each call from the
 * session's state. When the session has an internal menu and the slot tables are set, it moves
 * over a grid of slots. When isLegacyMenuEnabled holds, it moves through a vertical list.
 * Otherwise it uses the behaviour inherited from UniversalSubMenu. Each grid move reads the
 * selected button's slot from getSlotTypes and looks up nearby slots in getSlotItems, and both
 * tables switch to their enabled variants whenever the player screen reports isBusy. createItem
 * picks the views, either by language from a list that runs parallel to the item arrays or by
 * plain index.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The session must also be a BasePlayerScreen, because most methods cast it to that type and would
 * throw ClassCastException otherwise.
 */
public class MainMenu extends UniversalSubMenu implements ItemFactory {

    /**
     * Views that createItem returns for body items; when a language list is given, entry i matches
     * entry i of languageList. The first entry is also passed to the superclass constructor.
     */
    private final BaseMenu[] primaryItems;
    /**
     * Views that createItem returns when title is true, indexed the same way as primaryItems.
     */
    private final BaseMenu[] secondaryItems;
    /**
     * Languages parallel to the two item arrays; when this is null or empty, createItem picks by
     * the caller's index instead.
     */
    private ArrayList languageList;
    /**
     * The grid of a main menu laid out in slots: for each button its slot (0 to 29), and for each
     * slot its button or -1, the enabled tables while a video plays. Null for a menu without a
     * grid, which then moves like any sub menu (see hasParent).
     */
    private int[] primaryIds;
    private int[] primaryEnabledIds;
    /**
     * hasParent tests only this table, so once it is non-null every grid move reads all four slot
     * tables.
     */
    private int[] secondaryIds;
    private int[] secondaryEnabledIds;
    /**
     * Where the view's buttons are placed, as an offset from their layout positions.
     */
    private int originX;
    private int originY;
    /**
     * The xlet the menu works for, as passed to the constructor.
     */
    private final UniversalMenuXlet session;

    /**
     * primaryItems must hold at least one element, because its first entry goes to the superclass
     * as the initial item along with a null parent; both arrays are stored as given.
     */
    public MainMenu(UniversalMenuXlet session, String title, BaseMenu[] primaryItems, BaseMenu[] secondaryItems, ArrayList languageList) {
        super(session, title, null, primaryItems[0]);

        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.languageList = languageList;
        this.session = session;
    }

    /**
     * Builds a menu without a language list, so createItem indexes the arrays directly.
     */
    public MainMenu(UniversalMenuXlet session, String title, BaseMenu[] primaryItems, BaseMenu[] secondaryItems) {
        this(session, title, primaryItems, secondaryItems, null);
    }

    /**
     * Turns each single item into an array through ArrayUtils.filledBaseMenuArray before
     * delegating.
     */
    public MainMenu(UniversalMenuXlet session, String title, BaseMenu primaryItem, BaseMenu secondaryItem) {
        this(session, title, ArrayUtils.filledBaseMenuArray(primaryItem), ArrayUtils.filledBaseMenuArray(secondaryItem));
    }

    @Override
    public void refreshModel() {
        super.refreshModel();
        // When the session shows or tracks the title number, the model is cast to
        // ArrowNavigationMenu and given the disc's current title number, narrowed to int.
        if (session.showsTitleNumber() || session.tracksTitleNumber()) {
            ((ArrowNavigationMenu) getModel()).setTitleNumber((int) DiscSettings.getTitleNumber());
        }

        if (session.hasInternalMenu()) {
            if (((BasePlayerScreen) session).getCurrentItem() != this) {
                // This runs while the internal menu is on but another item is current on the
                // player screen. If the player is busy and getFlag140 is clear, the focused entry
                // of the model is cleared, unless the focus already sits on the index held in
                // getRegister141.
                if (((BasePlayerScreen) session).isBusy() && !GprRegisters.getFlag140() && getModel().getFocusIndex() != GprRegisters.getRegister141()) {
                    ((BaseMenu) getModel()).clearItem(getModel().getFocusIndex());
                }
            }
        }
    }

    @Override
    protected void initialize() {
        clickSound = SoundIds.MAIN_MENU;
    }

    @Override
    public void onChildSelected(MenuNode child, int index) {
        // A StreamSelectionMenu child is entered in place and only row index is reported as
        // changed, which bypasses the superclass's handling of children for it.
        if (child instanceof StreamSelectionMenu) {
            child.onEnter();
            notifyRangeChanged(index, index);
        } else {
            super.onChildSelected(child, index);
        }
    }

    // Prefers the entry for the top menu language, then English, then the first entry.
    public MenuView createItem(boolean title, int index) {
        // With a language list the index argument is ignored. Example: the list is [French,
        // English] and the getRegister119 language is German, so selectedIndex is -1 and
        // englishIndex is 1, and entry 1 of the chosen array is returned; with no English either,
        // entry 0 is returned. A true title flag picks from secondaryItems.
        if (languageList != null && !languageList.isEmpty()) {

            Logger.log(2, new StringBuffer().append("mainMenu - UniversalReservedGprs.getTopMenuLanguage() = ").append(GprRegisters.getRegister119()).toString());

            int selectedIndex = languageList.indexOf(session.getLanguageAt(GprRegisters.getRegister119()));
            int englishIndex = languageList.indexOf(Language.English);
            if (selectedIndex < 0) {
                if (englishIndex >= 0) {
                    if (title) {
                        return secondaryItems[englishIndex];
                    }
                    return primaryItems[englishIndex];
                }
            } else if (title) {
                return secondaryItems[selectedIndex];
            } else {
                return primaryItems[selectedIndex];
            }
            if (title) {
                return secondaryItems[0];
            }
            return primaryItems[0];

        } else if (title) {
            return secondaryItems[index];
        } else {
            return primaryItems[index];
        }
    }

    /**
     * Scans the row of menuItems indexed by the screen's getDuration value. It returns the
     * position of the first PlayMovieButton or PlaybackToggle, or of the first MenuSwitch whose
     * branch for the current state holds one, and returns 0 when none does.
     */
    public int findFirstSelectable() {
        for (int i = 0; i < menuItems[((BasePlayerScreen) session).getDuration()].length; i++) {
            if ((menuItems[((BasePlayerScreen) session).getDuration()][i] instanceof PlayMovieButton) || (menuItems[((BasePlayerScreen) session).getDuration()][i] instanceof PlaybackToggle)) {
                return i;
            } else if (menuItems[((BasePlayerScreen) session).getDuration()][i] instanceof MenuSwitch) {
                MenuSwitch menuSwitch = (MenuSwitch) menuItems[((BasePlayerScreen) session).getDuration()][i];
                // A switch counts by its secondary item while the player is busy and by its
                // primary item while idle.
                if (((BasePlayerScreen) session).isBusy() && ((menuSwitch.getSecondary() instanceof PlayMovieButton) || (menuSwitch.getSecondary() instanceof PlaybackToggle)) || !((BasePlayerScreen) session).isBusy() && ((menuSwitch.getPrimary() instanceof PlayMovieButton) || (menuSwitch.getPrimary() instanceof PlaybackToggle))) {
                    return i;
                }
            }
        }
        return 0;
    }

    public void moveLeft() {
        if (session.hasInternalMenu() && hasParent()) {
            int[] indices = getSlotTypes();
            int[] mappings = getSlotItems();
            // The switch runs on the selected button's slot. Up and down scan only within slots 8
            // to 15 and 16 to 23, so those act as columns, while left and right cycle within 24 to
            // 26 and within 27 to 29, so those act as rows.
            switch (indices[getSelectedIndex()]) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // From slots 0 to 7, left works only while idle and only when the slot eight
                    // higher holds a button; the selection then jumps two positions forward in
                    // button order.
                    if (!((BasePlayerScreen) session).isBusy() && mappings[8 + indices[getSelectedIndex()]] != -1) {
                        setSelectedIndex(getSelectedIndex() + 2);
                        return;
                    }
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    selectPrevious();
                    return;
                case 24:
                    // Left from slot 24 wraps to 26, then 25, but only while idle; a busy player
                    // finds no target and falls through to the goBack check at the end.
                    if (!((BasePlayerScreen) session).isBusy()) {
                        if (mappings[26] != -1) {
                            setSelectedIndex(mappings[26]);
                            return;
                        } else if (mappings[25] != -1) {
                            setSelectedIndex(mappings[25]);
                            return;
                        }
                    }
                    break;
                case 25:
                    if (mappings[24] != -1) {
                        setSelectedIndex(mappings[24]);
                        return;
                    } else if (!((BasePlayerScreen) session).isBusy() && mappings[26] != -1) {
                        setSelectedIndex(mappings[26]);
                        return;
                    }
                    break;
                case 26:
                    if (mappings[25] != -1) {
                        setSelectedIndex(mappings[25]);
                        return;
                    } else if (mappings[24] != -1) {
                        setSelectedIndex(mappings[24]);
                        return;
                    }
                    break;
                case 27:
                    if (!((BasePlayerScreen) session).isBusy()) {
                        if (mappings[29] != -1) {
                            setSelectedIndex(mappings[29]);
                            return;
                        } else if (mappings[28] != -1) {
                            setSelectedIndex(mappings[28]);
                            return;
                        }
                    }
                    break;
                case 28:
                    if (mappings[27] != -1) {
                        setSelectedIndex(mappings[27]);
                        return;
                    } else if (!((BasePlayerScreen) session).isBusy() && mappings[29] != -1) {
                        setSelectedIndex(mappings[29]);
                        return;
                    }
                    break;
                case 29:
                    if (mappings[28] != -1) {
                        setSelectedIndex(mappings[28]);
                        return;
                    } else if (mappings[27] != -1) {
                        setSelectedIndex(mappings[27]);
                        return;
                    }
                    break;
            }
        } else if (session.isLegacyMenuEnabled()) {
            // In the legacy list, left acts as up. It does nothing at the first entry, nothing on
            // the trailing entry while busy, and otherwise calls the superclass moveUp.
            if (getSelectedIndex() == 0) {
                return;
            }
            if (!session.hasTrailingItem() || !((BasePlayerScreen) session).isBusy() || getSelectedIndex() != getCount() - 1) {
                super.moveUp();
            } else {
                return;
            }
        }
        // Every path that did not return ends here. With the legacy list off, a busy player treats
        // the unused left press as goBack, while an idle one does nothing.
        if (!session.isLegacyMenuEnabled() && ((BasePlayerScreen) session).isBusy()) {
            ((BasePlayerScreen) session).goBack();
        }
    }

    /**
     * Unlike moveLeft, a right press with no target does nothing, and no path calls goBack.
     */
    public void moveRight() {
        if (session.hasInternalMenu() && hasParent()) {
            int[] indices = getSlotTypes();
            int[] mappings = getSlotItems();
            switch (indices[getSelectedIndex()]) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // From slots 0 to 7, right moves to the next button only when the slot eight
                    // higher is filled, in either state.
                    if (mappings[8 + indices[getSelectedIndex()]] != -1) {
                        selectNext();
                        break;
                    }
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    selectNext();
                    break;
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    // From slots 16 to 23, right steps two buttons back in button order, the
                    // reverse of the +2 jump that left makes from slots 0 to 7.
                    setSelectedIndex(getSelectedIndex() - 2);
                    break;
                case 24:
                    // Right cycles 24, 25, 26 and likewise 27, 28, 29, skipping empty slots; when
                    // both other slots of the row are empty, the selection stays.
                    if (mappings[25] != -1) {
                        setSelectedIndex(mappings[25]);
                        break;
                    } else if (mappings[26] != -1) {
                        setSelectedIndex(mappings[26]);
                        break;
                    }
                    break;
                case 25:
                    if (mappings[26] != -1) {
                        setSelectedIndex(mappings[26]);
                        break;
                    } else if (mappings[24] != -1) {
                        setSelectedIndex(mappings[24]);
                        break;
                    }
                    break;
                case 26:
                    if (mappings[24] != -1) {
                        setSelectedIndex(mappings[24]);
                        break;
                    } else if (mappings[25] != -1) {
                        setSelectedIndex(mappings[25]);
                        break;
                    }
                    break;
                case 27:
                    if (mappings[28] != -1) {
                        setSelectedIndex(mappings[28]);
                        break;
                    } else if (mappings[29] != -1) {
                        setSelectedIndex(mappings[29]);
                        break;
                    }
                    break;
                case 28:
                    if (mappings[29] != -1) {
                        setSelectedIndex(mappings[29]);
                        break;
                    } else if (mappings[27] != -1) {
                        setSelectedIndex(mappings[27]);
                        break;
                    }
                    break;
                case 29:
                    if (mappings[27] != -1) {
                        setSelectedIndex(mappings[27]);
                        break;
                    } else if (mappings[28] != -1) {
                        setSelectedIndex(mappings[28]);
                        break;
                    }
                    break;
            }
        } else if (session.isLegacyMenuEnabled()) {
            // In the legacy list, right acts as down. While idle at the last entry, it moves into
            // session.subMenu at entry 0 when a sub menu exists and the single menu is active,
            // first storing that menu's special feature index on the session; otherwise it stays
            // put.
            if (!((BasePlayerScreen) session).isBusy()) {
                if (getSelectedIndex() == getCount() - 1) {
                    if (session.subMenu != null && session.isSingleMenuActive()) {
                        session.rightSideMainMenuButton = ((UniversalSubMenu) session.subMenu).getSpecialFeatureIndex();
                        ((BasePlayerScreen) session).changeSelection(session.subMenu, 0);
                        return;
                    }
                    return;
                }
            } else if (!(session.hasTrailingItem() && getSelectedIndex() == getCount() - 2)) {
                if (getSelectedIndex() == getCount() - 1) {
                    return;
                }
            } else {
                return;
            }
            super.moveDown();
        } else {
            super.moveRight();
            return;
        }
    }

    /**
     * In the grid, up first looks for a neighbour in the same column and group, then falls back to
     * the row slots 24 to 29 in a fixed order. The legacy list moves up only from the trailing
     * entry.
     */
    protected void moveUp() {
        if (session.hasInternalMenu() && hasParent()) {
            int[] indices = getSlotTypes();
            int[] mappings = getSlotItems();
            switch (indices[getSelectedIndex()]) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7: {
                    // The target is the button in the slot one lower, or none when the selected
                    // index is 0; a target whose getGroupName differs from the selected button's
                    // is rejected.
                    int targetIndex = getSelectedIndex() != 0 ? mappings[indices[getSelectedIndex()] - 1] : -1;
                    if (targetIndex != -1 && !((ArrowNavigationMenu) getModel()).getGroupName(getSelectedIndex()).equals(((ArrowNavigationMenu) getModel()).getGroupName(targetIndex))) {
                        targetIndex = -1;
                    }
                    if (targetIndex == -1) {
                        int defaultIndex = getDefaultIndex();
                        // The order depends on getDefaultIndex: the normal layout tries 24 then
                        // 25, and the alternate one tries 25 then 24, followed by 26, 28, 27, 29
                        // and finally the wrapped previous button. Example: in the alternate
                        // layout, with slot 25 empty and slot 24 holding button 9, the selection
                        // goes to 9.
                        int firstSlot = defaultIndex == 0 ? 24 : 25;
                        int secondSlot = defaultIndex == 0 ? 25 : 24;
                        if (mappings[firstSlot] != -1) {
                            targetIndex = mappings[firstSlot];
                        } else if (mappings[secondSlot] != -1) {
                            targetIndex = mappings[secondSlot];
                        } else if (mappings[26] != -1) {
                            targetIndex = mappings[26];
                        } else if (mappings[28] != -1) {
                            targetIndex = mappings[28];
                        } else if (mappings[27] != -1) {
                            targetIndex = mappings[27];
                        } else if (mappings[29] != -1) {
                            targetIndex = mappings[29];
                        } else {
                            targetIndex = indexAbove();
                        }
                    }
                    setSelectedIndex(targetIndex);
                    break;
                }
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15: {
                    String groupName = ((ArrowNavigationMenu) getModel()).getGroupName(getSelectedIndex());
                    int found = 0;
                    int slot = indices[getSelectedIndex()] - 1;
                    // Walks down past empty slots to the nearest filled slot in 8 to 15 and stops
                    // there, taking it only if its group matches; a filled slot of another group
                    // ends the search rather than being skipped. Example: from slot 12, with 11
                    // empty and 10 holding another group's button, found stays 0.
                    while (slot >= 8) {
                        int targetIndex = mappings[slot];
                        if (targetIndex == -1) {
                            slot--;
                            continue;
                        }
                        if (groupName.equals(((ArrowNavigationMenu) getModel()).getGroupName(targetIndex))) {
                            found = 1;
                            setSelectedIndex(targetIndex);
                        }
                        break;
                    }
                    // The fallback order is 26, 25, 24, then 29, 28, 27; if every one of these
                    // slots is empty, the selection does not change.
                    if (found == 0) {
                        if (mappings[26] != -1) {
                            setSelectedIndex(mappings[26]);
                            break;
                        } else if (mappings[25] != -1) {
                            setSelectedIndex(mappings[25]);
                            break;
                        } else if (mappings[24] != -1) {
                            setSelectedIndex(mappings[24]);
                            break;
                        } else if (mappings[29] != -1) {
                            setSelectedIndex(mappings[29]);
                            break;
                        } else if (mappings[28] != -1) {
                            setSelectedIndex(mappings[28]);
                            break;
                        } else if (mappings[27] != -1) {
                            setSelectedIndex(mappings[27]);
                        }
                    }
                    break;
                }
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23: {
                    // Same search as the case above, limited to slots 16 to 23.
                    String groupName = ((ArrowNavigationMenu) getModel()).getGroupName(getSelectedIndex());
                    int found = 0;
                    int slot = indices[getSelectedIndex()] - 1;
                    while (slot >= 16) {
                        int targetIndex = mappings[slot];
                        if (targetIndex == -1) {
                            slot--;
                            continue;
                        }
                        if (groupName.equals(((ArrowNavigationMenu) getModel()).getGroupName(targetIndex))) {
                            found = 1;
                            setSelectedIndex(targetIndex);
                        }
                        break;
                    }
                    if (found == 0) {
                        if (mappings[26] != -1) {
                            setSelectedIndex(mappings[26]);
                            break;
                        } else if (mappings[25] != -1) {
                            setSelectedIndex(mappings[25]);
                            break;
                        } else if (mappings[24] != -1) {
                            setSelectedIndex(mappings[24]);
                            break;
                        } else if (mappings[29] != -1) {
                            setSelectedIndex(mappings[29]);
                            break;
                        } else if (mappings[28] != -1) {
                            setSelectedIndex(mappings[28]);
                            break;
                        } else if (mappings[27] != -1) {
                            setSelectedIndex(mappings[27]);
                        }
                    }
                    break;
                }
                case 24:
                    // From row 24 to 26, up tries the matching slot of row 27 to 29 first (24 to
                    // 27, 25 to 28, 26 to 29), then the other slots of that row, then the wrapped
                    // previous button. Slots 27 to 29 go straight to the wrapped previous button.
                    if (mappings[27] != -1) {
                        setSelectedIndex(mappings[27]);
                        break;
                    } else if (mappings[28] != -1) {
                        setSelectedIndex(mappings[28]);
                        break;
                    } else if (mappings[29] != -1) {
                        setSelectedIndex(mappings[29]);
                        break;
                    }
                    setSelectedIndex(indexAbove());
                    break;
                case 25:
                    if (mappings[28] != -1) {
                        setSelectedIndex(mappings[28]);
                        break;
                    } else if (mappings[27] != -1) {
                        setSelectedIndex(mappings[27]);
                        break;
                    } else if (mappings[29] != -1) {
                        setSelectedIndex(mappings[29]);
                        break;
                    }
                    setSelectedIndex(indexAbove());
                    break;
                case 26:
                    if (mappings[29] != -1) {
                        setSelectedIndex(mappings[29]);
                        break;
                    } else if (mappings[28] != -1) {
                        setSelectedIndex(mappings[28]);
                        break;
                    } else if (mappings[27] != -1) {
                        setSelectedIndex(mappings[27]);
                        break;
                    }
                    setSelectedIndex(indexAbove());
                    break;
                case 27:
                case 28:
                case 29:
                    setSelectedIndex(indexAbove());
                    break;
            }
        } else if (session.isLegacyMenuEnabled()) {
            // In the legacy list, up moves only from the trailing entry of a busy player, back to
            // entry 0; every other up press is ignored.
            if (((BasePlayerScreen) session).isBusy() && session.hasTrailingItem() && getSelectedIndex() == getCount() - 1) {
                setSelectedIndex(0);
            }
        } else {
            super.moveUp();
        }
    }

    protected void moveDown() {
        if (session.hasInternalMenu() && hasParent()) {
            int[] indices = getSlotTypes();
            int[] mappings = getSlotItems();
            switch (indices[getSelectedIndex()]) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7: {
                    // The target is the button in the next slot, which for slot 7 is slot 8. It is
                    // rejected when its index divides evenly by session.getSpeedCount(): with a
                    // count of 4, button 8 leaves remainder 0 and is skipped, while button 6 is
                    // kept. A count of 0 throws ArithmeticException.
                    int targetIndex = mappings[indices[getSelectedIndex()] + 1];
                    if (targetIndex != -1 && targetIndex % session.getSpeedCount() == 0) {
                        targetIndex = -1;
                    }
                    if (targetIndex == -1) {
                        int defaultIndex = getDefaultIndex();
                        // The fallback mirrors moveUp: 27 then 28 in the normal layout, 28 then 27
                        // in the alternate one, then 29, 25, 24, 26, and last the wrapped next
                        // button.
                        int firstSlot = defaultIndex == 0 ? 27 : 28;
                        int secondSlot = defaultIndex == 0 ? 28 : 27;
                        if (mappings[firstSlot] != -1) {
                            targetIndex = mappings[firstSlot];
                        } else if (mappings[secondSlot] != -1) {
                            targetIndex = mappings[secondSlot];
                        } else if (mappings[29] != -1) {
                            targetIndex = mappings[29];
                        } else if (mappings[25] != -1) {
                            targetIndex = mappings[25];
                        } else if (mappings[24] != -1) {
                            targetIndex = mappings[24];
                        } else if (mappings[26] != -1) {
                            targetIndex = mappings[26];
                        } else {
                            targetIndex = indexBelow();
                        }
                    }
                    setSelectedIndex(targetIndex);
                    break;
                }
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15: {
                    String groupName = ((ArrowNavigationMenu) getModel()).getGroupName(getSelectedIndex());
                    int found = 0;
                    int slot = indices[getSelectedIndex()] + 1;
                    // Walks up to the nearest filled slot no higher than 15 and takes it only if
                    // the group matches, as moveUp does; the fallback tries row 27 to 29 from its
                    // far end, then row 24 to 26.
                    while (slot <= 15) {
                        int targetIndex = mappings[slot];
                        if (targetIndex == -1) {
                            slot++;
                            continue;
                        }
                        if (groupName.equals(((ArrowNavigationMenu) getModel()).getGroupName(targetIndex))) {
                            found = 1;
                            setSelectedIndex(targetIndex);
                        }
                        break;
                    }
                    if (found == 0) {
                        if (mappings[29] != -1) {
                            setSelectedIndex(mappings[29]);
                            break;
                        } else if (mappings[28] != -1) {
                            setSelectedIndex(mappings[28]);
                            break;
                        } else if (mappings[27] != -1) {
                            setSelectedIndex(mappings[27]);
                            break;
                        } else if (mappings[26] != -1) {
                            setSelectedIndex(mappings[26]);
                            break;
                        } else if (mappings[25] != -1) {
                            setSelectedIndex(mappings[25]);
                            break;
                        } else if (mappings[24] != -1) {
                            setSelectedIndex(mappings[24]);
                        }
                    }
                    break;
                }
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23: {
                    String groupName = ((ArrowNavigationMenu) getModel()).getGroupName(getSelectedIndex());
                    int found = 0;
                    int slot = indices[getSelectedIndex()] + 1;
                    // Same search as the case above, limited to slots 16 to 23.
                    while (slot <= 23) {
                        int targetIndex = mappings[slot];
                        if (targetIndex == -1) {
                            slot++;
                            continue;
                        }
                        if (groupName.equals(((ArrowNavigationMenu) getModel()).getGroupName(targetIndex))) {
                            found = 1;
                            setSelectedIndex(targetIndex);
                        }
                        break;
                    }
                    if (found == 0) {
                        if (mappings[29] != -1) {
                            setSelectedIndex(mappings[29]);
                            break;
                        } else if (mappings[28] != -1) {
                            setSelectedIndex(mappings[28]);
                            break;
                        } else if (mappings[27] != -1) {
                            setSelectedIndex(mappings[27]);
                            break;
                        } else if (mappings[26] != -1) {
                            setSelectedIndex(mappings[26]);
                            break;
                        } else if (mappings[25] != -1) {
                            setSelectedIndex(mappings[25]);
                            break;
                        } else if (mappings[24] != -1) {
                            setSelectedIndex(mappings[24]);
                        }
                    }
                    break;
                }
                case 24:
                case 25:
                case 26:
                    // From slots 24 to 26, down always goes to the wrapped next button.
                    indexBelow();
                    setSelectedIndex(indexBelow());
                    break;
                case 27:
                    // From slots 27 to 29, down tries the matching slot of row 24 to 26 (27 to 24,
                    // 28 to 25, 29 to 26), then the other slots of that row, then the wrapped next
                    // button.
                    if (mappings[24] != -1) {
                        setSelectedIndex(mappings[24]);
                        break;
                    } else if (mappings[25] != -1) {
                        setSelectedIndex(mappings[25]);
                        break;
                    } else if (mappings[26] != -1) {
                        setSelectedIndex(mappings[26]);
                        break;
                    }
                    setSelectedIndex(indexBelow());
                    break;
                case 28:
                    if (mappings[25] != -1) {
                        setSelectedIndex(mappings[25]);
                        break;
                    } else if (mappings[24] != -1) {
                        setSelectedIndex(mappings[24]);
                        break;
                    } else if (mappings[26] != -1) {
                        setSelectedIndex(mappings[26]);
                        break;
                    }
                    setSelectedIndex(indexBelow());
                    break;
                case 29:
                    if (mappings[26] != -1) {
                        setSelectedIndex(mappings[26]);
                        break;
                    } else if (mappings[25] != -1) {
                        setSelectedIndex(mappings[25]);
                        break;
                    } else if (mappings[24] != -1) {
                        setSelectedIndex(mappings[24]);
                        break;
                    }
                    setSelectedIndex(indexBelow());
                    break;
            }
        } else if (session.isLegacyMenuEnabled()) {
            // In the legacy list, down matters only while busy. It jumps to the trailing entry
            // when one exists and is not yet selected, and otherwise calls goBack.
            if (((BasePlayerScreen) session).isBusy()) {
                if (!session.hasTrailingItem() || getSelectedIndex() == getCount() - 1) {
                    ((BasePlayerScreen) session).goBack();
                } else {
                    setSelectedIndex(getCount() - 1);
                }
            }
        } else {
            super.moveDown();
        }
    }

    /**
     * In the legacy list, the pressed index is stored as rightSideMainMenuButton. While idle, with
     * the single menu active and a sub menu present, pressing the sub menu's special feature index
     * moves selection into the sub menu and skips the superclass. Any other index only highlights
     * entry 0 of the sub menu before the normal handling.
     */
    public void onItemSelected(int index) {
        if (session.isLegacyMenuEnabled()) {
            session.rightSideMainMenuButton = index;
            if (session.isSingleMenuActive() && session.subMenu != null && !((BasePlayerScreen) session).isBusy()) {
                if (((UniversalSubMenu) session.subMenu).getSpecialFeatureIndex() == index) {
                    ((BasePlayerScreen) session).changeSelection(session.subMenu, 0);
                    return;
                } else {
                    session.subMenu.getModel().highlightItem(0);
                }
            }
        }
        super.onItemSelected(index);
    }

    /**
     * Reports whether the grid tables are present, which is what switches the four moves to slot
     * navigation; it does not look at any parent node.
     */
    public boolean hasParent() {
        return secondaryIds != null;
    }

    /**
     * With the internal menu on, a busy player with getFlag140 clear starts on the button in slot
     * getRegister141 of the busy tables, which is -1 if that slot is empty. Otherwise it starts on
     * the first playable entry from findFirstSelectable.
     */
    public int getInitialIndex() {
        if (!session.hasInternalMenu()) {
            return super.getInitialIndex();
        } else if (((BasePlayerScreen) session).isBusy() && !GprRegisters.getFlag140()) {
            return isEnabledAt(GprRegisters.getRegister141());
        } else {
            return findFirstSelectable();
        }
    }

    /**
     * Returns the button in the given slot of the table for the current state, or -1 for an empty
     * slot; index must lie within that table.
     */
    public int isEnabledAt(int index) {
        return getSlotItems()[index];
    }

    /**
     * Reads the slot tables directly, with the enabled flag choosing the busy table regardless of
     * the player's current state.
     */
    public int pickSecondary(boolean enabled, int index) {
        if (enabled) {
            return secondaryEnabledIds[index];
        }
        return secondaryIds[index];
    }

    public int pickPrimary(boolean enabled, int index) {
        if (enabled) {
            return primaryEnabledIds[index];
        }
        return primaryIds[index];
    }

    /**
     * Sets the stored right-side button to -1, then refreshes the model and reapplies origin and
     * selection, in that order, before the superclass acts.
     */
    public void onSelectionAction(int index) {
        session.rightSideMainMenuButton = -1;
        getModel().refresh();
        ((BaseMenu) getModel()).setOrigin(originX, originY);
        ((BaseMenu) getModel()).setSelection(index);
        super.onSelectionAction(index);
    }

    /**
     * Does the same model update as onSelectionAction but leaves rightSideMainMenuButton
     * unchanged.
     */
    public void propagateSelection(int index) {
        getModel().refresh();
        ((BaseMenu) getModel()).setOrigin(originX, originY);
        ((BaseMenu) getModel()).setSelection(index);
        super.propagateSelection(index);
    }

    public void refreshParents() {
        // In the legacy list, each menu up the chain highlights its own selected entry, recursing
        // through getParent instead of calling the superclass; each parent must be a
        // UniversalMenu.
        if (session.isLegacyMenuEnabled()) {
            getModel().highlightItem(getSelectedIndex());
            if (getParent() != null) {
                ((UniversalMenu) getParent()).refreshParents();
                return;
            }
            return;
        }
        super.refreshParents();
    }

    public boolean isTitleVisible() {
        // The legacy list never shows a title.
        if (session.isLegacyMenuEnabled()) {
            return false;
        }
        return super.isTitleVisible();
    }

    /**
     * The slot of each button, from the table for the current (playing or idle) state.
     */
    protected int[] getSlotTypes() {
        return ((BasePlayerScreen) session).isBusy() ? primaryEnabledIds : primaryIds;
    }

    /**
     * The button of each slot, -1 for an empty slot, from the table for the current state.
     */
    protected int[] getSlotItems() {
        return ((BasePlayerScreen) session).isBusy() ? secondaryEnabledIds : secondaryIds;
    }

    /**
     * The button before the selected one, wrapping round.
     */
    protected int indexAbove() {
        return wrapIndex(getSelectedIndex(), -1);
    }

    /**
     * The button after the selected one, wrapping round.
     */
    protected int indexBelow() {
        return wrapIndex(getSelectedIndex(), 1);
    }

    /**
     * Returns 1 in the alternate layout and 0 otherwise; moveUp and moveDown read it only to
     * decide which row slot to try first.
     */
    protected int getDefaultIndex() {
        return session.isAlternateLayout() ? 1 : 0;
    }
}
