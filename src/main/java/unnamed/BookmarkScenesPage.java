/*
 * Shows the active player's bookmarks four to a page, binding their in and out times to icon slots
 * 1-4. Slots 5-8 are used only while swapPages scrolls another page into view. The page field
 * times four gives the absolute bookmark index of slot 0, and refreshSlots, bindBookmarkSlot and
 * clearBookmarkSlot fill or blank the glyphs from that index. Key and focus events go through
 * onKeyAction, which updates the chosen button's value, the dashboard selection, the one visible
 * delete button and the dashboard progress. onActivate starts the dashboard's refresh and onHide
 * stops it.
 */
package unnamed;

/**
 * My Scenes bookmark screen.
 */
public class BookmarkScenesPage extends BaseMenu
{
    private PlaybackScreen bookmarkCtl;
    private Paginator scrollCtl;
    protected LayeredGlyph prevPageBar;
    protected LayeredGlyph nextPageBar;
    /**
     * Zero-based page number; slot s on this page shows bookmark page * 4 + s.
     */
    private int page;
    /**
     * Index into buttons that getButton(12) returns; set by setSelectedSlot and setSelected.
     */
    private int selectedSlot;
    protected boolean reversed;
    protected String[] buttonNames;
    protected MenuItem[] buttons;
    /**
     * Holds one value, the previous-page bar's x at construction, which swapPages uses as the home
     * position for both bars.
     */
    int[] itemIndexes;

    /**
     * The bookmark slots are the icons "myScenes_bookmarkIcon1" to "8": slots 1-4 lie in the
     * previous-page bar, 5-8 in the next-page bar. Button code 12 stands for the dashboard's
     * buttons.
     *
     * @param bookmarkCtl the dashboard shown with the bookmarks
     * @param scrollCtl slides the two bars one page on (forward) or back
     */
    public BookmarkScenesPage(UniversalMenuXlet xlet, ContentSource source, int layoutIndex, int transitionsIndex,
            PlaybackScreen bookmarkCtl, Paginator scrollCtl)
    {
        super(xlet, source, layoutIndex, transitionsIndex);
        this.bookmarkCtl = bookmarkCtl;
        this.scrollCtl = scrollCtl;
        this.buttons = bookmarkCtl.getGlyphs();
        // Names follow the order of items, so findButtonSlot can index buttonNames by item code;
        // any code passed to onKeyAction must therefore be a valid index here.
        this.buttonNames = new String[items.length];
        for(int i = 0; i < items.length; i++)
        {
            this.buttonNames[i] = itemSet.nameOf(items[i]);
        }
        this.prevPageBar = (LayeredGlyph) parentOf(findElement( "myScenes_bookmarkIcon1" ));
        this.nextPageBar = (LayeredGlyph) parentOf(findElement( "myScenes_bookmarkIcon5" ));
        this.itemIndexes = new int[]{ prevPageBar.getLeft() };
    }

    /**
     * Controls
     */

    public void selectEntry(int slot)
    {
        dispatch( actions.selectPanel( 10,( MenuItem )getButton( slot ), findElement( "" ), null));
    }

    /*
     * Actions: structure
     */

    public void refreshPage()
    {
        // Clamps the page to the last one: 9 bookmarks give last page 2, so page 3 becomes 2.
        // setPage runs in both branches, so the scroll arrows are always refreshed.
        if( page > getLastPage() )
        {
            setPage( getLastPage() );
        }
        else
        {
            setPage( getPage() );
        }

        refreshSlots( 0, page * 4);
        bookmarkCtl.updateProgress();
    }

    public int getSelectionIndex()
    {
        return bookmarkCtl.getItemCount();
    }

    /**
     * Actions: control
     */
    public void setSelectedSlot( int slot, int animation)
    {
        bookmarkCtl.moveItem(slot, animation);
        selectedSlot = slot;
    }

    public boolean hasBookmark(int absoluteBookmarkIndex)
    {
        // The count test comes first, so isValid is only asked about indexes below the count.
        return absoluteBookmarkIndex < xlet.getActivePlayer().getCount() && xlet.getActivePlayer().isValid(absoluteBookmarkIndex);
    }

    public long getInTime(int absoluteBookmarkIndex)
    {
        return xlet.getActivePlayer().getStart(absoluteBookmarkIndex);
    }

    public long getOutTime(int absoluteBookmarkIndex)
    {
        return xlet.getActivePlayer().getEnd(absoluteBookmarkIndex);
    }

    public int getLastIndexOnPage()
    {
        // With 9 bookmarks, page 0 gives min(4, 9) - 1 = 3 and page 2 gives min(4, 1) - 1 = 0; a
        // page past the end gives a negative value.
        return Math.min(4, xlet.getActivePlayer().getCount() - page * 4)
                - 1;
    }

    public boolean isItemOnPage(int bookmarkIndex)
    {
        return toAbsoluteIndex(bookmarkIndex) < xlet.getActivePlayer().getCount();
    }

    public int toAbsoluteIndex(int bookmarkIndex)
    {
        return page * 4 + bookmarkIndex;
    }

