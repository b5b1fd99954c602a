/*
 * Drives a button menu laid out as a grid of indices. 0 to 2 run handlePlay, handlePause and
 * selectTrick; 3 to 6 are page buttons on either side of the four bookmark slots 7 to 10; 11 to 14
 * are a row reached by moving down from those slots; 15 is the timeline panel selector. The move
 * methods map each remote direction to a new selected index, and onItemSelected maps an index to
 * an action. All bookmark paging, slot lookups and times go through the SceneBookmarkMenu model.
 * In this class, state changes only in setMode and moveBy, and both step over panels that are
 * unavailable.
 */
package unnamed;

public class MenuButtonPanel extends UniversalMenu {
    
    // -----------------------------------------------------------------------
    // MenuButtonPanel
    // Button menu with play controls, page controls, bookmark slots and
    // the timeline panel selector
    // -----------------------------------------------------------------------
    
    // -----------------------------------------------------------------------
    // STATES
    // -----------------------------------------------------------------------    

    
    protected int state;    
    
    // -----------------------------------------------------------------------
    // THE TRICK BUTTON
    // -----------------------------------------------------------------------    

    private int trickIndex = EDGE_INVALID;

    public MenuButtonPanel(UniversalMenuXlet xlet, MenuNode parent, MenuView view)
    {
        super(xlet, parent, view);
    }
    
    /**
     * Shows the page holding the given bookmark and focuses its slot: getItemIndex gives the page,
     * which setCurrentIndex scrolls to only if it differs, and getItemOffset gives the position
     * within the page, which is added to 7. The page is refreshed first even for EDGE_INVALID, in
     * which case nothing else changes.
     */
    public void selectItem( int index ) 
    {
        ((SceneBookmarkMenu) getModel()).updatePage();
        
        if (index != EDGE_INVALID) 
        {   
            ((SceneBookmarkMenu)getModel()).setReverse(true);
            setCurrentIndex( getItemIndex(index) );
            setSelectedIndex( FIRST_BUTTON + getItemOffset(index) );
        }
    }
    
    
    /**
     * Selects this menu in its parent, then calls the parent's propagateSelection with this menu's
     * index rather than the original reason. The base selection action runs only when this menu is
     * the screen's current item. Otherwise the current item, which must be a UniversalMenu or the
     * cast throws, decides the outcome: if it is collapsible the model silently selects and clears
     * the reason, and if not a click plays and the model hides it.
     */
    public void propagateSelection(int reason) 
    {
        if (getParent() != null) 
        {
            int selectedIndex = ((UniversalMenu)getParent()).getIndexFor(this);
            getParent().setSelectedIfChanged( selectedIndex );
            getParent().propagateSelection(selectedIndex);
        }

        if (((BasePlayerScreen)xlet).getCurrentItem() == this) 
        {
            super.onSelectionAction(reason);
        } 
        else 
        {
            if (((UniversalMenu)((BasePlayerScreen)xlet).getCurrentItem()).isCollapsible()) 
            {
                // no sound, pass the event to the model
                getModel().selectItem(reason);
                getModel().clearItem(reason);
            }
            else 
            {
                playClickSound();
                getModel().hideItem(reason);
            }
        }
    }  
    
    /**
     * Sets the model's page index to 0 directly, without the scroll that setCurrentIndex would
     * run, before the base action.
     */
    public void onSelectionAction(int selectedIndex) 
    {
        ((SceneBookmarkMenu)getModel()).setPageIndex(0);
        super.onSelectionAction(selectedIndex);
      
    }
 

    /**
     * Highlights the selected index in this menu's model, then asks each ancestor in turn to do
     * the same, ending at the menu whose parent is null.
     */
    public void refreshParents() 
    {
        getModel().highlightItem(getSelectedIndex());
        
        if (getParent() != null) 
        {
            ((UniversalMenu)getParent()).refreshParents();
        }
    }
    
