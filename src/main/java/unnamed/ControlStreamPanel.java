package unnamed;

/**
 * List panel for one stream's chapters. edgeOffsets holds one slot per chapter, and the field
 * index is the stream number, not a list position.
 */
public class ControlStreamPanel extends NavigationMenu {

    // -----------------------------------------------------------------------
    // ControlStreamPanel
    // List panel for one control stream. It holds the chapter offsets of
    // the stream and starts playback at the chapter that gets selected.
    // -----------------------------------------------------------------------

    // marks a chapter slot without an offset
    final static int EDGE_INVALID = -1;

    //the control of the stream this panel belongs to
    protected PlayerControl2 streamControl;

    //the parent group of stream panels
    protected SelectionGroup controller;

    //chapter offsets of this stream, EDGE_INVALID where a slot is empty
    public long[] edgeOffsets;

    protected int index; // which stream this panel is on

    //position to animate from on the next seek, EDGE_INVALID when none is pending
    private int pendingEdge = EDGE_INVALID;

    public ControlStreamPanel(UniversalMenuXlet aXlet, MenuView aConfigKey) {
        super(aXlet, aConfigKey);
    }

    /**
     * Returns 0 unless the group shows vamMenu, or vamDetailMenu in vertical layout, and
     * the screen has a playback time. Because && binds before ||, a missing playback time always
     * gives 0.
     */
    public int getTime() {
        if (controller.getMenuHandler() != xlet.vamMenu
                && (controller.getMenuHandler() != xlet.vamDetailMenu || !xlet.isVerticalLayout())
                || !((BasePlayerScreen) xlet).hasPlaybackTime()) {
            return 0;
        }
        return ((BasePlayerScreen) xlet).getCurrentTime();
    }

    protected void initialize() 
    {
        // no selection sound, default focus sound
        clickSound = null;
        focusSound = SoundIds.focus;
    }
    
    //a chapter list item has been selected, begin playback of that stream at its edge offset
    public void onItemSelected( int index )
    {
        //if the edge offsets at this index is a normal value
        if( edgeOffsets[ index ] != EDGE_INVALID )
        {
            //if this stream is ready
            if( streamControl.isReady() )
            {   
                //play this stream from the chosen chapter offset
                xlet.setTimeAndResume( this.index, edgeOffsets[index] );
            }
            else 
            {
                //Disallow menu hopping for now
                controller.setLocked( true );
                
                //tell the viewer the player profile this stream needs (its position)
                xlet.onPauseChanged( streamControl.getPosition() );
            }
        }
    }
    
    
    /**
     * Counts every slot, including slots without an offset.
     */
    public int getCount() {
        return edgeOffsets.length;
    }      
    
    public boolean hasFirst()
    {
        // False for an empty array or one that holds only EDGE_INVALID.
        return findFirstAvailable() != -1;
    }
    
    /**
     * Returns true if the specified edge offset is valid.
     * 
     * @param offset this item's position in the list
     * @return true if {@code edgeOffsets[offset] != EDGE_INVALID}
     */
    public boolean canSelect( int offset ) {
        return edgeOffsets[offset] != EDGE_INVALID;
    }

    /**
     * Handles directions 0 to 3 only. In vertical layout, 0 and 1 test whether any valid slot
     * exists and 2 and 3 test the selected slot; horizontal layout swaps the pairs. Any other
     * value gives false.
     */
    public boolean isDisabled(final int direction) 
    {
        boolean can = false;

        switch (direction) 
        {
            case 0:
                if (xlet.isVerticalLayout())
                {
                    can = findFirstAvailable() != -1;
                }
                else
                {
                    // The selected index must lie inside edgeOffsets or this throws.
                    can = edgeOffsets[getSelectedIndex()] != EDGE_INVALID;
                }
            break;


            case 1:
                if (xlet.isVerticalLayout())
                {
                    can = findLastAvailable() != -1;
                }
                else
                {
                    can = edgeOffsets[getSelectedIndex()] != EDGE_INVALID;
                }
            break;


            case 2:
                if (xlet.isVerticalLayout())
                {
                    can = edgeOffsets[getSelectedIndex()] != EDGE_INVALID;
                }
                else
                {
                    can = findFirstAvailable() != -1;
                }
            break;


            case 3:
                if (xlet.isVerticalLayout())
                {
                    can = edgeOffsets[getSelectedIndex()] != EDGE_INVALID;
                }
                else
                {
                    can = findLastAvailable() != -1;
                }
            break;

            default:
                can = false;
            break;
        }

        Logger.log(2, "UControlStreamPanel.canNaviageToEdge() " + direction + "? " + can);

        return can;
    }

