/*
 * A menu screen that is also its own timeout action: onResize, each key press and resetTimeout
 * schedule it, and when it fires while active, execute asks the controller to start title
 * playback. Key presses, releases and typed keys are forwarded to the ticker screen if one exists.
 * register picks the graphics mode from flag 144 and the title's 3D state. onSuspend cancels the
 * timeout, stops the ticker and resets the title controller.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class ScreenSaverScreen extends KeyGuardMenu implements Action2
{
    public ScreenSaverScreen(UniversalMenuXlet menu,  UniversalController player,
                             PlayItem mediaQueueItem)
    {
        super(menu, mediaQueueItem);
        owner = player;
        setNext(this);
    }
    
    
    
    public void register()
    {
        // Stereo output with a playlist that is not 3D gets a 10-second timeout and a refresh. A 3D
        // playlist without stereo output falls back to 2D graphics. Any other case plays the loop
        // from its start the first time the top menu plays, and afterwards from its loop mark (the
        // display code), past the menu's mark, so onResize opens the menu at once.
        if (GprRegisters.getFlag144() && (! getTitle().is3D())) {
            ((UniversalMenuXlet)getPlayer()).getMenuScreen().setModeFlag(10);
            Display.refreshGraphics();
        } else if ((! GprRegisters.getFlag144()) && getTitle().is3D()) {
            Stereo3DSupport.setMenuGraphicsMode("TWOD_OUTPUT");
            Display.refreshGraphics();
        }
        else
        {
            if(!ServiceHolder.getInstance().isEnabled())
                super.register();
            else{
            setNext(this);
            startAt(getDisplayCode());
                    
            }
        }
    }
    
    public void onLayoutChanged()
    {
        super.onLayoutChanged();
        ((UniversalMenuXlet)getPlayer()).setPlaybackMode(false);
        
        PlaybackGuard.enableHdIfAvailable(this);
        // A 3D title with flag 144 gets one graphics plane at the menu's offset and sequence 0,
        // and every other case gets 2D graphics.
        if (getTitle().is3D() && GprRegisters.getFlag144()){
                Stereo3DSupport.setMenuGraphicsMode("ONE_PLANE");
                Stereo3DSupport.setMenuOffset(((UniversalMenuXlet)getPlayer()).getMenuScreen().getModeFlag());
                Stereo3DSupport.setSequenceId(0, false);
        }else
            Stereo3DSupport.setMenuGraphicsMode("TWOD_OUTPUT");
        // The title controller may be absent, so it is reset only when present.
        if (((UniversalMenuXlet)getPlayer()).remoteController != null) {
            ((UniversalMenuXlet)getPlayer()).remoteController.reset();
        }
    }
    

    public void onResize()
    {
        super.onResize();
        // The delay is the feature timeout from BdLiveConfig when that option is on, and
        // PlayerKeyHandler.startTime otherwise. onKeyPress and resetTimeout compute it the same
        // way.
        ServiceHolder.getInstance().reset();
        ((MainScreen)getPlayer()).scheduleEvent(BdLiveConfig.getInstance().isMenuTimeoutPlayFeature() ? BdLiveConfig.getInstance().getMenuTimeoutPlayFeatureDuration():PlayerKeyHandler.startTime, this);

    }
    
    /**
     * Each key press schedules the timeout again before the key is handled.
     */
    public void onKeyPress(KeyEvent aEvent)
    {
        ((MainScreen)getPlayer()).scheduleEvent(BdLiveConfig.getInstance().isMenuTimeoutPlayFeature() ? BdLiveConfig.getInstance().getMenuTimeoutPlayFeatureDuration():PlayerKeyHandler.startTime, this);
        super.onKeyPress(aEvent);
        if(getMediaListener() != null)
            getMediaListener().onKeyPressed(aEvent);
    }
    
    private TickerScreen getMediaListener()
    {
        return ((UniversalMenuXlet)getPlayer()).mediaPlayer;
    }
    
    private MovieTitle getTitleAnimation()
    {
        return ((UniversalMenuXlet)getPlayer()).remoteController;
    }

    /**
     * @param aEvent
     */
    public void onKeyRelease(KeyEvent aEvent)
    {
        // A released key is passed to the ticker screen as onKeyTyped.
        super.onKeyRelease(aEvent);
        if(getMediaListener() != null)
            getMediaListener().onKeyTyped(aEvent);
    }
    
    /**
     * @param aEvent
     */
    public void onKeyType(KeyEvent aEvent)
    {
        super.onKeyType(aEvent);
        // A typed key is passed to the ticker screen as onKeyReleased.
        if(getMediaListener() != null)
            getMediaListener().onKeyReleased(aEvent);
    }
    
    /**
     * The order is: leave playback mode, cancel the timeout, stop the ticker, reset the title
     * controller, run the superclass, then update the startup sequence with true, where
     * FeaturePlaybackScreen passes false.
     */
    public void onSuspend()
    {
        ((UniversalMenuXlet)getPlayer()).setPlaybackMode(false);
        ((MainScreen)getPlayer()).cancelEvent(this);
        if(getMediaListener() != null)
            getMediaListener().stop(true);
        if(getTitleAnimation()!=null)
            getTitleAnimation().reset();
        super.onSuspend();
        ((UniversalMenuXlet)getPlayer()).getStartupSequence().updateState(true);
        if (GprRegisters.getFlag145()) {
            ((UniversalMenuXlet)getPlayer()).runConnectedTasks();
            GprRegisters.setFlag145(false);
        }
    }

    /**
     * The timeout action starts the title through the controller only if this screen is still
     * active.
     */
    public void execute() 
    {
        if (isActive()) owner.startTitlePlayback();
    }
    
    /**
     * @see KeyGuardMenu#onPauseRequest()
     */
    public void onPauseRequest()
    {
        // Restarts at the display code instead of calling the superclass.
        startAt(getDisplayCode());
    }
    
    /**
     * Resets the screen saver timeout task.
     */
    public void resetTimeout()
    {
        ((MainScreen)getPlayer()).cancelEvent(this);
        Logger.log(2, "resetScreenSaverTimeout - duration = " + (BdLiveConfig.getInstance().isMenuTimeoutPlayFeature() ? BdLiveConfig.getInstance().getMenuTimeoutPlayFeatureDuration():PlayerKeyHandler.startTime));
        ((MainScreen)getPlayer()).scheduleEvent(BdLiveConfig.getInstance().isMenuTimeoutPlayFeature() ? BdLiveConfig.getInstance().getMenuTimeoutPlayFeatureDuration():PlayerKeyHandler.startTime, this);
    }
    
    /**
     * @see KeyGuardMenu#requestRefresh()
     */
    protected void requestRefresh()
    {
        ((UniversalMenuXlet)getPlayer()).setPlaybackMode(true);
        super.requestRefresh();
    }


    /**
     * The controller that execute uses to start the title.
     */
    private final UniversalController owner;

}