    // -----------------------------------------------------------------------
    // ACTION CODES
    // -----------------------------------------------------------------------
    
    public static final int BUTTON_ZERO   = 0;
    public static final int BUTTON_ONE  = 1;
    public static final int BUTTON_TWO   = 2;  
    
    public static final int SELECT_SCENE   = 3;
    public static final int SELECT_PAGE   = 4;
    public static final int SELECT_SCROLL_RIGHT   = 5;
    public static final int SELECT_PAGE_END   = 6;
    
    public static final int BUTTON_FIRST  = 7;
    public static final int BUTTON_SECOND  = 8;
    public static final int BUTTON_THIRD  = 9;
    public static final int BUTTON_FOURTH   = 10;
            
    public static final int SELECT_FIRST  = 11;
    public static final int SELECT_NEXT  = 12;
    public static final int SELECT_PREVIOUS   = 13;
    public static final int SELECT_LAST   = 14;

    public static final int TIME_LINE_SELECTED   = 15;
    
    // -----------------------------------------------------------------------
    // Button Panel Defines
    // -----------------------------------------------------------------------
    
    private static final int FIRST_BUTTON = 7;
    
    /**
     * Means no trick button or bookmark to select; trickIndex starts at this value, which
     * moveDownOrPlay and moveToStart test.
     */
    private static final int EDGE_INVALID = -1; 
    
    /**
     * Both the slot row and the row below it pass the slot constant 7 to 10 on, so each acts on
     * the bookmark in that column. For example, item 13 calls handleChapter(9), which reads the
     * bookmark at page position 2.
     */
    public void onItemSelected( int item ) {
        
        switch( item ) {
            
            case 0:
                handlePlay();
                break;
            
            case 1:
                handlePause();
                break;
            
            case 2:
                selectTrick();
                break;
            
            // The page buttons: 3 goes to the first page, 4 to the previous page, 5 to the next
            // page and 6 to the last page; 4 and 5 wrap around at the ends.
            case 3:
                selectFirst();
                break;
            
            case 4:
                selectPrevious3();
                break;
            
            case 5:
                selectNext3();
                break;
            
            case 6:
                selectLast();
                break;
             
            case 7:
                handleSpeed(BUTTON_FIRST);
                break;
            
            case 8:
                handleSpeed(BUTTON_SECOND); 
                break;
            
            case 9:
                handleSpeed(BUTTON_THIRD);               
                break;
                
            case 10:
                handleSpeed(BUTTON_FOURTH); 
                break;
              
            case 11:
                handleChapter(BUTTON_FIRST);
                break;
              
            case 12:
                handleChapter(BUTTON_SECOND);
                break;
              
            case 13:
                handleChapter(BUTTON_THIRD);
                break;
                
            case 14:
                handleChapter(BUTTON_FOURTH);
                break;     
            
            case 15:
                handleMenu();
                break;

            default:
                break;
        }
    }
    
    /**
     * While paused this resumes playback; while playing it calls stopPlayback instead.
     */
    private void handlePlay(){
        
        if (xlet.isPaused()) {

            xlet.togglePause();
            
        }
        else {
            
            stopPlayback();
            
        }
        
    }

    /**
     * While paused this calls selectTrick; while playing it pauses.
     */
    private void handlePause() 
    {
        
        if (xlet.isPaused()) {

            selectTrick(); 
        } else {

            xlet.togglePause();
        }        
    }
    

    
    public boolean isTitleVisible() 
    {
        return false;
    }
    
   
    public void selectTrick() 
    {   
        ((BasePlayerScreen) xlet).selectButton(trickIndex);
    }
    
    
    /**
     * Asks the active player for the range for -1 and plays it as a playlist chain tagged -1; an
     * empty range does nothing.
     */
    public void stopPlayback() 
    {   
        int[] trickPointer = xlet.getActivePlayer().getRange( -1 );
        
        if (trickPointer.length > 0) 
        {
            xlet.getMenuScreen().playPlaylistChain(trickPointer, -1);

        }
    }
    
