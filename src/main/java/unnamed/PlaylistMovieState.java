/*
 * Feature playback state for episode playlists. onRemoteKeyRepeat copies the current audio choice
 * to the other episodes. propagate reads register 141 and flag 140 to finish on the last episode,
 * jump to the next indexed playlist, or reset and start again. loadDefaults, readCount and
 * readSize are the teardown and advance steps that these paths call. The player is cast to
 * UniversalMenuXlet, BasePlayerScreen and MainScreen, so it must be all three.
 */
package unnamed;

public class PlaylistMovieState extends FeaturePlaybackScreen {

    public PlaylistMovieState(BasePlayerScreen playerScreen, UniversalController controller,
            PlayItem item, int selectedIndex) {
        super(playerScreen, controller, item, selectedIndex);
    }
    
    @Override
    public void onRemoteKeyRepeat(int index) {
        super.onRemoteKeyRepeat(index);
        // While menu focus is locked the copy is skipped. The lock is cleared at the end either
        // way, so it holds back one call only.
        if (!((UniversalMenuXlet)getPlayer()).isMenuFocusLocked()) {
            // The audio stream number is 1-based, as getChapter takes it.
            if (getChapter(getColumns()).getKind().equals(AudioStreamType.NORMAL)) {
                // Applies the current audio stream to every episode from 0 through the last index,
                // except the current one (getDuration()).
                for(int i=0; i <= ((UniversalController)getPlayer().getPlayer()).getPlaylistMaxIndex(); i++) {
                    if(i != getPlayer().getDuration()) {
                        ((UniversalController)getPlayer().getPlayer()).setEpisodeAudio(i, getPlayer().getSpeed());
                    }
                }
            }
        }
        ((UniversalMenuXlet)getPlayer()).setMenuFocusLocked(false);
    }
    
    @Override
    public void propagate() {
        // Register 141 holds the selected episode index used by every branch below.
        int selectedIndex = GprRegisters.getRegister141();
        UniversalMenuXlet menuPlayer = (UniversalMenuXlet)getPlayer();

        // Flag 140 set with the last episode selected switches to audio mode 0. Flag
        // set otherwise loads the next playlist. Flag clear does a full reset.
        if (GprRegisters.getFlag140()==true && selectedIndex==((UniversalController)((UniversalMenuXlet)getPlayer()).getPlayer()).getPlaylistMaxIndex()) {
            ((UniversalMenuXlet)getPlayer()).setAllWindowsEnabled(true, 0);

            // The parent propagation runs before the resume info is stored.
            super.propagate();
            menuPlayer.getMenuScreen().storeMenuResumeInfo();

        } else if (GprRegisters.getFlag140()==true) {

            ((BasePlayerScreen)getPlayer()).reset();
            loadDefaults();
            // Index 0 is looked up as playlist 100, and any other index is used as is, so 3 looks
            // up playlist 3.
            PlaybackScene nextMovie = UniversalPlaylistCreation.getIndexedPlaylist((selectedIndex == 0 ? 100 : selectedIndex));
            if (nextMovie != null) {
                nextMovie.propagate();
            } else {
                // When no playlist exists for that index, readSize advances to the next episode
                // instead.
                readSize();
            }

        } else {
            ((BasePlayerScreen)getPlayer()).reset();
            loadDefaults();
            menuPlayer.getMenuScreen().storeMenuResumeInfo();
            // The stored timestamp is set to -1 before updateState(false) and initSize save the
            // new selection.
            writeTimestamp(-1l);
            menuPlayer.getStartupSequence().updateState(false);
            initSize(selectedIndex);

            PlaybackScene audioEpisode = UniversalPlaylistCreation.getAudioPlaylistForFeature();
            PlaybackScene nextMovie = UniversalPlaylistCreation.getIndexedPlaylist((selectedIndex == 0 ? 100 : selectedIndex));

            // Prefers the indexed playlist, then the feature's audio playlist, and stops the
            // player only when both are null.
            if (nextMovie != null) {
                nextMovie.propagate();
            } else if (audioEpisode != null) {
                audioEpisode.propagate();
            } else {
                getPlayer().stopPlayer();
            }
        }  
    }

    /**
     * Full teardown. It stops jump handling and playback, and deactivates the streamer only when
     * it has streams. It then resets the screen, cancels mainTask and secondaryTask, unregisters
     * timers and keys, suspends resources and the title listener when present, releases keys and
     * closes the player. Reporting runs last, and any exception there is logged at level 4 rather
     * than thrown.
     */
    public void loadDefaults() {
       
        UniversalMenuXlet menuPlayer = (UniversalMenuXlet)getPlayer();
        menuPlayer.stopJumpHandler();
        stopAndShowPlayer();
        
        if (menuPlayer.activeStreamer.hasStreams()) {
            menuPlayer.activeStreamer.deactivate();
        }
            
        ((BasePlayerScreen)menuPlayer).reset();
        MainScreen ps1 = (MainScreen)getPlayer();
        ps1.cancelEvent(mainTask);
        ps1.cancelEvent(secondaryTask);
        unregisterTimers();
        unregisterKeys();
        
        if (getPlayer().getResources() != null) {
            getPlayer().getResources().onSuspend();
        }
        
        if (getTitleListener() != null) {
            getTitleListener().onSuspend();
        }   
        getPlayer().releaseKeyListener();
        getPlayer().close();
        try {
            UniversalMenuXlet pr2 = (UniversalMenuXlet)getPlayer();
            PlaybackReporter.reportMoviePlaybackStopped(pr2, "Movie - " + pr2.getLanguageName());
            PlaybackReporter.reportMovieAudioTrack(menuPlayer, getChapter(getColumns()));
            // The subtitle track is reported only while isWrapping is true.
            if (isWrapping()) {
                PlaybackReporter.reportMovieSubtitleTrack(menuPlayer, getButton(getRows()));
            }
        } catch (Exception e) {
            Logger.log(4, "Exception in checking stream from episode playlist - onMediaEnd");
        }
    }

    /**
     * A lighter stop than loadDefaults, with no task cancelling or suspending; it ends in
     * resetPlayback.
     */
    public void readCount() {
        UniversalMenuXlet menuPlayer = (UniversalMenuXlet)getPlayer();
        menuPlayer.stopJumpHandler();

        if (menuPlayer.activeStreamer.hasStreams()) {
            menuPlayer.activeStreamer.deactivate();
        }

        ((BasePlayerScreen)menuPlayer).reset();
        resetPlayback();
    }

    /**
     * Saves the selected index on the player.
     */
    private void initSize(int selectedIndex) {
        ((UniversalMenuXlet)getPlayer()).selectSpeedButton(selectedIndex);
    }

    /**
     * Moves to the episode after register 141. A register value of 2 enables windows with index 3,
     * and then the current episode is played.
     */
    public void readSize() {
        int selectedIndex = GprRegisters.getRegister141();
        UniversalMenuXlet menuPlayer = (UniversalMenuXlet)getPlayer();

        selectedIndex++;
        menuPlayer.getMenuScreen().storeMenuResumeInfo();
        writeTimestamp(-1l);
        menuPlayer.getStartupSequence().updateState(false);

        ((UniversalMenuXlet)getPlayer()).setAllWindowsEnabled(true, selectedIndex);
        ((UniversalMenuXlet)getPlayer()).getMenuScreen().playCurrentEpisode();
    }
}
