/*
 * Row of page entries for a chapter-style menu. Entries 0 to pageCount - 1 each stand for a page
 * of getSpeedCount() items, and the entry at index pageCount steps back. pageIndex remembers the
 * current page; setSelectedIndex, updatePage and onSelect keep it in step with the row's marked
 * item and tell the other panels through notifyOthers. Behaviour splits on xlet.isDiscOnlyMode().
 * In that mode, moves and color keys also update the handler's progress bar with the chapter time
 * of the selected page's first item. Otherwise, left and right set panel 0's chapter mode before
 * falling back.
 */
package unnamed;

public class PagedScreen extends NavigationMenu {

    public static int pageCount;
    protected int pageIndex;
    private int splitIndex;
    private boolean updating;

    public PagedScreen(UniversalMenuXlet controller, MenuView view) {
        super(controller, view);
        // Ceiling of profile over speed count: 23 and 5 give 4 + 1 = 5 pages, and 20 and 5 give 4.
        // A speed count of 0 throws ArithmeticException. The field is static, so each new instance
        // overwrites it for all.
        pageCount = controller.getPlayerProfile() / controller.getSpeedCount() + (controller.getPlayerProfile() % controller.getSpeedCount() != 0 ? 1 : 0);
        splitIndex = -1;
    }

    protected void initialize() {
        clickSound = null;
        focusSound = SoundIds.focus;
    }

    public void setEnabledState(boolean selected) {
        // updating stops onSelectionChanged from posting the focus sound while the selection is
        // forced here. With false, the selection moves to the page now playing.
        updating = true;
        setSelectedIndex(selected ? getSelectedIndex() : getCurrentPage());
        refreshModel();
        getModel().disableItem(getSelectedIndex());
        updating = false;
    }

    /**
     * Page of the current playback time, for example time 12 with speed count 5 gives page 2. This
     * holds only while the player is busy and the handler is vamMenu, or vamDetailMenu in
     * disc-only mode; otherwise it returns 0.
     */
    public int getCurrentPage() {
        if (getMenuHandler() != xlet.vamMenu && (getMenuHandler() != xlet.vamDetailMenu || !xlet.isDiscOnlyMode()) || !((ExtendedPlayer) xlet).isBusy()) {
            return 0;
        }
        return ((ExtendedPlayer) xlet).getCurrentTime() / xlet.getSpeedCount();
    }

    public void onItemSelected(int key) {
        if (key == pageCount) {
            ((ExtendedPlayer) xlet).goBack();
            return;
        }
        if (splitIndex != -1) {
            updatePage(key);
        } else {
            // In disc-only mode the page becomes its first item index, for example page 2 with
            // speed count 5 gives item 10. That index goes to panel 0, and to panel 2's children
            // when the handler has at least three panels, before the panels switch.
            if (xlet.isDiscOnlyMode()) {
                if (getMenuHandler().getPanelCount() >= 3) {
                    ((SelectionGroup) getMenuHandler().getPanel(2)).applyToChildren(getSelectedIndex() * xlet.getSpeedCount());
                }
                getMenuHandler().getPanel(0).setSelectedIfChanged(getSelectedIndex() * xlet.getSpeedCount());
                getMenuHandler().switchPanel(0, 3, 3);
            }
            return;
        }
    }

    private void updatePage(int key) {
        // A changed page clears the old page's mark and notifies the other panels with code 2.
        // Choosing the back entry keeps pageIndex and only re-marks the current page.
        if (key != pageIndex) {
            if (key != pageCount) {
                getModel().clearItem(pageIndex);
                pageIndex = key;
                getMenuHandler().notifyOthers(this, 2, pageIndex);
            } else {
                ((SelectableRow) getModel()).onItemSelected(pageIndex);
            }
        }
    }

    protected void onLeftFallback() {
        if (!xlet.isDiscOnlyMode()) {
            ((ChapterMenu) getMenuHandler().getPanel(0).getModel()).setChapterMode(false);
            super.onLeftFallback();
        }
    }

