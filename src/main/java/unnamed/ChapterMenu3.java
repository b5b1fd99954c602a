/*
 * Cycles through the titles of the current host's feed entries as a timed, paged text fade,
 * working hand in hand with a PlayControl sub-run. startForward picks the first entry (a saved
 * resume index or 0) and shows its first title. When a run ends, notifyEnd either starts the
 * PlayControl on the same fader or, for a locked entry, moves the ticker state machine with 0x03.
 * When PlayControl ends it calls back into deactivateItems, which steps to the next title or entry
 * and restarts this paginator. release marks the PlayControl as done, so its end switches state
 * instead of looping back here.
 */
package unnamed;

public class ChapterMenu3 extends Paginator implements Activatable {

    /**
     * Index of the feed entry being shown, also the value saved as the resume index.
     */
    private int selectedIndex;
    private int position;
    /**
     * Index of the title within the current entry's titles list.
     */
    private int itemIndex;
    private WrappedTextView textFader;
    private PlayControl subMenu;
    private TickerScreen host2;
    /**
     * Entry the cycle started from; coming back to it resets the order counter to 1.
     */
    private int lastSelected;

    public ChapterMenu3(FrameScheduler frameScheduler, ComponentContainer componentContainer, TickerScreen tickerScreen) {
        super(frameScheduler, 100);

        this.host2 = tickerScreen;
        this.itemIndex = 0;
        this.lastSelected = 0;
        this.textFader = (WrappedTextView) componentContainer.findElement("textFade");
        this.textFader.setOpacity(0);
        this.subMenu = new PlayControl(frameScheduler, tickerScreen);
    }

    @Override
    public void showPage(int index) {

        // Only pages 0 to 7 take an opacity from lookupTable8, so that table needs at least eight
        // entries; other pages leave the opacity unchanged.
        if (index >= 0 && index < 8) {
            textFader.setOpacity(HandlerGroup.lookupTable8[index]);
            textFader.setVisible(true);
        }

        // With a locked current feed (one with controls), page 0 resets button 4 to state 0 and
        // page 8 jumps to position 100 and dispatches 0x03.
        if(index == 0 && host2.getFeedList().getEntry(selectedIndex).isLocked())
        {
            ButtonView view = (ButtonView) host2.getTickerView().getPlayer().getHandler(4);
            view.setState(0);
        }
        else if(index == 8 && host2.getFeedList().getEntry(selectedIndex).isLocked())
        {
            setPosition(100);
            StateMachine tickerHandler = host2.getTickerHandler();
            tickerHandler.transition(0x03);
        }
    }

    @Override
    public void notifyPage(int index) {

    }

    public void startForward() {

        this.subMenu.setDone(false);
        itemIndex = 0;
        position = 1;
        setListener(this);

        host2.getFeedList().pruneExpired();

        // By Java precedence this reads (no feed position and offline) or online, so the resume
        // index is used online, or offline when there is no feed position; otherwise the cycle
        // starts at entry 0.
        if (host2.getFeedList().getPosition() == null && host2.isOffline() || !host2.isOffline()) {
            selectedIndex = TickerScreen.loadResumeIndex();
        } else {
            selectedIndex = 0;
        }

        // An out-of-range resume index falls back to 0, e.g. saved index 5 with three feed items
        // starts at 0.
        if (selectedIndex >= host2.getFeedItems().size()) {
            selectedIndex = 0;
        }

        host2.setFeedIndex(selectedIndex);
        host2.getFeedList().getEntry(selectedIndex).setOrder(position);

        textFader.setVisible(true);

        // The entry must have at least one title, since title 0 is read without a size check.
        textFader.setText((String) host2.getFeedList().getEntry(selectedIndex).getTitles().get(0));

        host2.getFeedList().getEntry(selectedIndex).setRendered(true);
        lastSelected = selectedIndex;

        super.startForward();
    }

    public void deactivateItems() {

        // Once the last title is shown, the cycle moves to the next entry and wraps with modulo,
        // else it shows the next title. Example with three entries starting at 1: 1 to 2 sets
        // position 2, 2 to 0 sets position 3, and 0 to 1 is back at lastSelected, so position
        // returns to 1.
        if (itemIndex == (host2.getFeedList().getEntry(selectedIndex).getTitles().size() - 1)) {
            selectedIndex = (selectedIndex + 1) % host2.getFeedItems().size();

            if (selectedIndex == lastSelected) {
                position = 1;
            } else {
                ++position;
            }

            host2.getFeedList().getEntry(selectedIndex).setOrder(position);
            host2.setFeedIndex(selectedIndex);
            itemIndex = 0;
            textFader.setText((String) host2.getFeedList().getEntry(selectedIndex).getTitles().get(itemIndex));
            host2.getFeedList().getEntry(selectedIndex).setRendered(true);
        } else {
            ++itemIndex;
            textFader.setText((String) host2.getFeedList().getEntry(selectedIndex).getTitles().get(itemIndex));
        }

        // Restarts the paginator so the newly set title fades in again.
        super.startForward();
    }


    public void release() {
        // The resume index is saved before the sub-run is marked done, so a later start resumes at
        // this entry.
        TickerScreen.saveResumeIndex(selectedIndex);

        subMenu.setDone(true);

        // Starts the sub-run, which now ends by switching state 0x5, and hides the entry's
        // buttons.
        clearSelection();

        super.play();
    }


    public void play() {
        try {
            // Any exception from saving the index or playing is only logged at level 2.
            TickerScreen.saveResumeIndex(selectedIndex);
            super.play();

        } catch (Exception e) {
            Logger.log(2, "e = " + e);
        }
    }

    @Override
    public void notifyEnd() {
        // On end, opacity is set from the last entry of lookupTable8.
        textFader.setOpacity(HandlerGroup.lookupTable8[HandlerGroup.lookupTable8.length - 1]);
        textFader.setVisible(true);

        // An unlocked entry hands the fader, entry index and order to the sub-run; a locked one
        // skips it and switches the ticker state with 0x03.
        if (!host2.getFeedList().getEntry(selectedIndex).isLocked()) {
            subMenu.setSelected(selectedIndex);
            subMenu.setPosition2(position);
            subMenu.setFader(textFader);
            subMenu.startForward();

        } else {
            StateMachine tickerHandler = host2.getTickerHandler();
            tickerHandler.transition(0x03);
        }
    }

    public void clearSelection() {
        subMenu.setSelected(selectedIndex);
        subMenu.setPosition2(position);
        subMenu.setFader(textFader);
        subMenu.startForward();

        // Every button of the current entry must be a PullDownMenuBase; the layout element of each
        // one is hidden.
        for (int i = 0; i < host2.getFeedList().getEntry(selectedIndex).getButtons().size(); i++) {
            MenuItem menuItem = ((PullDownMenuBase) host2.getFeedList().getEntry(selectedIndex).getButtons().get(i)).createLayout();
            menuItem.setVisible(false);
        }
    }
}
