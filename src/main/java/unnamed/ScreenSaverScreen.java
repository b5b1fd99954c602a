package unnamed;

import java.awt.event.KeyEvent;

/**
 * A locked menu that is also its own timeout task. When the timeout fires while the screen is
 * active, all playback stops.
 */
public class ScreenSaverScreen extends KeyGuardMenu implements Action2
{
    public ScreenSaverScreen(UniversalMenuXlet menu,  PlaybackController player,
                             PlayItem mediaQueueItem)
    {
        super(menu, mediaQueueItem);
        owner = player;
        setLocked(true);
    }
    
    
    
    public void register()
    {
        // Stereo output on a display that is not 3D gets a 10-second timeout and a refresh. A 3D
        // display without stereo output falls back to 2D graphics. Any other case registers
        // normally, or stays locked when playback is enabled.
        if (GprRegisters.isStereoOutputEnabled() && (! getDisplaySettings().isStereo3D())) {
            ((UniversalMenuXlet)getScreen()).getDisplayController().setTimeoutSeconds(10);
            ((UniversalMenuXlet)getScreen()).getDisplayController().getMenuView().refresh();
        } else if ((! GprRegisters.isStereoOutputEnabled()) && getDisplaySettings().isStereo3D()) {
            Stereo3DSupport.setMenuGraphicsMode("TWOD_OUTPUT");
            ((UniversalMenuXlet)getScreen()).getDisplayController().getMenuView().refresh();
        }
        else
        {
            if(!ServiceHolder.getInstance().isEnabledForPlayback())
                super.register();
            else{
            setLocked(true);
            super.onKeyEvent(getScreenSaverDuration());
                    
            }
        }
    }
    
    public void onLayoutChanged()
    {
        super.onLayoutChanged();
        ((UniversalMenuXlet)getScreen()).setPlaybackMode(false);
        
        PlaybackGuard.enableHdIfAvailable(this);
        if (getDisplaySettings().isStereo3D() && GprRegisters.isStereoOutputEnabled()){
                Stereo3DSupport.setMenuGraphicsMode("ONE_PLANE");
                Stereo3DSupport.switchVideoMode(((UniversalMenuXlet)getScreen()).getDisplayController().isStereoVideo());
                Stereo3DSupport.setSequenceId(0, false);
        }else
            Stereo3DSupport.setMenuGraphicsMode("TWOD_OUTPUT");
        if (((UniversalMenuXlet)getScreen()).titleAnimation != null) {
            ((UniversalMenuXlet)getScreen()).titleAnimation.reset();
        }
    }
    

    public void onResize()
    {
        // The timeout uses the menu-timeout duration when that feature is configured, and
        // PlayerKeyHandler.startTime otherwise.
        super.onResize();
        ServiceHolder.getInstance().refresh();
        ((MainScreen)getScreen()).scheduleEvent(BdLiveConfig.getInstance().isMenuTimeoutPlayFeature() ? BdLiveConfig.getInstance().getMenuTimeoutPlayFeatureDuration():PlayerKeyHandler.startTime, this);

    }
    
    public void onKeyEvent(KeyEvent aEvent)
    {
        ((MainScreen)getScreen()).scheduleEvent(BdLiveConfig.getInstance().isMenuTimeoutPlayFeature() ? BdLiveConfig.getInstance().getMenuTimeoutPlayFeatureDuration():PlayerKeyHandler.startTime, this);
        super.onKeyEvent(aEvent);
        // The ticker screen, when present, also receives each key press.
        if(getMediaListener() != null)
            getMediaListener().onKeyPressed(aEvent);
    }
    
    private TickerScreen getMediaListener()
    {
        return ((UniversalMenuXlet)getScreen()).tickerScreen;
    }
    
    private MovieTitle getTitleAnimation()
    {
        return ((UniversalMenuXlet)getScreen()).titleAnimation;
    }

    /**
     * @param aEvent
     */
    public void onKeyReleased(KeyEvent aEvent)
    {
        super.onKeyReleased(aEvent);
        // A release is passed to the ticker screen as onKeyTyped.
        if(getMediaListener() != null)
            getMediaListener().onKeyTyped(aEvent);
    }
    
    /**
     * @param aEvent
     */
    public void onKeyHeld(KeyEvent aEvent)
    {
        super.onKeyHeld(aEvent);
        // A held key is passed to the ticker screen as onKeyReleased.
        if(getMediaListener() != null)
            getMediaListener().onKeyReleased(aEvent);
    }
    
    /**
     * The timeout is cancelled first, so it cannot fire after the screen has left.
     */
    public void onSuspend()
    {
        ((UniversalMenuXlet)getScreen()).setPlaybackMode(false);
        ((MainScreen)getScreen()).cancelEvent(this);
        if(getMediaListener() != null)
            getMediaListener().stop(true);
        if(getTitleAnimation()!=null)
            getTitleAnimation().reset();
        super.onSuspend();
        ((UniversalMenuXlet)getScreen()).getMenuNavigator().setActive(true);
        if (GprRegisters.isReloadPending()) {
            ((UniversalMenuXlet)getScreen()).reloadMenu();
            GprRegisters.setReloadPending(false);
        }
    }

    public void execute() 
    {
        // A timeout that fires after the screen is no longer active does nothing.
        if (isActive()) owner.stopAll();
    }
    
    /**
     * @see KeyGuardMenu#onPauseRequest()
     */
    public void onPauseRequest()
    {
        onKeyEvent(getScreenSaverDuration());
    }
    
    /**
     * Resets the screen saver timeout task.
     */
    public void resetTimeout()
    {
        ((MainScreen)getScreen()).cancelEvent(this);
        // The delay is chosen the same way as in onResize.
        Logger.log(2, "resetScreenSaverTimeout - duration = " + (BdLiveConfig.getInstance().isMenuTimeoutPlayFeature() ? BdLiveConfig.getInstance().getMenuTimeoutPlayFeatureDuration():PlayerKeyHandler.startTime));
        ((MainScreen)getScreen()).scheduleEvent(BdLiveConfig.getInstance().isMenuTimeoutPlayFeature() ? BdLiveConfig.getInstance().getMenuTimeoutPlayFeatureDuration():PlayerKeyHandler.startTime, this);
    }
    
    /**
     * @see KeyGuardMenu#requestRefresh()
     */
    protected void requestRefresh()
    {
        ((UniversalMenuXlet)getScreen()).setPlaybackMode(true);
        super.requestRefresh();
    }


    private final PlaybackController owner;

}