    protected void onRightFallback() {
        if (!xlet.isDiscOnlyMode()) {
            ((ChapterMenu) getMenuHandler().getPanel(0).getModel()).setChapterMode(true);
            super.onRightFallback();
        }
    }

    protected void onDownFallback() {
        if (xlet.isDiscOnlyMode()) {
            super.onDownFallback();
            ((PlaybackProgressBar) getMenuHandler().getModel()).updateProgress(xlet.getChapterTime(((ExtendedPlayer) xlet).getDuration(), getSelectedIndex() * xlet.getSpeedCount()));
        } else {
            // With a split, entries up to splitIndex form the first row and move down by
            // splitIndex + 1, so splitIndex 2 takes entry 1 to 4. With an odd count, the last
            // first-row entry moves by splitIndex only, so 5 entries take entry 2 to 4, the last
            // index.
            int index = getSelectedIndex();
            int size = getCount();
            if (index <= splitIndex) {
                if (size % 2 > 0 && index == splitIndex) {
                    setSelectedIndex(index + splitIndex);
                } else {
                    setSelectedIndex(index + splitIndex + 1);
                }
            }
        }
    }

    protected void onUpFallback() {
        if (xlet.isDiscOnlyMode()) {
            super.onUpFallback();
            ((PlaybackProgressBar) getMenuHandler().getModel()).updateProgress(xlet.getChapterTime(((ExtendedPlayer) xlet).getDuration(), getSelectedIndex() * xlet.getSpeedCount()));
        } else {
            // Moves up by splitIndex + 1, the reverse of moving down: with splitIndex 2, entry 4
            // returns to 1.
            int index = getSelectedIndex();
            if (index >= splitIndex && index < (splitIndex + 1) * 2) {
                setSelectedIndex(index - splitIndex - 1);
            }
        }
    }

    public void onSelect(int scene, int index) {
        if (scene != 1 && scene != 3) {
            return;
        }
        // Maps an item index to its page, for example item 12 with speed count 5 is page 2.
        int newIndex = index / xlet.getSpeedCount();
        SelectableRow view = (SelectableRow) getModel();
        ChaptersMenu current = (ChaptersMenu) getMenuHandler();
        // Already on that page: only a running transition needs the mark redone.
        if (newIndex == getSelectedIndex()) {
            if (current.isTransitioning()) {
                view.clearItem(pageIndex);
                selectPage(getSelectedIndex());
                view.onItemSelected(pageIndex);
            }
            return;
        }
        view.clearItem(pageIndex);
        // During a transition the selection stays where it is, but pageIndex still follows the new
        // page.
        if (!current.isTransitioning()) {
            selectPage(newIndex);
        } else {
            selectPage(getSelectedIndex());
        }
        pageIndex = newIndex;
        if (getSelectedIndex() != pageCount) {
            view.onItemSelected(getSelectedIndex());
        } else {
            view.onItemSelected(pageIndex);
        }
    }

    /**
     * Selects the page entry without the page bookkeeping of setSelectedIndex; the caller keeps
     * pageIndex.
     */
    private void selectPage(int index) {
        super.setSelectedIndex(index);
    }

