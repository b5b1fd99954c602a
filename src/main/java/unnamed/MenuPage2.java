/*
 * Menu page listing bookmarks in pages, with play and delete slots under page buttons and a state
 * selector at index 12. Arrow keys move focus through fixed index tables, and performAction
 * dispatches on the focused index. The bookmark and page queries all go through the model cast to
 * BookmarkScenesPage. currentState holds the selector position; setState and cycleState keep it
 * off unavailable states, and executeState carries it out against the player.
 */
package unnamed;

public class MenuPage2 extends UniversalMenu implements ProgressListener2 {

    /**
     * Selector position; executeState acts on values 0 to 3, and cycleState wraps it over the
     * model's slot count.
     */
    protected int currentState;

    public MenuPage2(UniversalMenuXlet xlet, MenuNode parent, MenuView view) {
        super(xlet, parent, view);
    }

    public int getInitialFocus() {
        if (hasBookmarks()) {
            return 4;
        }
        ((BookmarkScenesPage) getModel()).setSelectedSlot(this.currentState, 0);
        this.currentState = 0;
        return 12;
    }

    public void onResult(int index) {
        ((BookmarkScenesPage) getModel()).refreshPage();
        // -1 means there is no bookmark to show. Otherwise the page holding the bookmark is shown
        // and its play slot is focused, e.g. slot 2 gives index 6.
        if (index != -1) {
            ((BookmarkScenesPage) getModel()).setReversed(true);
            showPage(getPageOf(index));
            setSelectedIndex(4 + getSlotOf(index));
        }
    }

    public void onDone() {
        ((BookmarkScenesPage) getModel()).refreshPage();
    }

    public void propagateSelection(int index) {
        // Walks up first: the parent selects this page's entry and repeats the same step with its
        // own parent, so the whole chain points at this page.
        if (getParent() != null) {
            int selectedListIndex = ((UniversalMenu) getParent()).getIndexFor(this);
            getParent().setSelectedIfChanged(selectedListIndex);
            getParent().propagateSelection(selectedListIndex);
        }
        // The model is changed in one of three ways: the normal selection action when this page is
        // current, select and clear when the current item is collapsible, and otherwise a click
        // sound and hide.
        if (((ExtendedPlayer) xlet).getCurrentItem() == this) {
            super.onSelectionAction(index);
        } else if (((UniversalMenu) ((ExtendedPlayer) xlet).getCurrentItem()).isCollapsible()) {
            getModel().selectItem(index);
            getModel().clearItem(index);
        } else {
            playClickSound();
            getModel().hideItem(index);
        }
    }

    public void onSelectionAction(int index) {
        ((BookmarkScenesPage) getModel()).setPage(0);
        super.onSelectionAction(index);
    }

    public void refreshParents() {
        // Highlights this page's own selection before asking the parents to refresh theirs.
        getModel().highlightItem(getSelectedIndex());
        if (getParent() != null) {
            ((UniversalMenu) getParent()).refreshParents();
        }
    }

    // 0-3: page buttons, 4-7: play a bookmark, 8-11: delete a bookmark, 12: state selector
    public void performAction(int x) {
        // Delete slots pass the play slot above them (8 gives 4), so both rows resolve the same
        // bookmark through getBookmarkIndex.
        switch (x) {
            case 0:
                showFirstPage();
                return;
            case 1:
                showPreviousPage();
                return;
            case 2:
                showNextPage();
                return;
            case 3:
                showLastPage();
                return;
            case 4:
                playBookmark(4);
                return;
            case 5:
                playBookmark(5);
                return;
            case 6:
                playBookmark(6);
                return;
            case 7:
                playBookmark(7);
                return;
            case 8:
                deleteBookmark(4);
                return;
            case 9:
                deleteBookmark(5);
                return;
            case 10:
                deleteBookmark(6);
                return;
            case 11:
                deleteBookmark(7);
                return;
            case 12:
                executeCurrentState();
                return;
            default:
                return;
        }
    }

    public boolean isTitleVisible() {
        return false;
    }