    /**
     * Plays the bookmark in the given slot. A bookmark the model reports valid is reached by
     * seeking to its start time. Any other bookmark is played as a chain from its start to its end
     * time, both converted by ActionCode.fromTime and tagged with the bookmark id.
     */
    private void handleSpeed(int buttonNumber) 
    {      
        int buttonItem = getButtonId(buttonNumber);

        if (isItemLocked(buttonItem)) {
            xlet.getMenuScreen().seekToTime(getItemValue(buttonItem));
        }
        else {
            xlet.getMenuScreen().playPlaylistChain(new int[] {getLowWord(buttonItem),getHighWord(buttonItem)}, buttonItem);
        }
    }
    
    /**
     * Hands the current timeline panel number to specialMenu, which must be a ProgressListener2.
     */
    private void handleMenu() {
        ((ProgressListener2)xlet.specialMenu).onResult(state);
    }
    
    
    /**
     * Removes the bookmark in the given slot from the active player, then places focus. The
     * bookmark count is read before the removal, so a pressed id equal to count - 1 marks the last
     * bookmark. Focus goes to index 0 once the model reports no bookmarks; to the previous slot,
     * wrapping, when the last one was removed; otherwise it stays on the same slot. For example,
     * with 5 bookmarks and a page size of 4, removing id 4 from slot 7 focuses slot 10.
     */
    private void handleChapter(int buttonNumber) 
    {            
        int buttonBookmarkId = getButtonId(buttonNumber); //bookmark id
        int lastButtonInPanelDelta = getStateCount()-1;

        boolean lastButtonPressed;

        if (buttonBookmarkId == lastButtonInPanelDelta) 
        {
            lastButtonPressed = true;
        }
        else 
        {
            lastButtonPressed = false;
        }
       
        xlet.getActivePlayer().remove(buttonBookmarkId);

        
        if (!isEnabled()) {
            setSelectedIndex(BUTTON_ZERO);
        }
        else if (lastButtonPressed){
            setSelectedIndex(wrapIndex(buttonNumber));
        }
        else {
            setSelectedIndex(buttonNumber);
        }
    }

