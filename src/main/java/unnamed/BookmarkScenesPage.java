package unnamed;

/**
 * My Scenes bookmark screen.
 */
public class BookmarkScenesPage extends BaseMenu
{
    /**
     * Bookmarks show four per page. Slots 0-3 are visible, and slots 4-7 hold the second page
     * during a swap.
     */
    private PlaybackScreen bookmarkCtl;
    private Paginator scrollCtl;
    protected LayeredGlyph prevPageBar;
    protected LayeredGlyph nextPageBar;
    private int page;
    private int selectedSlot;
    protected boolean reversed;
    protected String[] buttonNames;
    protected MenuItem[] buttons;
    int[] itemIndexes;

    /**
     * Controls
     */

    public void showBookmarkItem(int slot)
    {
        runTransition( transitions.create( 10,( MenuItem )getButton( slot ), findItem( "" ), null));
    }

    /*
     * Actions: structure
     */

    public void refreshPage()
    {
        // Clamps the page after the count shrinks. With 9 bookmarks the last page is 2, so page 3
        // falls back to 2.
        if( page > getLastPage() )
        {
            setPage( getLastPage() );
        }
        else
        {
            // setPage also refreshes scroll-arrow opacity, so it runs even when the page is
            // unchanged.
            setPage( getPage() );
        }

        refreshSlots( 0, page * 4);
        bookmarkCtl.updateProgress();
    }

    public int getSelectionIndex()
    {
        return bookmarkCtl.getSelectedIndex();
    }

    /**
     * Actions: control
     */
    public void setSelectedSlot( int slot, int animation)
    {
        bookmarkCtl.select(slot, animation);
        selectedSlot = slot;
    }

    public boolean hasBookmark(int absoluteBookmarkIndex)
    {
        // Checks the count first, so exists is only asked about indices below the count.
        return absoluteBookmarkIndex < app.getBookmarkList().getCount() && app.getBookmarkList().exists(absoluteBookmarkIndex);
    }

    public long getInTime(int absoluteBookmarkIndex)
    {
        return app.getBookmarkList().getInTime(absoluteBookmarkIndex);
    }

    public long getOutTime(int absoluteBookmarkIndex)
    {
        return app.getBookmarkList().getOutTime(absoluteBookmarkIndex);
    }

    /**
     * Gives the last filled slot on the current page. With 6 bookmarks on page 1 it is min(4, 2) -
     * 1 = 1; a page with no bookmarks gives -1 or less.
     */
    public int getLastIndexOnPage()
    {
        return Math.min(4, app.getBookmarkList().getCount() - page * 4)
                - 1;
    }

    public boolean isItemOnPage(int bookmarkIndex)
    {
        return toAbsoluteIndex(bookmarkIndex) < app.getBookmarkList().getCount();
    }

    public int toAbsoluteIndex(int bookmarkIndex)
    {
        // Slot 2 on page 3 gives 3 * 4 + 2 = 14.
        return page * 4 + bookmarkIndex;
    }

    public int getMarkType(int absoluteBookmarkIndex)
    {
        return app.getBookmarkList().getMarkType(absoluteBookmarkIndex);
    }

    public int getBookmarkCount()
    {
        return app.getBookmarkList().getCount();
    }

    public int getItemsPerPage()
    {
        return 4;
    }

    public int getPageOf(int absoluteBookmarkIndex)
    {
        // Reverses toAbsoluteIndex for non-negative indices: 14 gives page 3 here and slot 2 in
        // getSlotOf.
        return absoluteBookmarkIndex / 4;
    }

    public int getSlotOf(int absoluteBookmarkIndex)
    {
        return absoluteBookmarkIndex % 4;
    }

    public boolean hasBookmarks()
    {
        return app.getBookmarkList().getCount() > 0;
    }