    public int getMarkType(int absoluteBookmarkIndex)
    {
        return xlet.getActivePlayer().getMarkType(absoluteBookmarkIndex);
    }

    public int getBookmarkCount()
    {
        return xlet.getActivePlayer().getCount();
    }

    public int getItemsPerPage()
    {
        return 4;
    }

    /**
     * The number of dashboard buttons, the states button code 12 steps through.
     */
    public int getSlotCount()
    {
        return buttons.length;
    }

    /**
     * For example, index 9 lies on page 2 (9 / 4) in slot 1 (9 % 4).
     */
    public int getPageOf(int absoluteBookmarkIndex)
    {
        return absoluteBookmarkIndex / 4;
    }

    public int getSlotOf(int absoluteBookmarkIndex)
    {
        return absoluteBookmarkIndex % 4;
    }

    public boolean hasBookmarks()
    {
        return xlet.getActivePlayer().getCount() > 0;
    }

    /**
     * Presentation hooks
     */
    public void setActive(boolean animating)
    {
        super.setActive(animating);

        bookmarkCtl.setActive(animating);

        // Every delete button and the next-page bar start hidden; only swapPages shows the bar
        // again.
        for(int i = 0; i < 4; ++i)
        {
            findElement( "myScenes_bookmarkDelete" + ( i + 1 )).setOpacity(0);
        }

        nextPageBar.setVisible(false);
    }

    public void onHide(int reason)
    {
        super.onHide(reason);

        bookmarkCtl.stopRefresh();
    }


    public void onActivate(int reason)
    {
        bookmarkCtl.startRefresh();

        setActive(true);

        super.onActivate(reason);
    }

    public void onPageEnter(int reason)
    {
        refreshSlots( 0, page * 4);

        super.onPageEnter(reason);
    }

    public void hideBackground(int animation)
    {
        findElement( "background" ).setVisible(false);
    }

    public void showBackground(int animation)
    {
        findElement( "background" ).setVisible(true);
    }

    /**
     * Actions
     */

    protected void onKeyAction(int itemCode, int index)
    {
        updateItemSlot(itemCode, index);

        // For code 12, index 0 clears the dashboard selection (-1) and any other index selects the
        // dashboard button at selectedSlot.
        if(itemCode == 12)
        {
            if (index == 0)
            {
                bookmarkCtl.setSelection(-1);
            }
            else
            {
                bookmarkCtl.setSelection(selectedSlot);
            }
        }

        // Runs for every code, so focus leaving a bookmark slot hides all delete buttons and sets
        // the progress to -1.
        updateBookmarkButtons(itemCode);
    }

    public void setSelected(int selected)
    {
        this.selectedSlot = selected;
    }

    protected void updateItemSlot(int itemCode, int index)
    {
        if (getButton(itemCode) != null)
        {
            getButton(itemCode).setValue(index);
        }
    }

    public Selectable getButton(int buttonCode)
    {
        if(buttonCode == 12)
        {
            return (Selectable) buttons[selectedSlot];
        }
        return super.getButton(buttonCode);
    }

    protected void layoutButtons()
    {
        // no-op
    }

    protected void onSlotFocus(int slot)
    {
        // no-op
    }

    public String getGroupName(int index)
    {
        return "group";
    }

    public void swapPages(int sourcePage, int destinationPage)
    {
        // The next-page bar sits 502 to the right of the previous-page bar, so the two bars form
        // one strip for the scroll animation.
        nextPageBar.setVisible(true);

        prevPageBar.setX(itemIndexes[0]);
        nextPageBar.setX(itemIndexes[0] + 502);

        // When reversed, the source goes in slots 0-3 and the destination in 4-7, then it scrolls
        // forward. Otherwise the halves swap and it scrolls backward.
        if(reversed)
        {
            refreshSlots(0, sourcePage * 4);
            refreshSlots(4, destinationPage * 4);

            scrollCtl.prepareForward();
            dispatch( scrollCtl );
        }
        else
        {
            refreshSlots(0, destinationPage * 4);
            refreshSlots(4, sourcePage * 4);

            scrollCtl.prepareBackward();
            dispatch( scrollCtl );
        }

        // Runs after the animation is queued, so slots 0-3 end up bound to the destination page.
        refreshSlots(0, destinationPage * 4);
        prevPageBar.setX(itemIndexes[0]);
        nextPageBar.setX(itemIndexes[0] + 502);
    }

    /**
     * Fills four consecutive slots from slot, binding those whose index is below the count and
     * clearing the rest. With 6 bookmarks, refreshSlots(4, 4) binds slots 4 and 5 to bookmarks 4
     * and 5 and clears slots 6 and 7.
     */
    protected void refreshSlots(int slot, int absoluteBookmarkIndex)
    {
        for(int i = 0; i < 4; i++)
        {
            if(absoluteBookmarkIndex + i < xlet.getActivePlayer().getCount())
            {
                bindBookmarkSlot(slot + i, absoluteBookmarkIndex + i);
            }
            else
            {
                clearBookmarkSlot(slot + i);
            }
        }
    }