    // the slot before the given one on the page, wrapping to the last slot
    private int wrapIndex(int buttonIndex) 
    {            
        // With a page size of 4, slot 7 gives 7 + (0 + 3) % 4 = 10 and slot 9 gives 8. A page size
        // of 0 throws ArithmeticException.
        return FIRST_BUTTON + (buttonIndex - FIRST_BUTTON + getSlotCount()  - 1) % getSlotCount() ;
    }      
    
    
    /**
     * Up moves 2 to 1 and 1 to 0. From the page buttons and slots (3 to 10) it goes to a play
     * button through moveDownOrPlay. From the lower row 11 to 14 it goes to the slot above, and
     * from the timeline to slot 7 when bookmarks exist. Index 0 has no case and stays put.
     */
    protected void moveUp() 
    {
        switch( getSelectedIndex() ){

            case BUTTON_ONE:
                setSelectedIndex(BUTTON_ZERO);
                break;
           
            case BUTTON_TWO:
               setSelectedIndex(BUTTON_ONE);
                break;
            
            case SELECT_SCENE:
                moveDownOrPlay();
                break;
            
            case SELECT_PAGE:
                moveDownOrPlay();
                break;
            
            case SELECT_SCROLL_RIGHT:
                moveDownOrPlay();
                break;
            
            case SELECT_PAGE_END:
                moveDownOrPlay();
                break;
            
            case BUTTON_FIRST:
                moveDownOrPlay();
                break;
            
            case BUTTON_SECOND:
                moveDownOrPlay();
                break;  
            
            case BUTTON_THIRD:
                moveDownOrPlay();
                break;
            
            case BUTTON_FOURTH:
                moveDownOrPlay();
                break;
            
            case SELECT_FIRST:
                setSelectedIndex(BUTTON_FIRST);
                break;             
            
            case SELECT_NEXT:
                setSelectedIndex(BUTTON_SECOND);
                break;

            case SELECT_PREVIOUS:
                setSelectedIndex(BUTTON_THIRD);
                break;

            case SELECT_LAST:
                setSelectedIndex(BUTTON_FOURTH);
                break;
            
            case TIME_LINE_SELECTED:
                if (isEnabled()) {
                    setSelectedIndex(BUTTON_FIRST);
                }
                else {
                    
                    moveDownOrPlay();
                }
                break;

            default:
                break;
        } 
    } 
    
    
    /**
     * Down from the lower row picks the timeline panel for its column (11 gives panel 0, 14 gives
     * panel 3). The left page buttons pick panel 0, the right ones panel 3, and each slot steps to
     * the row below it. The timeline has no case, so down does nothing there.
     */
    protected void moveDown() {
        
        switch( getSelectedIndex() ){

            case BUTTON_ZERO:
                moveToStart();
                break;
           
            case BUTTON_ONE:
               moveToStart();
                break;
            
            case BUTTON_TWO:
                onUp();
                break;
            
            case SELECT_SCENE:
                
                setMode( BUTTON_ZERO );
                break;
            
            case SELECT_PAGE:
                setMode( BUTTON_ZERO );
                break;
            
            case SELECT_SCROLL_RIGHT:
                setMode( 3 );
                break;
            
            case SELECT_PAGE_END:
                setMode( 3 );
                break;
            
            case BUTTON_FIRST:
                setSelectedIndex(SELECT_FIRST);
                break;
            
            case BUTTON_SECOND:
                setSelectedIndex(SELECT_NEXT);
                break;  
            
            case BUTTON_THIRD:
                setSelectedIndex(SELECT_PREVIOUS);
                break;
            
            case BUTTON_FOURTH:
                setSelectedIndex(SELECT_LAST);
                break;   
            
            case SELECT_FIRST:
                setMode( BUTTON_ZERO );
                break;             
            
            case SELECT_NEXT:
                setMode( 1 );
                break;

            case SELECT_PREVIOUS:
                setMode( 2 );
                break;

            case SELECT_LAST:
                setMode( 3 );
                break;

            default:
                break;
        } 
    }
    
    protected void onUp() {
        
        if (isEnabled()) {
            setSelectedIndex(BUTTON_FIRST);
        }
        else {
            
            setMode( BUTTON_ZERO );
        }        
    }

    
    /**
     * Picks the play-area button to land on. When paused it is 1 if a trick index is set and 0
     * otherwise; when playing it is 2 if the screen has a trick button and 1 otherwise.
     */
    protected void moveDownOrPlay() {
 
        if (xlet.isPaused()) {
        
            if (trickIndex != EDGE_INVALID) {
                setSelectedIndex(BUTTON_ONE);
            }
            else {
                setSelectedIndex(BUTTON_ZERO);
            }
        }
        else if (xlet.hasTrickButton()){

            setSelectedIndex(BUTTON_TWO);
        }
        else {
        
            setSelectedIndex(BUTTON_ONE);
        }
    }

    /**
     * Handles down from 0 or 1. Paused with a trick index and not on 1 goes to 1, playing on 0
     * goes to 1, and every other case leaves the play area through onUp, reaching the first slot
     * or timeline panel 0.
     */
    protected void moveToStart() {
        
        if (xlet.isPaused() && trickIndex != EDGE_INVALID && getSelectedIndex() != BUTTON_ONE){
            setSelectedIndex(BUTTON_ONE);
        }
        else if (!xlet.isPaused() && getSelectedIndex() == BUTTON_ZERO){
            setSelectedIndex(BUTTON_ONE);
        }
        else {
            
            onUp();
        }
    }

