/*
 * Routes title numbers to ValueListener handlers that are created once, in the constructor, and
 * keyed by title. doInitial() sends the matching handler onValueCleared and handleOnTitle() sends
 * it onValueSet; a title with no handler does nothing. Handlers share the busy flag and the player
 * through this controller.
 */
package unnamed;

import java.util.HashMap;

public class OpenSequenceController {


    /**
     * The handler found by the last doInitial() or handleOnTitle(); null when that title is not
     * registered.
     */
    private ValueListener activeHandler;


    private HashMap handlers;


    /**
     * Set by handlers such as ForwardOpenSequenceHandler and read back through isBusy().
     */
    private boolean busy = false;
    private UniversalMenuXlet player;


    public OpenSequenceController(UniversalMenuXlet player) {
        this.player = player;
        // The factory methods are public and non-final, so an override runs here inside the
        // constructor, before any subclass fields are initialised.
        registerHandlers();
    }


    public void doInitial(int title) {
        DebugLog.log(4, "OpenSequenceContorller.doInitial - Title:", title);
        DebugLog.log(4, "OpenSequenceContorller.doInitial - UniversalReservedGprs.getValueOfGPR( 2000 ):", GprRegisters.getRegisterAt(2000));
        this.activeHandler = getHandler(title);
        if (this.activeHandler != null) {
            this.activeHandler.onValueCleared(title);
        }
    }


    public void handleOnTitle(int title) {
        DebugLog.log(4, "OpenSequenceContorller.handleOnTitle - Title:", title);
        DebugLog.log(4, "OpenSequenceContorller.handleOnTitle - UniversalReservedGprs.getValueOfGPR( 2000 ):", GprRegisters.getRegisterAt(2000));
        this.activeHandler = getHandler(title);
        if (this.activeHandler != null) {
            this.activeHandler.onValueSet(title);
        }
    }

    private void registerHandlers() {
        this.handlers = new HashMap();
        // Registered titles are 65535, 0, 1, 3, 4, 5, 6, 7, 8, 9, 10 and 73.
        this.handlers.put(new Integer(65535), createFirstPlayHandler());
        this.handlers.put(new Integer(0), createReturnHandler());
        this.handlers.put(new Integer(1), createScreen1Handler());
        this.handlers.put(new Integer(4), createAfterBdLiveStartHandler());
        this.handlers.put(new Integer(7), createTrailerHandler());
        this.handlers.put(new Integer(5), createRemoteActionHandler());
        this.handlers.put(new Integer(6), createStopOnEventHandler());
        this.handlers.put(new Integer(8), createSkipHandler());
        this.handlers.put(new Integer(73), createScreen73Handler());
        this.handlers.put(new Integer(9), createScreen9Handler());
        this.handlers.put(new Integer(3), createForwardHandler());
        this.handlers.put(new Integer(10), createScreen10Handler());
    }

    private ValueListener getHandler(int index) {
        return (ValueListener) this.handlers.get(new Integer(index));
    }

    public ValueListener createFirstPlayHandler() {
        return new FirstPlayStateListener(this);
    }


    public ValueListener createReturnHandler() {
        return new ReturnHandler(this);
    }


    public ValueListener createScreen1Handler() {
        return new Screen1Handler(this);
    }


    public ValueListener createTrailerHandler() {
        return new OnDiscTrailerState(this);
    }


    public ValueListener createRemoteActionHandler() {
        return new RemoteActionHandler(this);
    }


    public ValueListener createStopOnEventHandler() {
        return new StopOnEventListener(this);
    }

    public ValueListener createSkipHandler() {
        return new SkipHandler(this);
    }

    public ValueListener createAfterBdLiveStartHandler() {
        return new AfterBdLiveStartHandler(this);
    }

    public ValueListener createScreen73Handler() {
        return new Screen73Handler(this);
    }

    public ValueListener createScreen9Handler() {
        return new Screen9Handler(this);
    }

    public ValueListener createForwardHandler() {
        return new ForwardOpenSequenceHandler(this);
    }

    public ValueListener createScreen10Handler() {
        return new Screen10Handler(this);
    }

    public boolean isBusy() {
        return this.busy;
    }

    public void setBusy(boolean b) {
        this.busy = b;
    }

    public UniversalMenuXlet getPlayer() {
        return this.player;
    }
}