    private void playBookmark(int index) {
        int bookmarkIndex = getBookmarkIndex(index);
        // When hasBookmark is true the menu screen seeks to the in time; otherwise it plays a
        // chain built from the in and out timecodes, together with the bookmark index.
        if (hasBookmark(bookmarkIndex)) {
            xlet.getMenuScreen().seekToTime(getInTime(bookmarkIndex));
        } else {
            xlet.getMenuScreen().playPlaylistChain(new int[]{getInTimeCode(bookmarkIndex), getOutTimeCode(bookmarkIndex)}, bookmarkIndex);
        }
    }

    private void executeCurrentState() {
        executeState(currentState);
    }

    public void executeState(int x) {
        switch (x) {
            case 0:
                // State 0: while playing or paused, reset and tell the feature playback screen;
                // otherwise stop the player.
                if (xlet.isPlaying() || xlet.isPaused()) {
                    ((ExtendedPlayer) xlet).reset();
                    ((FeaturePlaybackScreen) ((PlaybackController) (((ExtendedPlayer) xlet).getPlayer())).getView()).onResetScreen();
                } else {
                    ((ExtendedPlayer) xlet).stopPlayer();
                }
                return;
            case 1:
                // State 1: reset only when not busy and a selection exists, then always play
                // backward.
                if ((!xlet.isBusy()) && xlet.hasSelection()) {
                    ((ExtendedPlayer) xlet).reset();
                }
                xlet.playBackward();
                return;
            case 2:
                DiscSettings.setCurrentTitle(TitleInfo.getCurrentTitle());
                return;
            case 3:
                // State 3 opens specialMenu over the current screen only when paused with a fourth
                // panel, adds the current title when not paused, and does nothing when paused
                // without the panel.
                if (xlet.isPaused() && xlet.isFourthPanelAvailable()) {
                    xlet.openOverCurrent(xlet.specialMenu);
                } else if (!xlet.isPaused()) {
                    xlet.addToPlaylist(TitleInfo.getCurrentTitle());
                }
                return;
            default:
                return;
        }
    }

    private void deleteBookmark(int index) {
        int bookmarkIndex = getBookmarkIndex(index);
        // Computed before the mark is removed, because removing changes the bookmark count.
        boolean wasLast = bookmarkIndex == getBookmarkCount() - 1;
        xlet.getActivePlayer().remove(bookmarkIndex);
        // With no bookmarks left, focus goes to the selector at state 0. After removing the last
        // bookmark, focus moves one slot back; otherwise it stays, where the next bookmark now
        // appears.
        if (!(hasBookmarks())) {
            setState(0);
        } else if (wasLast) {
            setSelectedIndex(previousSlot(index));
        } else {
            setSelectedIndex(index);
        }
    }

    private int previousSlot(int index) {
        // Steps one play slot back with wrap-around. With 4 items per page, index 6 gives 4 + (2 +
        // 3) % 4 = 5, and index 4 gives 4 + 3 % 4 = 7.
        return 4 + ((index - 4 + getItemsPerPage() - 1) % getItemsPerPage());
    }

    protected void moveUp() {
        // Delete slots go to the play slot above. The selector goes to the first play slot only
        // when bookmarks exist; any other index keeps focus.
        switch (getSelectedIndex()) {
            case 8:
                setSelectedIndex(4);
                return;
            case 9:
                setSelectedIndex(5);
                return;
            case 10:
                setSelectedIndex(6);
                return;
            case 11:
                setSelectedIndex(7);
                return;
            case 12:
                if (hasBookmarks()) {
                    setSelectedIndex(4);
                    return;
                }
                return;
            default:
                return;
        }
    }

    protected void moveDown() {
        // Page buttons 0 and 1 drop to state 0, and 2 and 3 to state 3. Play slots go to the
        // delete slot below. Delete slots 8 to 11 go to states 0 to 3 by column, and the selector
        // resets the player.
        switch (getSelectedIndex()) {
            case 0:
                setState(0);
                return;
            case 1:
                setState(0);
                return;
            case 2:
                setState(3);
                return;
            case 3:
                setState(3);
                return;
            case 4:
                setSelectedIndex(8);
                return;
            case 5:
                setSelectedIndex(9);
                return;
            case 6:
                setSelectedIndex(10);
                return;
            case 7:
                setSelectedIndex(11);
                return;
            case 8:
                setState(0);
                return;
            case 9:
                setState(1);
                return;
            case 10:
                setState(2);
                return;
            case 11:
                setState(3);
                return;
            case 12:
                ((ExtendedPlayer) xlet).reset();
                return;
            default:
                return;
        }
    }