    /**
     * Unavailable panels fall back to panel 2: mode 1 (resume) while the feature has no resume
     * point, and mode 3 while paused without a fourth. Focus then moves to the timeline.
     */
    protected void setMode(int mode) 
    {
        // skip panels that are not available
        if (mode == 1 && xlet.getMenuScreen().getView().isUnset()) {
            mode = 2;
        }
        if (mode == 3 && xlet.isPaused() && !xlet.isFourthPanelAvailable()) {
            mode = 2;   
        }

        // Stored before the model call, so handleMenu and moveBy see the adjusted panel. For
        // example, moving down from 12 while the view is unset stores 2, not 1.
        state = mode;
        
        ((SceneBookmarkMenu)getModel()).setSelected(state);
        
        // Focus always ends on the timeline, even when the panel stays the same.
        setSelectedIndex(TIME_LINE_SELECTED);
    }
    
    /**
     * Left from 0 to 2 goes to the base class, and 3 has no case. From slot 7 or the cell below
     * it, focus goes to button 4 unless there is only one page. Other lower-row cells go to the
     * slot up and to the left (12 gives 7), upper slots step one column left, and the timeline
     * steps to the previous panel.
     */
    protected void moveLeft() {
        switch( getSelectedIndex() ){
            case BUTTON_ZERO:
                super.moveLeft();
                break;
           
            case BUTTON_ONE:
               super.moveLeft();
                break;
            
            case BUTTON_TWO:
                super.moveLeft();
                break;
            
            case SELECT_PAGE:
                setSelectedIndex(SELECT_SCENE);
                break;
            
            case SELECT_SCROLL_RIGHT:
                // The last filled slot on the last page, so 3 slots give 9.
                setSelectedIndex(FIRST_BUTTON+getLastSlotIndex());
                break;
            
            case SELECT_PAGE_END:
                setSelectedIndex(SELECT_SCROLL_RIGHT);
                break;
            
            case BUTTON_FIRST:
                moveToEnd();
                break;
            
            case BUTTON_SECOND:
                setSelectedIndex(BUTTON_FIRST);
                break;  
            
            case BUTTON_THIRD:
                setSelectedIndex(BUTTON_SECOND);
                break;
            
            case BUTTON_FOURTH:
                setSelectedIndex(BUTTON_THIRD);
                break;
            
            case SELECT_FIRST:
                moveToEnd();
                break;             
            
            case SELECT_NEXT:
                setSelectedIndex(BUTTON_FIRST);
                break;

            case SELECT_PREVIOUS:
                setSelectedIndex(BUTTON_SECOND);
                break;

            case SELECT_LAST:
                setSelectedIndex(BUTTON_THIRD);
                break;
            
            case TIME_LINE_SELECTED:
                moveBackward();
                break;

            default:
                break;
        } 
    }
    /**
     * Right walks 3 to 4, then to slot 7, then along the slots through seekOrMove. Lower-row cells
     * move to the next slot in the upper row, so 11 gives 8. The fourth column goes to 5 when
     * there are several pages, 5 goes to 6, and the timeline steps to the next panel. Indices 0 to
     * 2 and 6 have no case.
     */
    protected void moveRight() {
        switch( getSelectedIndex() ){
           
            case SELECT_SCENE:
                setSelectedIndex(SELECT_PAGE);
                break;
            
            case SELECT_PAGE:
                setSelectedIndex(FIRST_BUTTON);
                break;
            
            case SELECT_SCROLL_RIGHT:
                setSelectedIndex(SELECT_PAGE_END);
                break;
            
            case BUTTON_FIRST:
                seekOrMove(BUTTON_SECOND);
                break;
            
            case BUTTON_SECOND:
                seekOrMove(BUTTON_THIRD);
                break;  
            
            case BUTTON_THIRD:
                seekOrMove(BUTTON_FOURTH);
                break;
            
            case BUTTON_FOURTH:
                if (!isEmptyList()) {
                    setSelectedIndex(SELECT_SCROLL_RIGHT);
                }
                break;
            
            case SELECT_FIRST:
                seekOrMove(BUTTON_SECOND);
                break;             
            
            case SELECT_NEXT:
                seekOrMove(BUTTON_THIRD);
                break;

            case SELECT_PREVIOUS:
                seekOrMove(BUTTON_FOURTH);
                break;

            case SELECT_LAST:
                if (!isEmptyList()) {
                    
                    setSelectedIndex(SELECT_SCROLL_RIGHT);
                }
                break;

            case TIME_LINE_SELECTED:
                moveForward();
                break;

            default:
                break;
        } 
    }
    
