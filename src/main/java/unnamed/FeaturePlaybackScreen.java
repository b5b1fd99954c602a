/*
 * Drives the feature playlist scene. startPlayback sets the video plane to the movie rectangle,
 * shows the optional matte and enters playback mode, and restorePlane and stopAndShowPlayer undo
 * this. Speed changes drive two timers: at speed 0, readHidden reschedules mainTask, and
 * onResetScreen times how long speed stayed at 0 so it can report pauses. handleKeyEvent runs the
 * back and stop checks, the superclass, then the navigation, playback and trick handlers in that
 * order. onSuspend and propagate share a teardown that sets stopping, cancels both tasks, restores
 * the plane and sends stop reports.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;

public class FeaturePlaybackScreen extends RegisterBackedState {

    public FeaturePlaybackScreen(BasePlayerScreen menu,
                                 UniversalController player,
                                 PlayItem mediaQueueItem, int parentDepth) {
        super(menu, mediaQueueItem, parentDepth);
        // The controller is kept here for the pause timeout (SpeedCheckTask), which stops playback
        // through it.
        config = player;
        // readHidden reschedules mainTask while speed is 0, and onResetScreen schedules
        // secondaryTask 500 ms after every reset.
        mainTask = new SpeedCheckTask(this);
        secondaryTask = new RefreshTask4(this);
        // This runs after super() because initPlanes uses getPlayer() to build the matte glyphs.
        initPlanes();
    }

    /**
     * Runs a pause timer in which timerState -1 means idle and 0 means timing since startTime.
     * Example: speed 0 at t=10000 starts the timer, and speed 1 at t=17500 gives 7500 ms, which is
     * at least 5000, so a 7-second pause is reported. A resume at t=13000 only clears the timer.
     */
    public void onResetScreen() {
        double newTime = System.currentTimeMillis();
        super.onResetScreen();
        ((MainScreen) getPlayer()).scheduleEvent(500L, secondaryTask); // secondary Task is a refresh task. 

        if (DiscSettings.getSpeed() == 1.0f && timerState == 0) {
            // resumed after a pause: only pauses of five seconds or more are reported
            if (newTime - startTime >= 5000) {
                UniversalMenuXlet xlet = (UniversalMenuXlet) getPlayer();
                // The cast applies to the millisecond difference before the division, so integer
                // division truncates: 7999 ms becomes 7 seconds.
                int pauseTime = (int) (newTime - startTime) / 1000;
                PlaybackReporter.reportMoviePaused(xlet, "Movie - " + xlet.getLanguageName(), pauseTime);
                startTime = 0.0d;
                timerState = -1;
            } else {
                startTime = 0.0d;
                timerState = -1;
            }
        } else if (DiscSettings.getSpeed() == 0.0f) {
            // The timerState check keeps the first start time when more resets arrive while speed
            // is still 0, so the measured pause covers its whole length.
            if (timerState != 0) {
                startTime = newTime;
                timerState = 0;
            }
        } else {
            // Any speed other than 1 or 0 drops a running timer without a report.
            startTime = 0.0d;
            timerState = -1;
        }
    }

    /**
     * Restarts or cancels the pause timeout first, then decides whether to open or dismiss the
     * popup menu.
     */
    public void refreshState() {
        readHidden();
        loadDefaults();
    }

    private void loadDefaults() {
        // The two branches are exclusive by speed. At any speed but 1, with nothing selected and
        // flag 143 clear, the popup opens. At speed 1, with the popup still among the player's
        // items, it is dismissed through goBack and playback mode is left.
        if (isPlaneHidden() && !getPlayer().hasSelection() && !GprRegisters.getFlag143()) {
            showPopupMenu();
        } else if (readSize() && readCount()) {
            getPlayer().goBack();
            stopAndShowPlayer();
        }
    }

    /**
     * True while the popup menu object is among the player's items. restorePlane uses the same
     * test to decide whether to leave playback mode.
     */
    private boolean readCount() {
        return getPlayer().containsItem(((UniversalMenuXlet) getPlayer()).popupMenu);
    }

    private boolean readSize() {
        return DiscSettings.getSpeed() == 1.0f;
    }

    private boolean isPlaneHidden() {
        return DiscSettings.getSpeed() != 1.0f;
    }

    /**
     * Enters playback mode, applies the 3D settings for an inactive state through
     * initEnabled(false), then selects the popup menu.
     */
    public void showPopupMenu() {
        ((UniversalMenuXlet) getPlayer()).setPlaybackMode(true);
        initEnabled(false);
        getPlayer().setSelected(((UniversalMenuXlet) getPlayer()).popupMenu);
    }

    /**
     * This undoes showPopupMenu in reverse order.
     */
    public void readActive() {
        getPlayer().goBack();
        initEnabled(true);
        ((UniversalMenuXlet) getPlayer()).setPlaybackMode(false);
    }

    /**
     * At speed 0 the task is cancelled before it is scheduled, so each call restarts the
     * PlayerKeyHandler.startTime delay from now instead of keeping an earlier deadline. At any
     * other speed it is only cancelled.
     */
    protected void readHidden() {
        if (DiscSettings.getSpeed() == 0.0f) {
            ((MainScreen) getPlayer()).cancelEvent(mainTask);
            ((MainScreen) getPlayer()).scheduleEvent(PlayerKeyHandler.startTime, mainTask);
        } else {
            ((MainScreen) getPlayer()).cancelEvent(mainTask);
        }
    }

    public void handleActivate() {
        startPlayback();
    }

    public void handleDeactivate() {
        onResumeState();
    }

    public void onResumeState() {
        super.disableResume();
        readHidden();
    }

    public void register() {
        super.register();
        // enabled is only ever set to true here, and only when the disc has U-Control streams and
        // the feature has played before.
        if (((UniversalMenuXlet) getPlayer()).isPlayAllEnabled() && ServiceHolder.getInstance().isPaused()) {
            enabled = true;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The controller's resumeFlag is copied before the superclass handles the request, so the next
     * onLayoutChanged skips the playback-started report when the flag was set.
     */
    public void onPauseRequest() {
        skipStartNotify = config.resumeFlag;
        super.onPauseRequest();
    }

    public void onResize() {
        boolean wasActive = enabled;
        // enabled is read before this call, so the value from before the resize is the one passed
        // on.
        super.onResize();
        // With flag 143 set, speed is forced to 0 and a ResetViewTask is scheduled 4000 ms later.
        if (GprRegisters.getFlag143()) {
            DiscSettings.setSpeed(0.0f);
            ResetViewTask resetViewTask = new ResetViewTask(this);
            ((MainScreen) getPlayer()).scheduleEvent(4000L, resetViewTask);
        }
        ((UniversalMenuXlet) getPlayer()).playAllFromMenu(wasActive);
        // Cleared here as well as in onLayoutChanged, so one suppression covers only one start.
        skipStartNotify = false;
    }

    public void onLayoutChanged() {
        super.onLayoutChanged();
        ((UniversalMenuXlet) getPlayer()).setPlaybackMode(false);
        // On a 3D display with stereo output, the graphics use ONE_PLANE at the menu's 3D offset
        // once stereo is set up, and TWOD_OUTPUT otherwise.
        if (getTitle().is3D() && GprRegisters.getFlag144()) {
            Stereo3DSupport.switchVideoMode(Stereo3DSupport.isSetup());
            if (Stereo3DSupport.isSetup()) {
                Stereo3DSupport.setMenuGraphicsMode(
                        "ONE_PLANE");
                Stereo3DSupport.setMenuOffset(((UniversalMenuXlet) getPlayer()).getMenuScreen().getModeFlag());
            } else {
                Stereo3DSupport.setMenuGraphicsMode(
                        "TWOD_OUTPUT");
            }
        }
        // A failed report is only logged, so the flag reset below still runs.
        if (!skipStartNotify) {
            try {
                UniversalMenuXlet xlet = (UniversalMenuXlet) getPlayer();
                PlaybackReporter.reportMoviePlaybackStarted(xlet, "Movie - " + xlet.getLanguageName());
            } catch (Exception ex) {
                Logger.log(4, "Exception in send feature started from feature playlist - onStarting");
            }
        }
        skipStartNotify = false;
    }

    public void onSuspend() {
        // stopping stays true for the whole teardown, so handleStartKey, reached through
        // restorePlane and applyPlaneState, does not reopen the popup menu halfway through the
        // teardown.
        stopping = true;
        UniversalMenuXlet xlet = (UniversalMenuXlet) getPlayer();
        xlet.stopJumpHandler();
        stopAndShowPlayer();
        if (xlet.activeStreamer.hasStreams()) {
            xlet.activeStreamer.deactivate();
        }
        restorePlane();
        super.onSuspend();
        xlet.getStartupSequence().updateState(false);
        // The stop reports are skipped while UniversalController.vamSendDisabled is set. Reporting
        // errors are logged so the teardown still finishes.
        if (!UniversalController.vamSendDisabled) {
            try {
                UniversalMenuXlet xlet2 = (UniversalMenuXlet) getPlayer();
                PlaybackReporter.reportMoviePlaybackStopped(xlet2, "Movie - " + xlet2.getLanguageName());
                PlaybackReporter.reportMovieAudioTrack(xlet, getChapter(getColumns()));
                if (isWrapping()) {
                    PlaybackReporter.reportMovieSubtitleTrack(xlet, getButton(getRows()));
                }
            } catch (Exception ex) {
                Logger.log(4, "Exception in checking stream from feature playlist - onStopping");
            }
        }
        // Flag 145 runs the connected tasks once and is then cleared.
        if (GprRegisters.getFlag145()) {
            ((UniversalMenuXlet) getPlayer()).runConnectedTasks();
            GprRegisters.setFlag145(false);
        }
        ((MainScreen) getPlayer()).cancelEvent(mainTask);
        ((MainScreen) getPlayer()).cancelEvent(secondaryTask);

        stopping = false;
    }

    /**
     * Same teardown as onSuspend with four differences. The tasks are cancelled first.
     * stopAndShowPlayer runs before the jump handler stops. The stop reports are sent whatever
     * vamSendDisabled holds. Flag 145 is not checked.
     */
    public void propagate() {
        stopping = true;
        ((MainScreen) getPlayer()).cancelEvent(mainTask);
        ((MainScreen) getPlayer()).cancelEvent(secondaryTask);
        stopAndShowPlayer();
        UniversalMenuXlet xlet = (UniversalMenuXlet) getPlayer();
        xlet.stopJumpHandler();
        if (xlet.activeStreamer.hasStreams()) {
            xlet.activeStreamer.deactivate();
        }
        restorePlane();
        super.propagate();
        xlet.getStartupSequence().updateState(false);
        try {
            UniversalMenuXlet xlet2 = (UniversalMenuXlet) getPlayer();
            PlaybackReporter.reportMoviePlaybackStopped(xlet2, "Movie - " + xlet2.getLanguageName());
            PlaybackReporter.reportMovieAudioTrack(xlet, getChapter(getColumns()));
            if (isWrapping()) {
                PlaybackReporter.reportMovieSubtitleTrack(xlet, getButton(getRows()));
            }
        } catch (Exception ex) {
            Logger.log(4, "Exception in checking stream from feature playlist - onMediaEnd");
        }
        stopping = false;
    }

    /**
     * @param event key event 
     */
    protected void handleNavigationKey(KeyEvent event) {
        if (event.isConsumed()) {
            return;
        }
        UniversalMenuXlet xlet = (UniversalMenuXlet) getPlayer();
        int key = event.getKeyCode();
        // Codes 38 and 39 are the AWT VK_UP and VK_RIGHT codes. The vertical layout starts
        // playback on up and the other layout on right, only when nothing is selected and the
        // U-Control streams lack focus.
        if (key == (xlet.isVerticalLayout() ? 38 : 39)) {
            if (canHandleKeys()) {
                startPlayback();
                event.consume();
            }
        }
    }

    protected void handlePlaybackKey(KeyEvent event) {
        UniversalMenuXlet xlet = (UniversalMenuXlet) getPlayer();
        int key = event.getKeyCode();
        if (event.isConsumed()) {
            return;
        }
        // Keys that are not playback keys go to the U-Control streams, which may consume them
        // before handleTrickKey sees them.
        if (KeyHelper.isPlaybackKey(key)) {
            xlet.togglePause();
        } else {
            xlet.activeStreamer.handleKey(event);
        }
    }

    protected void handleTrickKey(KeyEvent event) {
        UniversalMenuXlet xlet = (UniversalMenuXlet) getPlayer();
        int key = event.getKeyCode();
        if (event.isConsumed()) {
            return;
        }
        // Forward and rewind set graphics priority from the fast-speed flag only when a key
        // listener exists, and only then consume the key.
        if (KeyHelper.isForwardKey(key)) {
            if (xlet.getKeyListener() != null) {
                xlet.setGraphicsPriority(DiscSettings.getFastSpeedFlag());
                event.consume();
            }
        } else if (KeyHelper.isRewindKey(key)) {
            if (xlet.getKeyListener() != null) {
                xlet.setDolbyVisionGraphicsPriority(DiscSettings.getFastSpeedFlag());
                event.consume();
            }
        } else if (!xlet.isVerticalLayout() && key == 38) {
            showPopupMenu();
        }
    }

    protected boolean canHandleKeys() {
        // Keys are handled only when the player has no selection and the U-Control streams do not
        // hold focus.
        return ((!getPlayer().hasSelection()) && (!((UniversalMenuXlet) getPlayer()).activeStreamer.hasFocus()));
    }

    /**
     * Returns at once during teardown. Otherwise speed 0 reopens the popup menu, which is how
     * restorePlane brings the menu back during a pause.
     */
    private void handleStartKey() {
        if (stopping) {
            return;
        }
        if (DiscSettings.getSpeed() == 0.0f) {
            showPopupMenu();
        }
    }

    private void handleMediaState() {
        UniversalMenuXlet config = (UniversalMenuXlet) getPlayer();

        // A U-Control stream of -1 means none is chosen. Setting the U-Control flag true first
        // makes this bring the streams up only once; streams shown but not focused get the focus.
        if ((config.getActiveUControlStream() != -1) && (config.isPausedFlagSet() != true) && (!config.activeStreamer.isControllerFocused())) {
            config.setPaused(true);
            config.playAllFromMenu(false);
        }

        if ((config.activeStreamer.isControllerFocused()) && (!config.activeStreamer.hasFocus())) {
            config.restartStream();
        }
    }

    /**
     * Both 461 checks run before the superclass sees the event. Each later handler returns at once
     * for an event that an earlier step consumed.
     */
    protected void handleKeyEvent(KeyEvent event) {
        if (isBackKey(event)) {
            getPlayer().reset();
        }
        if (isStopKey(event)) {
            ((UniversalMenuXlet) getPlayer()).stopStream();
        }
        super.handleKeyEvent(event);
        handleNavigationKey(event);
        handlePlaybackKey(event);
        handleTrickKey(event);
    }

    protected boolean isBackKey(KeyEvent event) {
        // Key code 461 counts as back only while the popup menu is among the player's items.
        // isStopKey tests the same code, so both checks run for the same press.
        boolean flag = event.getKeyCode() == 461;
        if (flag && getPlayer().containsItem(((UniversalMenuXlet) getPlayer()).popupMenu)) {
            return true;
        }
        return false;
    }

    protected boolean isStopKey(KeyEvent event) {
        boolean flag = event.getKeyCode() == 461;
        // It counts as stop only when the U-Control streams are shown and have the focus.
        if (flag && (((UniversalMenuXlet) getPlayer()).activeStreamer.hasFocus()) && (((UniversalMenuXlet) getPlayer()).activeStreamer.isControllerFocused())) {
            return true;
        }
        return false;
    }

    protected void stopPlayback() {
        // restorePlane calls super.stopPlayback rather than this method, so the two do not recurse
        // into each other.
        restorePlane();
    }

    public void startPlayback() {
        // The order is: 3D video mode off, plane bounds set and matte shown, playback mode on,
        // then the superclass refresh.
        initEnabled(false);
        applyPlaneRect();
        ((UniversalMenuXlet) getPlayer()).setPlaybackMode(true);
        super.requestRefresh();
    }

    public void restorePlane() {
        unregisterKeys();
        UniversalMenuXlet xlet = (UniversalMenuXlet) getPlayer();
        // Plane reset is skipped only while the U-Control streams are shown and focused. Otherwise
        // the movie plane is restored, the matte is hidden, and applyPlaneState may reopen the menu
        // or give the U-Control streams the focus again.
        if (!xlet.activeStreamer.isControllerFocused() || !xlet.activeStreamer.hasFocus()) {
            super.stopPlayback();
            DiscSettings.setPlaneState(0, 0, 1);
            if (FeatureMatteConfig.getInstance().isUseImage()) {
                displayHelper.setVisible(false);
            }
            BackgroundColorSetter.setBackgroundColor(new Color(0, 0, 0, 0));
            applyPlaneState();
        }
        // Independently of the plane reset, playback mode is left and 3D restored unless the popup
        // menu is still among the player's items.
        if (!readCount()) {
            ((UniversalMenuXlet) getPlayer()).setPlaybackMode(false);
            initEnabled(true);
        }
    }

    protected void applyPlaneState() {
        // The popup check runs before the U-Control stream check.
        handleStartKey();
        handleMediaState();
    }

    protected void resetPlayback() {
        ((MainScreen) getPlayer()).cancelEvent(mainTask);
        ((MainScreen) getPlayer()).cancelEvent(secondaryTask);
        unregisterTimers();
        restorePlane();
        getPlayer().reset();
    }

    public void startAtTime(long nanoOffset) {
        ServiceHolder.getInstance().setFeatureVersion(getSecondaryValue());
        // While this scene plays, the running playback seeks to the time. Otherwise this scene's
        // playlist starts at that time.
        if (isActive()) {
            DiscSettings.setTime(nanoOffset);
        } else {
            DiscSettings.setTimeFrom(getIndex(), nanoOffset, this);
        }
        ((UniversalMenuXlet) getPlayer()).playAllFromMenu(false);
    }

    /**
     * Like startAtTime and seekTo, this ends with playAllFromMenu(false) after the position is
     * set.
     */
    public void startAt(int itemIndex) {
        super.startAt(itemIndex);
        ((UniversalMenuXlet) getPlayer()).playAllFromMenu(false);
    }

    public void seekTo(int itemIndex) {
        super.seekTo(itemIndex);
        ((UniversalMenuXlet) getPlayer()).playAllFromMenu(false);
    }

    protected void stopAndShowPlayer() {
        ((UniversalMenuXlet) getPlayer()).setPlaybackMode(false);
        initEnabled(true);
    }

    /**
     * @param active
     */
    public void initEnabled(boolean active) {
        // This acts only for 3D with stereo set up and output enabled. Passing false switches the
        // video mode off and puts the menu at its 3D offset.
        if (getTitle().is3D() && Stereo3DSupport.isSetup()
                && GprRegisters.getFlag144()) {
            Stereo3DSupport.switchVideoMode(active);
            if (!active) {
                Stereo3DSupport.setMenuOffset(
                        ((UniversalMenuXlet) getPlayer()).getMenuScreen().getModeFlag());
            }
        }
    }
    ////////////////////////////////////////////////////////////////////////////////
    // Code related to movie/picture overlay swap.
    ////////////////////////////////////////////////////////////////////////////////

    private void initPlanes() {

        // The rectangles are copied once. applyPlaneRect and the static getters read the movie
        // values afterwards.
        movieX = FeatureMatteConfig.getInstance().getMovieX();
        movieY = FeatureMatteConfig.getInstance().getMovieY();
        movieWidth = FeatureMatteConfig.getInstance().getMovieWidth();
        movieHeight = FeatureMatteConfig.getInstance().getMovieHeight();
        imageX = FeatureMatteConfig.getInstance().getImageX();
        imageY = FeatureMatteConfig.getInstance().getImageY();
        imageWidth = FeatureMatteConfig.getInstance().getImageWidth();
        imageHeight = FeatureMatteConfig.getInstance().getImageHeight();

        // The matte is built only when an image is configured. Otherwise displayHelper stays null,
        // and restorePlane and applyPlaneRect guard their use of it with the same check.
        if (FeatureMatteConfig.getInstance().isUseImage()) {
            displayManager = MenuImageAssets.getInstance();
            try {
                waitForDisplay();
            } catch (InterruptedException e) {
                // An interrupt is only printed, and construction goes on.
                e.printStackTrace();
            }

            displayHelper = new LayeredGlyph(getPlayer().getContext(), 0, 0, 1920, 1080, -150);

            // The four clipped groups frame the movie rectangle within the image rectangle. Each
            // draws the matte glyph anchored at imageX, imageY, so each clip shows its own part of
            // one image. Example: image 0,0,1920,1080 and movie 160,90,1600,900 give a top clip of
            // 0,0,1920,90 and a left clip of 0,90,160,900.
            ClippedGroup clipTop = new ClippedGroup(displayHelper, imageX, imageY, imageWidth, movieY - imageY, -150);
            AbstractGlyph clipTopSprite = new ImageSprite(clipTop, MenuImageAssets.featureMatteGlyph, imageX, imageY, 0);

            ClippedGroup clipBottom = new ClippedGroup(displayHelper, imageX, movieHeight + movieY, imageWidth, imageHeight - movieHeight, -150);
            AbstractGlyph clipBottomSprite = new ImageSprite(clipBottom, MenuImageAssets.featureMatteGlyph, imageX, imageY, 0);

            ClippedGroup clipLeft = new ClippedGroup(displayHelper, imageX, movieY, movieX - imageX, movieHeight, -150);
            AbstractGlyph clipLeftSprite = new ImageSprite(clipLeft, MenuImageAssets.featureMatteGlyph, imageX, imageY, 0);

            ClippedGroup clipRight = new ClippedGroup(displayHelper, movieX + movieWidth, movieY, imageWidth - movieWidth, movieHeight, -150);
            AbstractGlyph clipRightSprite = new ImageSprite(clipRight, MenuImageAssets.featureMatteGlyph, imageX, imageY, 0);

            // The four mask groups cover the screen outside the image rectangle. Example: image
            // 240,135,1440,810 leaves a top mask of 0,0,1920,135 and a right mask of
            // 1680,135,240,810.
            ClippedGroup clipMaskTop = new ClippedGroup(displayHelper, 0, 0, 1920, imageY, -155);

            ClippedGroup clipMaskBottom = new ClippedGroup(displayHelper, 0, imageY + imageHeight, 1920, 1080 - imageY - imageHeight, -155);

            ClippedGroup clipMaskLeft = new ClippedGroup(displayHelper, 0, imageY, imageX, imageHeight, -155);

            ClippedGroup clipMaskRight = new ClippedGroup(displayHelper, imageX + imageWidth, imageY, 1920 - (imageX + imageWidth), imageHeight, -155);

            if (FeatureMatteConfig.getInstance().isUseFillColor()) {
                int startX = 0;
                int startY = 0;
                // The fill glyph is tiled over the full frame in each mask, with one extra tile
                // per axis for the remainder. A 100x100 glyph gives 1920/100+1 = 20 columns and
                // 1080/100+1 = 11 rows. A glyph of zero width or height makes the division throw.
                int xSteps = (1920 / MenuImageAssets.fillColorGlyph.getWidth()) + 1;
                int ySteps = (1080 / MenuImageAssets.fillColorGlyph.getHeight()) + 1;
                System.out.println("xSteps = " + xSteps + " - ySteps = " + ySteps);
                ImageSprite[][] markTop = new ImageSprite[xSteps][ySteps];
                ImageSprite[][] markBottom = new ImageSprite[xSteps][ySteps];
                ImageSprite[][] markLeft = new ImageSprite[xSteps][ySteps];
                ImageSprite[][] markRight = new ImageSprite[xSteps][ySteps];
                int tempX;
                int tempY;
                for (int x = 0; x < markTop.length; x++) {
                    for (int y = 0; y < markTop[x].length; y++) {
                        // Tiles start at the frame origin, not the mask origin; each mask's clip
                        // limits which tiles show.
                        tempX = startX + (x * MenuImageAssets.fillColorGlyph.getWidth());
                        tempY = startY + (y * MenuImageAssets.fillColorGlyph.getHeight());
                        System.out.println("tempX = " + tempX + " - tempY = " + tempY);
                        markTop[x][y] = new ImageSprite(clipMaskTop, MenuImageAssets.fillColorGlyph, tempX, tempY, 0);
                        markBottom[x][y] = new ImageSprite(clipMaskBottom, MenuImageAssets.fillColorGlyph, tempX, tempY, 0);
                        markLeft[x][y] = new ImageSprite(clipMaskLeft, MenuImageAssets.fillColorGlyph, tempX, tempY, 0);
                        markRight[x][y] = new ImageSprite(clipMaskRight, MenuImageAssets.fillColorGlyph, tempX, tempY, 0);
                        markTop[x][y].setVisible(true);
                        markBottom[x][y].setVisible(true);
                        markLeft[x][y].setVisible(true);
                        markRight[x][y].setVisible(true);
                    }
                }
            }

            // The container starts hidden; the matte pieces inside it are made visible
            displayHelper.setVisible(false);
            clipTop.setVisible(true);
            clipTopSprite.setVisible(true);
            clipBottom.setVisible(true);
            clipBottomSprite.setVisible(true);
            clipLeft.setVisible(true);
            clipLeftSprite.setVisible(true);
            clipRight.setVisible(true);
            clipRightSprite.setVisible(true);
            clipMaskTop.setVisible(true);
            clipMaskBottom.setVisible(true);
            clipMaskLeft.setVisible(true);
            clipMaskRight.setVisible(true);
        }
    }

    /**
     * displayManager is set in initPlanes just before this is called and is null when no image is
     * configured, hence the same guard.
     */
    public void waitForDisplay() throws InterruptedException {
        if (FeatureMatteConfig.getInstance().isUseImage()) {
            displayManager.release();
        }
    }

    /**
     * This method applies the plane configuration
     */
    public void applyPlaneRect() {

        int outerWidth = movieWidth;
        int outerHeight = movieHeight;
        int outerLeft = movieX;
        int outerTop = movieY;
        // For a 3D title every bound is doubled, so movie 160,90,1600,900 becomes
        // 320,180,3200,1800.
        if (getTitle().is3D()) {
            outerWidth = 2 * outerWidth;
            outerHeight = 2 * outerHeight;
            outerLeft = 2 * outerLeft;
            outerTop = 2 * outerTop;
        }

        DiscSettings.setPlaneBounds(outerLeft, outerTop, outerWidth, outerHeight);
        // The matte is shown together with the movie plane; restorePlane hides it again.
        if (FeatureMatteConfig.getInstance().isUseImage()) {
            displayHelper.setVisible(true);
        }

    }

    /**
     * Package-level accessors. getOuterLeft, getOuterTop, getInnerWidth and getInnerHeight all
     * return the movie rectangle.
     */
    static UniversalController getConfig(FeaturePlaybackScreen screen) {
        return screen.config;
    }

    static int getOuterLeft(FeaturePlaybackScreen screen) {
        return screen.movieX;
    }

    static int getOuterTop(FeaturePlaybackScreen screen) {
        return screen.movieY;
    }

    static int getInnerWidth(FeaturePlaybackScreen screen) {
        return screen.movieWidth;
    }

    static int getInnerHeight(FeaturePlaybackScreen screen) {
        return screen.movieHeight;
    }

    static LayeredGlyph getDisplayHelper(FeaturePlaybackScreen screen) {
        return screen.displayHelper;
    }
    /**
     * True only while onSuspend or propagate runs; handleStartKey checks it.
     */
    public boolean stopping = false;
    /**
     * Set by register when the disc has U-Control streams and the feature has played before;
     * onResize hands the value from before the start to playAllFromMenu.
     */
    private boolean enabled = false;
    private UniversalController config;
    protected Action2 mainTask;
    protected Action2 secondaryTask;
    private MenuImageAssets displayManager;
    private LayeredGlyph displayHelper;
    /**
     * Set from the controller's resumeFlag on a pause request. It suppresses one playback-started
     * report and is cleared after each onLayoutChanged and onResize.
     */
    private boolean skipStartNotify = false;
    /**
     * startTime holds the currentTimeMillis value from when speed 0 was first seen, and timerState
     * is -1 when idle and 0 while timing.
     */
    private double startTime = 0.0d;
    private int timerState = -1;
    /**
     * Image and movie rectangles in 1920x1080 coordinates, fixed at construction.
     */
    private int imageX;
    private int imageY;
    private int imageWidth;
    private int imageHeight;
    private int movieX;
    private int movieY;
    private int movieWidth;
    private int movieHeight;
    private Action2 idleTask = new StatusUpdateTask(this);
}