    /**
     * Unlike selectPage, this keeps pageIndex in step. Without a split, moving to a page entry
     * makes it the page and notifies the others, while moving to the back entry keeps pageIndex
     * and re-marks it. With a split, only the re-mark happens.
     */
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
        if (splitIndex == -1) {
            if (index != pageIndex) {
                if (index != pageCount) {
                    getModel().clearItem(pageIndex);
                    pageIndex = index;
                    getMenuHandler().notifyOthers(this, 2, pageIndex);
                } else {
                    ((SelectableRow) getModel()).onItemSelected(pageIndex);
                }
            }
        } else if (index != pageIndex) {
            ((SelectableRow) getModel()).onItemSelected(pageIndex);
        }
    }

    public void onRangeChanged(int change, int axis) {
        super.onRangeChanged(change, axis);
        if (((ChaptersMenu) getMenuHandler()).isTransitioning() && getSelectedIndex() == pageCount) {
            ((SelectableRow) getModel()).onItemSelected(pageIndex);
        }
    }

    /**
     * Re-marks pageIndex after focus leaves, so the current page stays shown as marked.
     */
    public void onLeave() {
        super.onLeave();
        ((SelectableRow) getModel()).onItemSelected(pageIndex);
    }

    /**
     * In disc-only mode, up is allowed only from the first entry and down only from the last.
     * Otherwise both are always true with no split, and with a split they depend on which row
     * holds the entry.
     */
    public boolean canUp() {
        if (xlet.isDiscOnlyMode()) {
            return getSelectedIndex() == 0;
        }
        int i = getSelectedIndex();
        return splitIndex == -1 || i >= 0 && i <= splitIndex || i >= (splitIndex + 1) * 2 && i <= pageCount;
    }

    public boolean canDown() {
        if (xlet.isDiscOnlyMode()) {
            return getSelectedIndex() == getCount() - 1;
        }
        int i = getSelectedIndex();
        return splitIndex == -1 || i >= splitIndex + 1 && i <= pageCount;
    }

    public boolean canLeft() {
        return xlet.isDiscOnlyMode() || getSelectedIndex() == 0;
    }

    public boolean canRight() {
        return xlet.isDiscOnlyMode() || getSelectedIndex() == getCount() - 1;
    }

    public void onKeyYellow() {
        if (!xlet.isDiscOnlyMode()) {
            if (getMenuHandler() == xlet.vamDetailMenu) {
                updateFocusSound();
            }
            setSelectedIndex(0);
        } else {
            super.onKeyYellow();
            ((PlaybackProgressBar) getMenuHandler().getModel()).updateProgress(xlet.getChapterTime(((ExtendedPlayer) xlet).getDuration(), getSelectedIndex() * xlet.getSpeedCount()));
        }
    }

    public void onKeyBlue() {
        if (!xlet.isDiscOnlyMode()) {
            setSelectedIndex(getCount() - 1);
        } else {
            // focusSound is set to null around the reselect, so any updateFocusSound that runs
            // meanwhile posts null instead of the focus sound; it is restored right after.
            focusSound = null;
            setSelectedIndex(pageIndex);
            ((PlaybackProgressBar) getMenuHandler().getModel()).updateProgress(xlet.getChapterTime(((ExtendedPlayer) xlet).getDuration(), getSelectedIndex() * xlet.getSpeedCount()));
            focusSound = SoundIds.focus;
            super.onKeyBlue();
        }
    }

    public void onKeyRed() {
        if (!xlet.isDiscOnlyMode()) {
            focusSound = null;
            setSelectedIndex(pageIndex);
            focusSound = SoundIds.focus;
            super.onKeyRed();
        } else {
            if (getMenuHandler() == xlet.vamDetailMenu) {
                updateFocusSound();
            }
            setSelectedIndex(0);
            ((PlaybackProgressBar) getMenuHandler().getModel()).updateProgress(xlet.getChapterTime(((ExtendedPlayer) xlet).getDuration(), getSelectedIndex() * xlet.getSpeedCount()));
        }
    }

    public void onKeyGreen() {
        if (!xlet.isDiscOnlyMode()) {
            super.onKeyGreen();
        } else {
            setSelectedIndex(getCount() - 1);
            ((PlaybackProgressBar) getMenuHandler().getModel()).updateProgress(xlet.getChapterTime(((ExtendedPlayer) xlet).getDuration(), getSelectedIndex() * xlet.getSpeedCount()));
        }
    }

    public boolean isDisabled(int key) {
        return true;
    }

    public void reset() {
        updatePage(0);
    }

    protected void onSelectionChanged(int oldIndex, int newIndex) {
        getModel().moveItem(oldIndex, newIndex);
        // The sound plays only for a real move, and not during setEnabledState.
        if (oldIndex != newIndex && !updating) {
            updateFocusSound();
        }
    }

    protected void updateFocusSound() {
        xlet.runPostAction(focusSound);
    }
}