    /**
     * Selects the slot if the model reports it in range. Otherwise it jumps to button 5 when there
     * are several pages, and leaves focus unchanged when there is a single page.
     */
    private void seekOrMove(int button){
        
        if (isAvailable(button)) {
            
            setSelectedIndex(button);
        }
        else {
            
            if (!isEmptyList()) {
                
                setSelectedIndex(SELECT_SCROLL_RIGHT);
            }
        }
    }

    protected void moveToEnd() {
        
        if (!isEmptyList()) {
            
            setSelectedIndex(SELECT_PAGE);
        }
    }

    protected void moveBackward() {
     
        moveBy( -1 );
    }

    /**
     * Steps the panel by delta modulo the panel count, adding count first so that -1 from panel 0
     * wraps to count - 1, e.g. 3 of 4. Landing on panel 1 while the view is unset moves to 0 going
     * back and to 2 otherwise. Landing on 3 while paused with no fourth panel moves to 2 going
     * back and wraps to 0 going forward. The model gets both the old and new panel, and a count of
     * 0 throws ArithmeticException.
     */
    protected void moveBy( int delta ) 
    {
        int previous = state;
        int count = ((SceneBookmarkMenu)getModel()).getPanelCount();
        
        state = (state + delta + count) % count;
        
        // step over panels that are not available
        if (xlet.getMenuScreen().getView().isUnset() && state == 1) {
            
            // Panel 1 (resume), without a resume point, is stepped over to 0 when going back and
            // to 2 otherwise. Any delta other than -1 counts as forward.
            if (delta == -1) {
                
                state--;
            }
            else {
                
                state++;
            }
        }
        else if (xlet.isPaused() && !xlet.isFourthPanelAvailable() && state == 3) {
            
            if (delta == -1) {
                
                state = 2;
            }
            else {
                
                state = 0;
            }
        }
        
        ((SceneBookmarkMenu)getModel()).setPanelSelection(previous,state);
    }
       

    protected void moveForward() {
     
        moveBy( 1 );
    }
    
    
    // -----------------------------------------------------------------------
    // SCENE BOOKMARK MODEL ACCESS
    // -----------------------------------------------------------------------    
    
    public boolean isEnabled() {
    
        // True when the model holds bookmarks; this gates the slots in onUp, in moveUp from the
        // timeline, and in handleChapter.
        return ((SceneBookmarkMenu) getModel()).hasBookmarks();
    }    
    
    public int getLastSlotIndex() {
    
        return ((SceneBookmarkMenu) getModel()).getLastSlotIndex();
    }
    
    public int getSelectedIndex2() {
    
        return ((SceneBookmarkMenu) getModel()).getPageIndex();
    }
  
    public int getLastPageIndex() { 
        
        return ((SceneBookmarkMenu) getModel()).getLastPageIndex();
    }
    
    public boolean isWrapping() {

        return ((SceneBookmarkMenu) getModel()).isLastPage();
    }    
    
    public boolean isAtStart() {
        
        return ((SceneBookmarkMenu) getModel()).isFirstPage();
    }    
    