    /**
     * Unavailable states fall back to 2: state 1 without a resume point, and state 3 while paused
     * without a fourth panel (as in MenuButtonPanel). Focus always ends on the selector.
     */
    protected void setState(int newState) {
        if (newState == 1) {
            if (xlet.getMenuScreen().getView().isUnset()) {
                newState = 2;
            }
        }
        if (newState == 3) {
            if (xlet.isPaused() && !xlet.isFourthPanelAvailable()) {
                newState = 2;
            }
        }
        this.currentState = newState;
        ((BookmarkScenesPage) getModel()).setSelected(this.currentState);
        setSelectedIndex(12);
    }

    protected void moveLeft() {
        // Moving left from the first column (4 or 8) goes to button 1 unless this is the first
        // page. Delete slots 9 to 11 move to the play slot one column left, not to a delete slot.
        // Button 0 has no left move.
        switch (getSelectedIndex()) {
            case 1:
                setSelectedIndex(0);
                return;
            case 2:
                setSelectedIndex(4 + getLastIndexOnPage());
                return;
            case 3:
                setSelectedIndex(2);
                return;
            case 4:
                focusPreviousPage();
                return;
            case 5:
                setSelectedIndex(4);
                return;
            case 6:
                setSelectedIndex(5);
                return;
            case 7:
                setSelectedIndex(6);
                return;
            case 8:
                focusPreviousPage();
                return;
            case 9:
                setSelectedIndex(4);
                return;
            case 10:
                setSelectedIndex(5);
                return;
            case 11:
                setSelectedIndex(6);
                return;
            case 12:
                selectPreviousState();
                return;
            default:
                return;
        }
    }

    protected void moveRight() {
        // Play and delete slots move to the next play slot when it exists. From the last column,
        // or when the next slot is empty, focus goes to button 2 unless this is the first page.
        // Button 3 has no right move.
        switch (getSelectedIndex()) {
            case 0:
                setSelectedIndex(1);
                return;
            case 1:
                setSelectedIndex(4);
                return;
            case 2:
                setSelectedIndex(3);
                return;
            case 4:
                focusIfPresent(5);
                return;
            case 5:
                focusIfPresent(6);
                return;
            case 6:
                focusIfPresent(7);
                return;
            case 7:
                if (!isFirstPage()) {
                    setSelectedIndex(2);
                    return;
                }
                return;
            case 8:
                focusIfPresent(5);
                return;
            case 9:
                focusIfPresent(6);
                return;
            case 10:
                focusIfPresent(7);
                return;
            case 11:
                if (!isFirstPage()) {
                    setSelectedIndex(2);
                    return;
                }
                return;
            case 12:
                selectNextState();
                return;
            default:
                return;
        }
    }

    private void focusIfPresent(int newState) {
        // newState is a focus index here, 4 to 7, not a selector state.
        if (hasItemAt(newState)) {
            setSelectedIndex(newState);
        } else if (!isFirstPage()) {
            setSelectedIndex(2);
        }
    }

    protected void focusPreviousPage() {
        if (!isFirstPage()) {
            setSelectedIndex(1);
        }
    }

    protected void selectPreviousState() {
        cycleState(-1);
    }

    protected void cycleState(int step) {
        int previousState = this.currentState;
        int slotNum = ((BookmarkScenesPage) getModel()).getSlotCount();
        // Wraps in both directions: with 4 slots, state 0 and step -1 give (0 - 1 + 4) % 4 = 3.
        this.currentState = (((this.currentState + step) + slotNum) % slotNum);
        // Without a resume point, state 1 is skipped in the direction of travel, giving 0 going
        // back and 2 going forward.
        if (xlet.getMenuScreen().getView().isUnset() && this.currentState == 1) {
            if (step == -1) {
                this.currentState--;
            } else {
                this.currentState++;
            }
        } else if (xlet.isPaused() && !xlet.isFourthPanelAvailable() && this.currentState == 3) {
            if (step == -1) {
                this.currentState = 2;
            } else {
                this.currentState = 0;
            }
        }
        ((BookmarkScenesPage) getModel()).setSelectedSlot(previousState, this.currentState);
    }

