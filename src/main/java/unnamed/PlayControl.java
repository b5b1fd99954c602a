/*
 * A short paged fade for ChapterMenu3: each page sets the fader's opacity from lookupTable9. At
 * the end it resets the opacity to lookupTable8[0] and either moves the ticker state with 0x5,
 * once setDone(true) has been called, or asks the ChapterMenu3 at handler 3 for its next title.
 * That call restarts the fade cycle.
 */
package unnamed;

public class PlayControl extends Paginator implements Activatable {

    private int selectedIndex;
    private int position;
    private WrappedTextView textFader;
    private boolean done;
    private TickerScreen host3;

    public PlayControl(FrameScheduler frameScheduler, TickerScreen tickerScreen) {
        super(frameScheduler, 8);
        this.host3 = tickerScreen;
    }

    @Override
    public void showPage(int pageIndex) {
        // lookupTable9 needs an entry for every page index, and setFader must run before
        // startForward.
        textFader.setOpacity(HandlerGroup.lookupTable9[pageIndex]);
    }

    @Override
    public void notifyPage(int pageIndex) {

    }

    public void notifyEnd() {
        textFader.setOpacity(HandlerGroup.lookupTable8[0]);
        if (done) {
            StateMachine tickerHandler = host3.getTickerHandler();
            tickerHandler.transition(0x5);
        } else {
            // Handler 3 of the ticker player must be a ChapterMenu3, or the cast fails.
            ChapterMenu3 menu3 = (ChapterMenu3) host3.getTickerView().getPlayer().getHandler(3);
            menu3.deactivateItems();
        }
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setFader(WrappedTextView button) {
        this.textFader = button;
    }

    public void setSelected(int selected) {
        this.selectedIndex = selected;
    }

    public void setPosition2(int position) {
        this.position = position;
    }

    public void startForward() {
        // The listener is registered on each start, so showPage and notifyEnd reach this object.
        setListener(this);
        super.startForward();
    }

    public void play() {
        // The selected entry is saved as the resume index before playing.
        TickerScreen.saveResumeIndex(selectedIndex);
        super.play();
    }


}