    /**
     * Converts a slot index 7 to 10 into a page position from 0 before asking the model; for
     * example, 9 asks about position 2.
     */
    public boolean isAvailable( int slot )
    {
        return ((SceneBookmarkMenu) getModel()).isSlotInRange( slot-FIRST_BUTTON );
    }    
    
    protected void selectFirst() 
    {
        ((SceneBookmarkMenu) getModel()).setReverse(false);
        setCurrentIndex(0);
        setSelectedIndex(BUTTON_FIRST);
    }    
    
    /**
     * Next page, wrapping from the last page to page 0, with the direction flag set and focus on
     * slot 7.
     */
    protected void selectNext3() 
    {
        ((SceneBookmarkMenu) getModel()).setReverse(true);
        
        if (isWrapping()) {
            
            setCurrentIndex( 0 );
        }
        else {
            
            setCurrentIndex( getSelectedIndex2()+1 );
        }
        
        setSelectedIndex(BUTTON_FIRST);
    }
    
    /**
     * Reads the model's current page before setPageIndex overwrites it, so scrollPages gets both
     * the old and new page. Asking for the current page does nothing.
     */
    private void setCurrentIndex( int i )
    {
        int j1 = ((SceneBookmarkMenu) getModel()).getPageIndex();
        if (i == j1)
            return;
        ((SceneBookmarkMenu) getModel()).scrollPages(j1, i);
        ((SceneBookmarkMenu) getModel()).setPageIndex(i);
    }

    /**
     * Moves to the previous page. From the first page it goes to the last page, and focuses the
     * last filled slot.
     */
    protected void selectPrevious3() 
    {
        ((SceneBookmarkMenu) getModel()).setReverse(false);
        
        if (isAtStart()) {
            
            setCurrentIndex( getLastPageIndex() );
        }
        else {
            
            setCurrentIndex( getSelectedIndex2()-1 );
        }
        
        setSelectedIndex(FIRST_BUTTON + getLastSlotIndex());
    }    
       
    /**
     * Goes to the last page with the direction flag set and focuses its last filled slot; for
     * example, 3 filled slots give index 9.
     */
    protected void selectLast() 
    {
        ((SceneBookmarkMenu) getModel()).setReverse(true);
        setCurrentIndex( getLastPageIndex() );
        setSelectedIndex(FIRST_BUTTON + getLastSlotIndex());
    }    
    
    /**
     * Bookmark id shown in slot i (7 to 10), used as the key for times, validity and removal.
     */
    protected int getButtonId(int i) {
    
        return ((SceneBookmarkMenu) getModel()).getSlotIndex(i-FIRST_BUTTON);
    }
       
    protected int getStateCount() {
        
        return ((SceneBookmarkMenu)getModel()).getBookmarkCount();
    }  
    
    protected int getSlotCount() {
    
        return ((SceneBookmarkMenu) getModel()).getPageSize();
    }

    protected boolean isItemLocked(int index) {
    
        return ((SceneBookmarkMenu) getModel()).isBookmarkValid(index);
    }   
    
    protected boolean isEmptyList() {
        
        // True when the model reports a single page, which keeps focus off buttons 4 and 5.
        return ((SceneBookmarkMenu) getModel()).isSinglePage();
    }  

    protected long getItemValue(int index) {
        
        return ((SceneBookmarkMenu) getModel()).getStartTime(index);
    }
    
    protected int getItemIndex(int index) {
        
        return ((SceneBookmarkMenu) getModel()).getPageOf(index);
    }
    
    protected int getItemOffset(int index) {

        return ((SceneBookmarkMenu) getModel()).getSlotOf(index);
    }
    
    protected int getLowWord(int index) {
    
        return ActionCode.fromTime( getItemValue(index) );
    }

    protected int getHighWord(int index) {
    
        return ActionCode.fromTime( ((SceneBookmarkMenu) getModel()).getEndTime(index) );
    }  
    
 
}
