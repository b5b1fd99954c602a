/*
 * Drives the globe and scroll-bar animation of the ticker as a paged sequence. Paginator calls
 * showPage for each page index, which moves the "globeGroup" and "scrollBar_BG" elements or
 * changes their opacity using the HandlerGroup lookup tables. The static WidgetManager.popIn flag
 * picks between two layouts. The active flag, set by startForward and cleared by startBackward,
 * chooses which elements change and whether notifyEnd moves the ticker state machine on or
 * suspends it.
 */
package unnamed;

public class GlobeSelector extends Paginator implements Activatable {

    private ComponentContainer menu;

    private HandlerGroup positions;

    private TickerScreen ticker;

    private boolean active;

    public GlobeSelector(FrameScheduler fr, ComponentContainer menu, HandlerGroup positions, TickerScreen ticker, int startX) {

        // The count given to Paginator depends on the mode: 13 in pop-in mode and 28 otherwise.
        super(fr, (WidgetManager.popIn) ? 13 : 28);

        this.ticker = ticker;
        this.positions = positions;
        this.menu = menu;

        if(WidgetManager.popIn){
            this.menu.findElement("globeGroup").setPosition(startX, this.menu.findElement("globeGroup").getTop());
        }else{
            // Outside pop-in mode the globe starts at x = 1920, and showPage then slides it in
            // from the table positions.
            this.menu.findElement("globeGroup").setPosition(1920, this.menu.findElement("globeGroup").getTop());
        }

    }

    public void showPage(int index) {

        menu.findElement("globeGroup").setVisible(true);

        // In pop-in mode the pages ease opacity through lookupTable10. For example, index 3 uses
        // lookupTable10[2], and index 9 uses lookupTable0[2] or lookupTable10[2], depending on
        // active.
        if (WidgetManager.popIn) {
            if (index == 0) {
                if (active) {
                    menu.findElement("scrollBar_BG").setPosition(HandlerGroup.lookupTable0[0], menu.findElement("scrollBar_BG").getTop());
                    menu.findElement("scrollBar_BG").setOpacity(100);
                }
                menu.findElement("globeGroup").setOpacity(HandlerGroup.lookupTable10[0]);
            } else if (index >= 1 && index <= 6) {
                menu.findElement("globeGroup").setOpacity(HandlerGroup.lookupTable10[index - 1]);
            } else if (index >= 7 && index <= 12) {
                if (active) {
                    menu.findElement("globeGroup").setOpacity(HandlerGroup.lookupTable10[5]);
                    menu.findElement("scrollBar_BG").setPosition(HandlerGroup.lookupTable0[index - 7], menu.findElement("scrollBar_BG").getTop());
                } else {
                    menu.findElement("scrollBar_BG").setOpacity(HandlerGroup.lookupTable10[index - 7]);
                }
            } else {
                menu.findElement("globeGroup").setOpacity(HandlerGroup.lookupTable10[5]);
                if (active) {
                    menu.findElement("scrollBar_BG").setPosition(HandlerGroup.lookupTable0[5], menu.findElement("scrollBar_BG").getTop());
                }
            }
        } else {

            if (index >= 0 && index <= 20) {
                if (!TickerScreen.altLayout) {
                    // The default table steps once every five pages. For example, index 13 uses
                    // lookupTable2[2] and index 20 uses lookupTable2[4]. The alternate table has
                    // one entry per page.
                    menu.findElement("globeGroup").setPosition(HandlerGroup.lookupTable2[index / 5], menu.findElement("globeGroup").getTop());
                } else {
                    menu.findElement("globeGroup").setPosition(HandlerGroup.lookupTable3[index], menu.findElement("globeGroup").getTop());
                }
            } else {
                if (!TickerScreen.altLayout) {
                    menu.findElement("globeGroup").setPosition(HandlerGroup.lookupTable2[4], menu.findElement("globeGroup").getTop());
                } else {
                    menu.findElement("globeGroup").setPosition(HandlerGroup.lookupTable3[20], menu.findElement("globeGroup").getTop());
                }
            }
        }
    }

    public void notifyPage(int index) {

        // Fires on page 0 in pop-in mode and on page 7 otherwise, and starts the globe spinner.
        if(WidgetManager.popIn ? index == 0 : index == 7){
            positions.getHandler(1).startForward();
        }
    }

    public void startForward() {

        // active must be set before super.startForward so that showPage and notifyEnd use the
        // forward behaviour.
        this.active = true;
        positions.getHandler(2).play();
        // Registering itself as the listener makes Paginator call back into notifyPage and
        // notifyEnd.
        this.setListener(this);
        super.startForward();
    }

    public void startBackward() {
        try {
            this.active = false;
            this.setListener(this);
            play();

            super.startBackward();
        } catch(Exception ll) {
            Logger.log(2,"e = "+ll);
        }
    }

    public void notifyEnd(){
        if(active){

            ticker.getTickerHandler().transition(1);

        }else{

            ticker.getTickerHandler().suspend();

        }

    }
}