    /**
     * Horizontal layout always allows leaving upward; vertical layout allows it only from the
     * first valid slot.
     */
    public boolean canUp() {

        return !xlet.isVerticalLayout() || getSelectedIndex() == findFirstAvailable();
    }

    public boolean canDown() {

        return !xlet.isVerticalLayout() || getSelectedIndex() == findLastAvailable();
    }

    public void onSelect(int action,int extraInfo) {
        switch (action) {
            // extraInfo is a page number, so page 2 with a page size of 6 selects slot 12.
            case 2:
                //jump to a page of chapters
                setSelectedIfChanged(extraInfo*xlet.getSpeedCount());
                break;
            case 1:
                setSelectedIfChanged(extraInfo);
                break;
            case 0:
                Logger.log(2, "focusPanelChange in UControlStreamPanel");
                Logger.log(2, "state = " + extraInfo);
                // Only state 3 on the multi-chapter menu changes anything; other states are only
                // logged.
                if (controller.getMenuHandler() == xlet.vamDetailMenu && extraInfo == 3)
                {
                    //If this is stream 4 or above
                    if (getSelectedIndex() > 3)
                    {
                        // Stays -1 when no control matches. The loop keeps the last matching
                        // position.
                        int selectStream = -1;
                        //find out which stream this panel controls
                        for(int i = 0; i < xlet.getCurrentMenuData().getItems().length; i++)
                        {

                            if (streamControl == xlet.getCurrentMenuData().getItems()[i])
                            {
                                selectStream = i;
                            }                    
                        }
                        //If i found the stream
                        if (selectStream != -1)
                        {
                            //If the selected stream is this one
                            if (selectStream == controller.getSelectedIndex()) {
                                ((ChapterListControl) getModel()).setChapterArrowsEnabled(false);
                                // The selection is set to the stream's position in the control
                                // array, not to a chapter slot.
                                setSelectedIndex(selectStream);
                            }
                        }
                    }
                }
                break;
            case 3:
                // Only the panel whose stream is selected in the group animates. The group's child
                // at its selected index must be a ControlStreamPanel or the cast fails.
                if( streamControl == xlet.getCurrentMenuData().getItems()[ ((ControlStreamPanel) controller.getChild(controller.getSelectedIndex())).getIndex() ] )
                {
                    int from;
                    // A pending edge is used once and cleared, so later seeks animate from the
                    // current selection.
                    if( pendingEdge != EDGE_INVALID )
                    {   
                        from = pendingEdge;
                        pendingEdge = EDGE_INVALID;
                    }
                    else {
                    
                        // Read before the selection changes, so the animation starts at the old
                        // slot.
                        from = getSelectedIndex();
                    }

                    
                    setSelectedIfChanged( extraInfo );

                    getModel().moveItem(from, getSelectedIndex());
                            
                }
                else
                {
                    setSelectedIfChanged(extraInfo);
                }
                break;
            
            default:
                break;
        }
    }

    /**
     * Needs at least one valid slot, or the recursion never ends; an empty array throws on the
     * modulo. Adding count keeps the result positive: count 5, index 0, direction -1 gives 4.
     * Invalid slots are skipped in the same direction.
     */
    protected int wrapIndex(int index, int direction) {
        
        int count = getCount();
        int newIndex = (index + direction + count) % count;
        
        if (edgeOffsets[newIndex] == EDGE_INVALID) {
            
            newIndex = wrapIndex(newIndex, direction);
        }
        
        return newIndex;
    }
    
