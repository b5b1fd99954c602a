package unnamed;

public class PlaylistMovieState extends FeaturePlaybackScreen {

    public PlaylistMovieState(BasePlayerScreen playerScreen, UniversalController controller,
            PlayItem item, int selectedIndex) {
        super(playerScreen, controller, item, selectedIndex);
    }
    
    @Override
    public void onRemoteKeyRepeat(int index) {
        super.onRemoteKeyRepeat(index);
        // The lock is cleared after this check either way, so it suppresses speed updates for just
        // one repeat.
        if (!((UniversalMenuXlet)getPlayer()).isMenuFocusLocked()) {
            // getCurrentIndex() is treated as 1-based here; a value of 0 would index -1 and throw.
            if (getStreams().getItems()[getCurrentIndex()-1].getAudioType().equals(AudioStreamType.NORMAL)) {
                // Applies the current speed to each index from 0 through getItemCount() inclusive,
                // except the one equal to getDuration().
                for(int i=0; i <= ((UniversalController)getPlayer().getPlayer()).getItemCount(); i++) {
                    if(i != getPlayer().getDuration()) {
                        ((UniversalController)getPlayer().getPlayer()).setSpeedAt(i, getPlayer().getSpeed());
                    }
                }
            }
        }
        ((UniversalMenuXlet)getPlayer()).setMenuFocusLocked(false);
    }
    
    @Override
    public void propagate() {
        int selectedIndex = GprRegisters.getRegister141();
        UniversalMenuXlet menuPlayer = (UniversalMenuXlet)getPlayer();

        // Flag 140 set with the selection equal to the item count switches to audio mode 0. Flag
        // set otherwise loads the next playlist. Flag clear does a full reset.
        if (GprRegisters.getFlag140()==true && selectedIndex==((UniversalController)((UniversalMenuXlet)getPlayer()).getPlayer()).getItemCount()) {
            ((UniversalMenuXlet)getPlayer()).setAudioMode(true, 0);

            super.propagate();
            menuPlayer.getMenuScreen().updateFocus();

        } else if (GprRegisters.getFlag140()==true) {

            ((BasePlayerScreen)getPlayer()).reset();
            loadDefaults();
            // A selection of 0 maps to playlist 100.
            PlaybackScene nextMovie = UniversalPlaylistCreation.getPlaylistAtIndex((selectedIndex == 0 ? 100 : selectedIndex));
            if (nextMovie != null) {
                nextMovie.propagate();
            } else {
                readSize();
            }

        } else {
            ((BasePlayerScreen)getPlayer()).reset();
            loadDefaults();
            menuPlayer.getMenuScreen().updateFocus();
            setPlaybackTime(-1l);
            menuPlayer.getStartupSequence().setActive(false);
            initSize(selectedIndex);

            PlaybackScene audioEpisode = UniversalPlaylistCreation.getAudioPlaylistForFeature();
            PlaybackScene nextMovie = UniversalPlaylistCreation.getPlaylistAtIndex((selectedIndex == 0 ? 100 : selectedIndex));

            // Fallback order: the next playlist, then the feature audio playlist, then stopping
            // the player.
            if (nextMovie != null) {
                nextMovie.propagate();
            } else if (audioEpisode != null) {
                audioEpisode.propagate();
            } else {
                getPlayer().stopPlayer();
            }
        }  
    }

    @Override
    public void loadDefaults() {
       
        // Teardown (handlers, events, timers, keys, close) runs before reporting. The reports sit
        // in a try block, so a failed report cannot skip teardown.
        UniversalMenuXlet menuPlayer = (UniversalMenuXlet)getPlayer();
        menuPlayer.stopJumpHandler();
        stopAndShowPlayer();
        
        if (menuPlayer.playlistSomething.isStarted()) {
            menuPlayer.playlistSomething.stop();
        }
            
        ((BasePlayerScreen)menuPlayer).reset();
        MainScreen ps1 = (MainScreen)getPlayer();
        ps1.cancelEvent(mainTask);
        ps1.cancelEvent(secondaryTask);
        unregisterTimers();
        unregisterKeys();
        
        if (getResources() != null) {
            getResources().cancelTimer();
        }
        
        if (getTimerTask() != null) {
            getTimerTask().cancelTimer();
        }   
        getPlayer().releaseKeyListener();
        getPlayer().close();
        try {
            UniversalMenuXlet pr2 = (UniversalMenuXlet)getPlayer();
            PlaybackReporter.reportMoviePlaybackStopped(pr2, "Movie - " + pr2.getLanguageName());
            PlaybackReporter.reportMovieAudioTrack(menuPlayer, getAudioTrack(getCurrentIndex()));
            if (hasSubtitle()) {
                PlaybackReporter.reportMovieSubtitleTrack(menuPlayer, getSubtitleTrack(getPrimaryIndex()));
            }
        } catch (Exception e) {
            Logger.log(4, "Exception in checking stream from episode playlist - onMediaEnd");
        }
    }

    @Override
    public void readCount() {
        UniversalMenuXlet menuPlayer = (UniversalMenuXlet)getPlayer();
        menuPlayer.stopJumpHandler();

        if (menuPlayer.playlistSomething.isStarted()) {
            menuPlayer.playlistSomething.stop();
        }

        ((BasePlayerScreen)menuPlayer).reset();
        resetPlayback();
    }

    /**
     * Saves the selected index on the player.
     */
    private void initSize(int selectedIndex) {
        ((UniversalMenuXlet)getPlayer()).setMenuSelection(selectedIndex);
    }

    /**
     * The register value is incremented before use, so a register of 3 selects audio mode 4.
     */
    public void readSize() {
        int selectedIndex = GprRegisters.getRegister141();
        UniversalMenuXlet menuPlayer = (UniversalMenuXlet)getPlayer();

        selectedIndex++;
        menuPlayer.getMenuScreen().updateFocus();
        setPlaybackTime(-1l);
        menuPlayer.getStartupSequence().setActive(false);

        ((UniversalMenuXlet)getPlayer()).setAudioMode(true, selectedIndex);
        ((UniversalMenuXlet)getPlayer()).doSeekStart();
    }
}