    public void onFocusMove(int slot, int animation)
    {
        // The first argument is handled as an item code with index 0 and the second as one with
        // index 1.
        onKeyAction(slot, 0);
        onKeyAction(animation, 1);
    }



    public int getPage()
    {
        return page;
    }

    public void setPage(int page)
    {
        this.page = page;

        // All four scroll arrows depend on isFirstPage, that is, on whether every bookmark fits on
        // one page, not on which page is shown.
        findElement( "myScenes_scrollLeft" ).setOpacity(isFirstPage() ? 0 : 100);
        findElement( "myScenes_scrollBeginning" ).setOpacity(isFirstPage() ? 0 : 100);
        findElement( "myScenes_scrollRight" ).setOpacity(isFirstPage() ? 0 : 100);
        findElement( "myScenes_scrollEnd" ).setOpacity(isFirstPage() ? 0 : 100);
    }

    public boolean isFirstPage()
    {
        // True when there are four bookmarks or fewer, including none.
        return xlet.getActivePlayer().getCount() <= 4;
    }

    public boolean isAtStart()
    {
        return page == 0;
    }

    public boolean isAtEnd()
    {
        return page == getLastPage();
    }

    public int getLastPage()
    {
        // 8 bookmarks give 7 / 4 = 1 and 9 give 2; with none, -1 / 4 truncates to 0 in Java, so
        // the last page is 0.
        return (xlet.getActivePlayer().getCount() - 1) / 4;
    }

    private void updateBookmarkButtons(int itemCode)
    {
        // Exactly one delete button, at the focused bookmark slot, is made opaque; with -1 all
        // four are hidden.
        int buttonIndex = findButtonSlot(itemCode);
        for(int i = 0; i < 4; ++i)
        {
            setDeleteButton(i, buttonIndex == i ? 100 : 0);
        }

        if(buttonIndex == -1)
        {
            bookmarkCtl.setProgress(-1);
        }
        else
        {
            // Progress shows the chapter of the focused bookmark on the current page.
            bookmarkCtl.setProgress(xlet.getActivePlayer().getChapterNumber(page * 4 + buttonIndex));
        }
    }

    private int findButtonSlot(int itemCode)
    {
        // Icon and delete button names 1-4 map to slots 0-3; every other name, such as icons 5-8,
        // gives -1.
        String buttonName = buttonNames[itemCode];
        if(buttonName.equals( "myScenes_bookmarkIcon1" ) || buttonName.equals( "myScenes_bookmarkDelete1") )
        {
            return 0;
        }
        else if(buttonName.equals( "myScenes_bookmarkIcon2") || buttonName.equals( "myScenes_bookmarkDelete2"))
        {
            return 1;
        }
        else if(buttonName.equals( "myScenes_bookmarkIcon3") || buttonName.equals( "myScenes_bookmarkDelete3"))
        {
            return 2;
        }
        else if(buttonName.equals( "myScenes_bookmarkIcon4") || buttonName.equals( "myScenes_bookmarkDelete4"))
        {
            return 3;
        }
        return -1;
    }

    private void setDeleteButton(int i, int z)
    {
        findElement( "myScenes_bookmarkDelete" + ( i + 1 )).setOpacity(z);
    }

    /**
     * Visual elements
     */
    protected void bindBookmarkSlot(int slot, int absoluteBookmarkIndex)
    {
        MenuItem inTimeGlyph = findElement( "inTime" + ( slot + 1 ));
        MenuItem outTimeGlyph = findElement( "outTime" + ( slot + 1 ));

        findElement( "myScenes_bookmarkIcon" + ( slot + 1 )).setOpacity(100);
        inTimeGlyph.setOpacity(100);
        (( TextItem )inTimeGlyph).setText( "" );
        (( TextItem )inTimeGlyph).setText( TimeFormat.format( TimeFormat.toDuration(xlet.getActivePlayer().getStart(absoluteBookmarkIndex))));

        // When isValid is true the out time is blanked and hidden; otherwise the end time is
        // shown.
        if( xlet.getActivePlayer().isValid( absoluteBookmarkIndex ))
        {
            (( TextItem )outTimeGlyph).setText( "" );
            outTimeGlyph.setOpacity( 0 );
        }
        else
        {
            (( TextItem )outTimeGlyph).setText( "" );
            (( TextItem )outTimeGlyph).setText( TimeFormat.format( TimeFormat.toDuration(xlet.getActivePlayer().getEnd(absoluteBookmarkIndex))));

            outTimeGlyph.setOpacity( 100 );
        }
    }

    protected void clearBookmarkSlot(int slot)
    {
        MenuItem inTimeGlyph = findElement( "inTime" + ( slot + 1 ));
        MenuItem outTimeGlyph = findElement( "outTime" + ( slot + 1 ));

        findElement( "myScenes_bookmarkIcon" + ( slot + 1 )).setOpacity(0);
        inTimeGlyph.setOpacity(0);
        (( TextItem )inTimeGlyph).setText( "" );
        outTimeGlyph.setOpacity( 0 );
        (( TextItem )outTimeGlyph).setText( "" );
    }

    public void setReversed( boolean reversed)
    {
        this.reversed = reversed;
    }
}