    /**
     * Chapter arrows are turned off before moving, on both paths.
     */
    public void moveLeft()
    {  
        ((ChapterListControl) getModel()).setChapterArrowsEnabled(false);
        if( canLeft() )
        {   
            controller.navigateUp();
        }
        else {
            
            selectPrevious3();
        }
    }

    /**
     * Chapter arrows are turned on before moving, on both paths.
     */
    public void moveRight()
    {
        ((ChapterListControl) getModel()).setChapterArrowsEnabled(true);
        if( canRight() )
        {   
            controller.navigateDown();
        }
        else {
            
            selectLast();
        }
    }
    
    /**
     * When the panel cannot leave upward, the selection goes to the first slot (selectFirst) and
     * the group commits it; downward it goes to the last (selectNext3).
     */
    public void moveUp() {
        if( canUp() )
        {   
            controller.navigateBack();
        }
        else {
            
            selectFirst();
            controller.commitSelection();
        }
    }

    public void moveDown() {
        if( canDown() )
        {   
            controller.navigateForward();
        }
        else {
            
            selectNext3();
            controller.commitSelection();
        }
    }
    
    /**
     * Every selection change, including those from selectFirst and selectLast, is reported to the
     * group with code 3.
     */
    public void setSelectedIndex( int i ) 
    {
        super.setSelectedIndex( i );
        controller.notifyRange(3, i);
    }

    public boolean canLeft() {
        
        return xlet.isVerticalLayout() || getSelectedIndex() == findFirstAvailable();
    }
    
    public boolean canRight() 
    {
        return xlet.isVerticalLayout() || getSelectedIndex() == findLastAvailable();
    }
    
    public void selectFirst() 
    {

        if (xlet.isVerticalLayout())
        {
            updateFocusSound();
            setSelectedIndex( findFirstAvailable() );
            controller.commitSelection();
        }
        else
        {
            super.selectPrevious();
        }
    }
 
    public void selectNext3() 
    {
        if (xlet.isVerticalLayout())
        {
            updateFocusSound();
            setSelectedIndex( findLastAvailable() );
            controller.commitSelection();
        }
        else
        {
            super.selectNext();
        }
    }
 
    /**
     * Vertical layout keeps the current slot but still plays the focus sound and reports the
     * selection again.
     */
    public void selectLast()
    {
        if (xlet.isVerticalLayout())
        {
            updateFocusSound();
            setSelectedIndex( getSelectedIndex() );
        }
        else
        {
            updateFocusSound();
            setSelectedIndex( findLastAvailable() );
        }
    }
 
    /**
     * In horizontal layout on the multi-chapter menu, jumping back to the first valid slot from
     * further down records slot 0, so the next seek animates from there.
     */
    public void selectPrevious3() 
    {
        if (xlet.isVerticalLayout())
        {
            updateFocusSound();
            setSelectedIndex( getSelectedIndex() );
        }
        else
        {
            // Moving to the first chapter from further down the list
            if( getSelectedIndex() > findFirstAvailable() )
            {
                //If this is the multiple chapters menu
                if (getMenuHandler() == xlet.vamDetailMenu)
                {
                    //the next seek animates from the first slot
                    pendingEdge = 0;
                }
            }
            
            ((ChapterListControl) getModel()).setChapterArrowsEnabled(true);
            updateFocusSound();
            setSelectedIndex( findFirstAvailable() );
        }
    }

    
    /**
     * Returns -1 when no slot has an offset; callers compare against that value.
     */
    private int findFirstAvailable() {
        
        for( int i = 0; i < edgeOffsets.length; i++ )
        {
            if( edgeOffsets[i] != EDGE_INVALID )
            {   
                return i;
            }
        }
        
        return -1;
    }
    private int findLastAvailable() {
        
        for( int i = edgeOffsets.length-1; i >= 0; i-- )
        {
            if( edgeOffsets[i] != EDGE_INVALID )
            {   
                return i;
            }
        }
        
        return -1;
    }
    
    public int getIndex() {
        return index;
    }
    
    protected void updateFocusSound() {
        
        xlet.runPostAction(focusSound);
    }

}