    /**
     * Presentation hooks
     */
    protected void onShown(boolean animating)
    {
        super.onShown(animating);

        bookmarkCtl.setActive(animating);

        // Hides every delete icon. The next-page bar is shown only while swapping pages.
        for(int i = 0; i < 4; ++i)
        {
            findItem( "myScenes_bookmarkDelete" + ( i + 1 )).setOpacity(0);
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

        onShown(true);

        super.onActivate(reason);
    }

    public void onPageEnter(int reason)
    {
        refreshSlots( 0, page * 4);

        super.onPageEnter(reason);
    }

    public void hideBackground(int animation)
    {
        findItem( "background" ).setVisible(false);
    }

    public void showBackground(int animation)
    {
        findItem( "background" ).setVisible(true);
    }

    /**
     * Actions
     */

    protected void onItemAction(int itemCode, int index)
    {
        updateItemSlot(itemCode, index);

        // Code 12 means the selected slot's button. Index 0 clears the highlight; any other index
        // highlights selectedSlot.
        if(itemCode == 12)
        {
            if (index == 0)
            {
                bookmarkCtl.clearHighlight(0);
            }
            else
            {
                bookmarkCtl.highlightSlot(selectedSlot);
            }
        }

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
        // Code 12 resolves through selectedSlot, which must stay within the bounds of buttons.
        if(buttonCode == 12)
        {
            return (Selectable) buttons[selectedSlot];
        }
        return super.getButton(buttonCode);
    }

    protected void onPageClear()
    {
        // no-op
    }

    protected void onSlotClear(int slot)
    {
        // no-op
    }

    public String getGroupName(int index)
    {
        return "group";
    }

    public void swapPages(int destinationPage, int sourcePage)
    {
        nextPageBar.setVisible(true);

        // The previous-page bar sits at itemIndexes[0], and the next-page bar 502 pixels to its
        // right.
        prevPageBar.setX(itemIndexes[0]);
        nextPageBar.setX(itemIndexes[0] + 502);

        // When reversed, the destination goes in slots 0-3 and the source in 4-7, then it scrolls
        // forward. Otherwise the halves swap and it scrolls backward.
        if(reversed)
        {
            refreshSlots(0, destinationPage * 4);
            refreshSlots(4, sourcePage * 4);

            scrollCtl.prepareForward();
            scene.getAnimator().addAction( scrollCtl );
        }
        else
        {
            refreshSlots(0, sourcePage * 4);
            refreshSlots(4, destinationPage * 4);

            scrollCtl.prepareBackward();
            scene.getAnimator().addAction( scrollCtl );
        }

        // Runs after the animation is queued, so slots 0-3 end up bound to the source page.
        refreshSlots(0, sourcePage * 4);
        prevPageBar.setX(itemIndexes[0]);
        nextPageBar.setX(itemIndexes[0] + 502);
    }

    /**
     * Fills slots slot through slot+3 from consecutive bookmarks and clears positions past the
     * last one. Item names are 1-based, so slot 0 uses "inTime1".
     */
    protected void refreshSlots(int slot, int absoluteBookmarkIndex)
    {
        for(int i = 0; i < 4; i++)
        {
            if(absoluteBookmarkIndex + i < app.getBookmarkList().getCount())
            {
                bindBookmarkSlot(slot + i, absoluteBookmarkIndex + i);
            }
            else
            {
                clearBookmarkSlot(slot + i);
            }
        }
    }

    public void selectPair(int slot, int animation)
    {
        // Both arguments are passed on as item codes: the first gets index 0, the second index 1.
        onItemAction(slot, 0);
        onItemAction(animation, 1);
    }



    public int getPage()
    {
        return page;
    }

    public void setPage(int page)
    {
        this.page = page;

        findItem( "myScenes_scrollLeft" ).setOpacity(isFirstPage() ? 0 : 100);
        findItem( "myScenes_scrollBeginning" ).setOpacity(isFirstPage() ? 0 : 100);
        findItem( "myScenes_scrollRight" ).setOpacity(isFirstPage() ? 0 : 100);
        findItem( "myScenes_scrollEnd" ).setOpacity(isFirstPage() ? 0 : 100);
    }

    public boolean isFirstPage()
    {
        // True when every bookmark fits on one page (4 or fewer). setPage then hides all four
        // scroll arrows.
        return app.getBookmarkList().getCount() <= 4;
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
        // With 0 bookmarks, (0 - 1) / 4 truncates to 0, so page 0 is last. With 8 bookmarks, 7 / 4
        // = 1.
        return (app.getBookmarkList().getCount() - 1) / 4;
    }

    private void updateBookmarkButtons(int itemCode)
    {
        // Only the matched slot's delete icon is shown. A result of -1 hides them all and sets
        // progress to -1.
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
            bookmarkCtl.setProgress(app.getBookmarkList().getTargetIndex(page * 4 + buttonIndex));
        }
    }

    private int findButtonSlot(int itemCode)
    {
        // Maps icon or delete names 1-4 to slots 0-3, and any other name to -1. itemCode must
        // index buttonNames.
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
        findItem( "myScenes_bookmarkDelete" + ( i + 1 )).setOpacity(z);
    }

    /**
     * Visual elements
     */
    protected void bindBookmarkSlot(int slot, int absoluteBookmarkIndex)
    {
        MenuItem inTimeGlyph = findItem( "inTime" + ( slot + 1 ));
        MenuItem outTimeGlyph = findItem( "outTime" + ( slot + 1 ));

        findItem( "myScenes_bookmarkIcon" + ( slot + 1 )).setOpacity(100);
        inTimeGlyph.setOpacity(100);
        (( TextItem )inTimeGlyph).setText( "" );
        (( TextItem )inTimeGlyph).setText( TimeFormat.format( TimeFormat.toDuration(app.getBookmarkList().getInTime(absoluteBookmarkIndex))));

        // Point marks show only the in time. Other marks show the out time as well.
        if( app.getBookmarkList().isPointMark( absoluteBookmarkIndex ))
        {
            (( TextItem )outTimeGlyph).setText( "" );
            outTimeGlyph.setOpacity( 0 );
        }
        else
        {
            (( TextItem )outTimeGlyph).setText( "" );
            (( TextItem )outTimeGlyph).setText( TimeFormat.format( TimeFormat.toDuration(app.getBookmarkList().getOutTime(absoluteBookmarkIndex))));

            outTimeGlyph.setOpacity( 100 );
        }
    }

    protected void clearBookmarkSlot(int slot)
    {
        MenuItem inTimeGlyph = findItem( "inTime" + ( slot + 1 ));
        MenuItem outTimeGlyph = findItem( "outTime" + ( slot + 1 ));

        findItem( "myScenes_bookmarkIcon" + ( slot + 1 )).setOpacity(0);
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