    protected void selectNextState() {
        cycleState(1);
    }

    public boolean hasBookmarks() {
        return ((BookmarkScenesPage) getModel()).hasBookmarks();
    }

    public int getLastIndexOnPage() {
        return ((BookmarkScenesPage) getModel()).getLastIndexOnPage();
    }

    public int getPage() {
        return ((BookmarkScenesPage) getModel()).getPage();
    }

    public int getLastPage() {
        return ((BookmarkScenesPage) getModel()).getLastPage();
    }

    public boolean isAtEnd() {
        return ((BookmarkScenesPage) getModel()).isAtEnd();
    }

    public boolean isAtStart() {
        return ((BookmarkScenesPage) getModel()).isAtStart();
    }

    public boolean hasItemAt(int index) {
        // Focus indexes 4 to 7 map to page-relative slots 0 to 3.
        return ((BookmarkScenesPage) getModel()).isItemOnPage(index - 4);
    }

    protected void showFirstPage() {
        ((BookmarkScenesPage) getModel()).setReversed(false);
        showPage(0);
        setSelectedIndex(4);
    }

    protected void showNextPage() {
        ((BookmarkScenesPage) getModel()).setReversed(true);
        // The next page after the end wraps to page 0.
        if (isAtEnd()) {
            showPage(0);
        } else {
            showPage(getPage() + 1);
        }
        setSelectedIndex(4);
    }

    private void showPage(int pageIndex) {
        BookmarkScenesPage page = (BookmarkScenesPage) getModel();
        int currentPage = page.getPage();
        // Showing the current page again changes nothing; otherwise the model swaps from the old
        // page to the new one before recording it.
        if (pageIndex == currentPage) {
            return;
        }
        page.swapPages(currentPage, pageIndex);
        page.setPage(pageIndex);
    }

    protected void showPreviousPage() {
        ((BookmarkScenesPage) getModel()).setReversed(false);
        // The previous page before the start wraps to the last page, and focus goes to its last
        // filled slot.
        if (isAtStart()) {
            showPage(getLastPage());
        } else {
            showPage(getPage() - 1);
        }
        setSelectedIndex(4 + getLastIndexOnPage());
    }

    protected void showLastPage() {
        ((BookmarkScenesPage) getModel()).setReversed(true);
        showPage(getLastPage());
        setSelectedIndex(4 + getLastIndexOnPage());
    }

    protected int getBookmarkIndex(int index) {
        // Focus index 5 is page slot 1, which the model turns into an absolute bookmark index for
        // the current page.
        return ((BookmarkScenesPage) getModel()).toAbsoluteIndex(index - 4);
    }

    protected int getBookmarkCount() {
        return ((BookmarkScenesPage) getModel()).getBookmarkCount();
    }

    protected int getItemsPerPage() {
        return ((BookmarkScenesPage) getModel()).getItemsPerPage();
    }

    protected boolean hasBookmark(int num) {
        return ((BookmarkScenesPage) getModel()).hasBookmark(num);
    }

    protected boolean isFirstPage() {
        return ((BookmarkScenesPage) getModel()).isFirstPage();
    }

    protected long getInTime(int num) {
        return ((BookmarkScenesPage) getModel()).getInTime(num);
    }

    protected int getPageOf(int num) {
        return ((BookmarkScenesPage) getModel()).getPageOf(num);
    }

    protected int getSlotOf(int num) {
        return ((BookmarkScenesPage) getModel()).getSlotOf(num);
    }

    protected int getInTimeCode(int num) {
        return ActionCode.toTimecode(getInTime(num));
    }

    protected int getOutTimeCode(int num) {
        return ActionCode.toTimecode(((BookmarkScenesPage) getModel()).getOutTime(num));
    }

    protected int getMarkType(int num) {
        return ((BookmarkScenesPage) getModel()).getMarkType(num);
    }

}
