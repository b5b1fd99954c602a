/*
 * Playback scene tied to one title's playlist id. It starts and resumes disc playback through
 * DiscSettings, and forwards each lifecycle and key callback to the player's resources and then to
 * an optional listener. MainScreen events drive a timeout task, a one-shot update and a key-resume
 * task. The stream, subtitle, video and angle getters read live values only while this scene is
 * the player's key listener; otherwise they return the cached copy. Suspend saves the media time
 * so that resume can restart there; propagate either replays from the display code or tears down.
 */
package unnamed;

import java.awt.event.KeyEvent;

import org.davic.media.MediaTimePositionChangedEvent;

public class PlaybackScene extends SizedControl {

    private BasePlayerScreen player;

    private PlayItem title;

    private EmptyInputListener listener;

    /**
     * actionCodeSet gates back-key handling, and actionCode is the first scheduleEvent argument
     * whenever resumeTask is armed.
     */
    private boolean actionCodeSet;
    private int actionCode;

    /**
     * The timeout task is armed only when a timeout was set and position has reached it.
     */
    private boolean timeoutEnabled;
    private int timeout;

    /**
     * position holds the last start point given to startAt and goes back to 0 on a fresh register
     * or resume; a displayCode of -1 means unset.
     */
    private int position;
    private int displayCode;

    protected Action2 timerTask;
    private Action2 resumeTask;
    private Runnable onDoneAction;

    private int subtitleIndex;
    private int audioStreamIndex;
    private int audioStream;
    private boolean subtitleEnabled;
    private boolean videoEnabled;

    /**
     * -1 means no saved resume point: captureMediaTime fills it, and clearMediaTime resets it.
     */
    private long savedMediaTime = -1;

    private Action2 updateAction;

    protected boolean resumeEnabled;

    /**
     * When set, register and resume delegate to chainedScene the first time (chained false), or
     * again whenever it still holds a saved media time.
     */
    private PlaybackScene chainedScene;
    private boolean chained = false;
    /**
     * -1 means no angle; applyLayout re-applies only positive angles.
     */
    private int angle = -1;

    private int secondaryValue;

    /**
     * The scene index is the title's playlist id. The three events are built once here, and all
     * scheduling, cancelling and checking refer to these same objects.
     */
    public PlaybackScene(BasePlayerScreen player, PlayItem title) {
        super(title.getPlaylistId());
        this.player = player;
        this.title = title;
        this.displayCode = -1;
        timerTask = createStopAction();
        updateAction = new GuardedUpdateAction(this);
        resumeTask = new FlushAction(this);
        onDoneAction = null;
        chainedScene = null;
        resumeEnabled = false;
    }

    /**
     * Subclasses may override this to supply another timeout action. It runs from the constructor,
     * before any subclass fields are initialised.
     */
    protected Action2 createStopAction() {
        return new GuardedStopAction(this);
    }

    public PlayItem getTitle() {
        return title;
    }

    /**
     * Keeps the control index in step with the new title's playlist id.
     */
    public void setTitle(PlayItem newTitle) {
        this.title = newTitle;
        setIndex(newTitle.getPlaylistId());
    }

    public byte getTitleFlags() {
        return title.getKind();
    }

    public Language getPlaylist() {
        return title.getLanguage();
    }

    /**
     * In this code the chapter count is the title's audio stream count, and the button count is
     * its subtitle stream count.
     */
    public int getChapterCount() {
        return title.getAudioStreams().length;
    }

    /**
     * i is 1-based, so i=1 returns element 0. An i above the length returns null, and an i of 0 or
     * less throws ArrayIndexOutOfBoundsException.
     */
    public CodedStream getChapter(int i) {
        CodedStream ss = null;
        if (i <= title.getAudioStreams().length) {
            ss = title.getAudioStreams()[i - 1];
        }
        return ss;
    }

    public int getButtonCount() {
        return title.getSubtitleStreams().length;
    }

    /**
     * Same 1-based indexing as getChapter, over the subtitle streams.
     */
    public ClipReference getButton(int i) {
        ClipReference cr = null;
        if (i <= title.getSubtitleStreams().length) {
            cr = title.getSubtitleStreams()[i - 1];
        }
        return cr;
    }

    /**
     * The cache is refreshed only while active, so an inactive scene reports the value last seen
     * while active, or 0 if it was never read.
     */
    public int getAudioStreamIndex() {
        if (isActive()) {
            audioStreamIndex = DiscSettings.getAudioStreamIndex();
        }
        return audioStreamIndex;
    }

    public int getAudioStream() {
        // audioStream and subtitleEnabled are refreshed together, and only when DiscSettings
        // reports an audio stream.
        if (isActive() && DiscSettings.hasAudioStream()) {
            audioStream = DiscSettings.getAudioStream();
            subtitleEnabled = DiscSettings.isSubtitleEnabled();
        }
        return audioStream;
    }

    public boolean isSubtitleEnabled() {
        if (isActive() && DiscSettings.hasAudioStream()) {
            audioStream = DiscSettings.getAudioStream();
            subtitleEnabled = DiscSettings.isSubtitleEnabled();
        }
        return subtitleEnabled;
    }

    public int getSubtitleIndex() {
        if (isActive()) {
            subtitleIndex = DiscSettings.getSubtitleIndex();
        }
        return subtitleIndex;
    }

    public boolean isVideoEnabled() {
        if (isActive()) {
            videoEnabled = DiscSettings.isVideoEnabled();
        }
        return videoEnabled;
    }

    public void setListener(EmptyInputListener listener) {
        this.listener = listener;
    }

    public EmptyInputListener getTitleListener() {
        return listener;
    }

    /**
     * Active means this scene is the player's current key listener.
     */
    public boolean isActive() {
        return getPlayer().isKeyListener(this);
    }

    /**
     * Takes key focus and refreshes graphics, then arms at most one delayed event: the timeout
     * task if the position has reached the timeout and nothing is selected, otherwise the update
     * action if resume was enabled.
     */
    public void onResize() {
        super.onResize();
        player.setKeyListener(this);
        Display.refreshGraphics();
        // Example: setTimeout(5) followed by startAt(7) gives 7 >= 5, so timerTask is scheduled
        // after getTimeoutMs().
        if (position >= timeout && timeoutEnabled && !player.hasSelection()) {
            ((MainScreen) player).scheduleEvent(getTimeoutMs(), timerTask);
        } else if (resumeEnabled) {
            // Resume is cleared before the update is scheduled, so each enableResume yields a
            // single update.
            disableResume();
            ((MainScreen) player).scheduleEvent(getTimeoutMs(), updateAction);
        }
        if (player.getResources() != null) {
            player.getResources().onResize();
        }
        if (listener != null) {
            listener.onResize();
        }
    }

    /**
     * Delay passed to scheduleEvent for the timeout and update actions; subclasses may override
     * it.
     */
    protected int getTimeoutMs() {
        return 1500;
    }

    protected void unregisterTimers() {
        ((MainScreen) player).cancelEvent(timerTask);
        ((MainScreen) player).cancelEvent(updateAction);
    }

    /**
     * With a display code set, this replays instead of tearing down. Teardown cancels timers and
     * the resume point, releases keys and closes the player. It then plays the next linked scene,
     * or runs the done action, or the fallback.
     */
    public void propagate() {
        if (displayCode != -1) {
            startAt(displayCode);
        } else {
            unregisterTimers();
            // Clearing the media time also resets chained, so the next register starts a chained
            // scene afresh.
            clearMediaTime();
            unregisterKeys();
            player.releaseKeyListener();
            player.close();
            if (player.getResources() != null) {
                player.getResources().propagate();
            }
            if (listener != null) {
                listener.propagate();
            }
            // super.propagate hands over to the next scene; the done action and the fallback run
            // only at the end of the chain.
            if (getNext() != null) {
                super.propagate();
            } else {
                if (onDoneAction != null) {
                    onDoneAction.run();
                } else {
                    fallbackAction();
                }
            }
        }
    }

    public void fallbackAction() {
        player.flush();
    }

    public void onEvent(final int index) {
        if (player.getResources() != null) {
            player.getResources().onEvent(index);
        }
        if (listener != null)
            listener.onEvent(index);
    }

    public void onStateChange(int index) {
        // Requests a refresh when the state index equals the timeout while this scene is active,
        // nothing is selected and handleEvent(timerTask) returns false.
        if (player.isKeyListener(this) && index == timeout && timeoutEnabled
                && !player.hasSelection() && !((MainScreen) player).handleEvent(timerTask))
            requestRefresh();
        if (player.getResources() != null)
            player.getResources().onStateChange(index);
        if (listener != null)
            listener.onStateChange(index);
    }

    public void onRemoteKeyRepeat(int index) {
        // Each key callback first reschedules resumeTask if MainScreen reports it, then notifies
        // the focused item, the resources and the listener, in that order.
        checkKeysRegistered();
        if (player.getCurrentItem() != null)
            player.getCurrentItem().onFocus(index);
        if (player.getResources() != null)
            player.getResources().onRemoteKeyRepeat(index);
        if (listener != null)
            listener.onRemoteKeyRepeat(index);
    }

    public void onVisibilityChanged(int i, boolean b) {
        checkKeysRegistered();
        if (player.getCurrentItem() != null)
            player.getCurrentItem().onVisibilityChanged(i, b);
        if (player.getResources() != null)
            player.getResources().onVisibilityChanged(i, b);
        if (listener != null)
            listener.onVisibilityChanged(i, b);
    }

    public void onResetScreen() {
        if (player.getCurrentItem() != null)
            player.getCurrentItem().onHidden();
        if (player.getResources() != null)
            player.getResources().onResetScreen();
        if (listener != null)
            listener.onResetScreen();
    }

    public void onRemoteKey(int index) {
        checkKeysRegistered();
        if (player.getCurrentItem() != null)
            player.getCurrentItem().onShown(index);
        if (player.getResources() != null)
            player.getResources().onRemoteKey(index);
        if (listener != null)
            listener.onRemoteKey(index);
    }

    public void onLayoutChanged() {
        super.onLayoutChanged();
        if (player.getResources() != null)
            player.getResources().onLayoutChanged();
        if (listener != null)
            listener.onLayoutChanged();
    }

    /**
     * The media time must be captured before releaseKeyListener, because captureMediaTime reads it
     * only while this scene is still the active key listener.
     */
    public void onSuspend() {
        unregisterTimers();
        captureMediaTime();
        unregisterKeys();
        if (player.getResources() != null)
            player.getResources().onSuspend();
        if (listener != null)
            listener.onSuspend();
        player.releaseKeyListener();
        player.close();
    }

    public void onShow() {
        if (player.getResources() != null)
            player.getResources().onShow();
        if (listener != null)
            listener.onShow();
    }

    public void onHide() {
        if (player.getResources() != null)
            player.getResources().onHide();
        if (listener != null)
            listener.onHide();
    }

    /**
     * The listener sees the key first; the scene's own handling runs only if the listener left the
     * key unconsumed.
     */
    public void onKeyPress(KeyEvent keyEvent) {
        checkKeysRegistered();
        if (listener != null) {
            listener.onKeyPressed(keyEvent);
        }
        if (!keyEvent.isConsumed()) {
            handleKeyEvent(keyEvent);
        }
    }

    public void onKeyRelease(KeyEvent keyEvent) {
        if (listener != null)
            listener.onKeyReleased(keyEvent);
        if (!keyEvent.isConsumed()) {
            handleKeyRelease(keyEvent);
        }
    }

    public void onKeyType(KeyEvent keyEvent) {
        if (listener != null)
            listener.onKeyTyped(keyEvent);
        if (!keyEvent.isConsumed()) {
            handleKeyType(keyEvent);
        }
    }

    public void onEnd() {
        if (player.getResources() != null)
            player.getResources().onEnd();
        if (listener != null)
            listener.onEnd();
    }

    public void onTimeChanged(final long n) {
        if (player.getResources() != null)
            player.getResources().onTimeChanged(n);
        if (listener != null)
            listener.onTimeChanged(n);
    }

    public void register() {
        // Hand off to the chained scene the first time, or while it holds a resume point
        if (chainedScene != null && (!chained || chainedScene.getSavedMediaTime() > -1)) {
            chained = true;
            chainedScene.register();
        } else {
            // Fresh start: position returns to 0 and any pending resume is dropped before the
            // superclass registers.
            position = 0;
            disableResume();
            super.register();
        }
    }

    /**
     * Records p so that onResize can compare it with the timeout, then plays this playlist from p.
     */
    public void startAt(final int p) {
        position = p;
        disableResume();
        DiscSettings.playAt(this.getIndex(), p, this);
    }

    /**
     * While active, only the media time moves; otherwise this playlist is started at that time.
     */
    public void startAtTime(final long n) {
        disableResume();
        if (this.isActive()) {
            DiscSettings.setMediaTime(n);
        } else {
            DiscSettings.playAtTime(this.getIndex(), n, this);
        }
    }

    /**
     * The time is saved only while active; otherwise the earlier saved value, or -1, stays.
     */
    public void captureMediaTime() {
        if (this.isActive()) {
            savedMediaTime = DiscSettings.getMediaTime();
        }
    }

    public void clearMediaTime() {
        savedMediaTime = -1;
        chained = false;
    }

    /**
     * A request to go on with this scene: it resumes.
     */
    public void onPauseRequest() {
        resume();
    }

    /**
     * Order: the chained scene first, then a saved media time, and otherwise a fresh start at
     * position 0. Example: with no chain and a saved time of 90000, this calls startAtTime(90000).
     */
    public void resume() {
        if (chainedScene != null && (!chained || chainedScene.getSavedMediaTime() > -1)) {
            chained = true;
            chainedScene.onPauseRequest();
        } else if (savedMediaTime > -1) {
            startAtTime(savedMediaTime);
        } else {
            position = 0;
            disableResume();
            super.register();
        }
    }

    public void seekTo(int i) {
        DiscSettings.seekTo(i);
    }

    public void setActionCode(final int actionCode) {
        actionCodeSet = true;
        this.actionCode = actionCode;
    }

    /**
     * Setting a timeout also enables it.
     */
    public void setTimeout(final int timeout) {
        timeoutEnabled = true;
        this.timeout = timeout;
    }

    /**
     * Any value other than -1 makes propagate replay from this code instead of tearing down.
     */
    public void setDisplayCode(final int displayCode) {
        this.displayCode = displayCode;
    }

    public int getDisplayCode() {
        return this.displayCode;
    }

    public void setOnDoneAction(final Runnable onDoneAction) {
        this.onDoneAction = onDoneAction;
    }

    public void enableResume() {
        resumeEnabled = true;
    }

    public void disableResume() {
        resumeEnabled = false;
    }

    protected void handleKeyEvent(final KeyEvent keyEvent) {
        // Key code 461 is routed to handleBackKey and consumed, so no other handler sees it.
        if (keyEvent.getKeyCode() == 461) {
            handleBackKey();
            keyEvent.consume();
        }
    }

    protected void handleKeyRelease(final KeyEvent keyEvent) {
    }

    protected void handleKeyType(final KeyEvent keyEvent) {
    }

    /**
     * Does nothing until setActionCode has run. If the player's record holds this scene, it
     * dismisses; otherwise it resets any selection and releases keys, which arms resumeTask.
     */
    protected void handleBackKey() {
        if (!actionCodeSet) {
            return;
        }
        if (player.getPlayer().containsRecord(this)) {
            dismiss();
        } else {
            if (player.hasSelection()) {
                player.reset();
            }
            releaseKeys();
        }
    }

    /**
     * Cancels resumeTask and makes this scene the active key listener again.
     */
    protected void dismiss() {
        unregisterKeys();
        player.activateKeyListener(this);
    }

    /**
     * Arms resumeTask with actionCode before this scene stops being a key listener.
     */
    public void releaseKeys() {
        registerKeys();
        player.removeKeyListener(this);
    }

    public void registerKeys() {
        ((MainScreen) player).scheduleEvent(actionCode, resumeTask);
    }

    public void unregisterKeys() {
        ((MainScreen) player).cancelEvent(resumeTask);
    }

    protected void checkKeysRegistered() {
        // If MainScreen's handleEvent returns true for resumeTask, it is scheduled again with
        // actionCode.
        if (((MainScreen) player).handleEvent(resumeTask)) {
            registerKeys();
        }
    }

    public void onKeyPressCode(int code) {

        // Same check as checkKeysRegistered, but it reschedules with the given code instead of
        // actionCode.
        if (((MainScreen) player).handleEvent(resumeTask)) {
            ((MainScreen) player).scheduleEvent(code, resumeTask);
        }
    }

    protected void requestRefresh() {
        player.addKeyListener(this);
    }

    protected void stopPlayback() {
        player.close();
    }

    protected BasePlayerScreen getPlayer() {
        return player;
    }

    /**
     * Pushes the scene's settings to DiscSettings: columns when there are audio streams, a primary
     * stream chosen by rows when there are subtitle streams, a positive angle, and the video,
     * subtitle and audio indexes.
     */
    protected void applyLayout() {
        if (title.getAudioStreams().length > 0) {
            DiscSettings.setColumns(getColumns());
        }
        if (title.getSubtitleStreams().length > 0) {
            DiscSettings.setSecondaryMode(false);
            DiscSettings.selectStream(getRows());
            DiscSettings.setStreamFlag(isWrapping());
        }
        if (getAngle() > 0) {
            setAngle(getAngle());
        }
        if (isVideoEnabled()) {
            DiscSettings.setVideoEnabled(isVideoEnabled());
            DiscSettings.setSubtitleIndex(getSubtitleIndex());
            DiscSettings.setAudioStreamIndex(getAudioStreamIndex());
            // Secondary mode is turned on only when subtitles are enabled, and it selects
            // audioStream; the subtitle branch above had turned it off.
            if (isSubtitleEnabled()) {
                DiscSettings.setSecondaryMode(true);
                DiscSettings.selectStream(getAudioStream());
                DiscSettings.setStreamFlag(isSubtitleEnabled());
            }
        } else {
            DiscSettings.setVideoEnabled(false);
        }
    }

    public int getAngle() {
        return angle;
    }

    /**
     * The angle is always stored, but it is written to DiscSettings only while active, and any
     * failure is logged rather than thrown.
     */
    public void setAngle(int angle) {
        this.angle = angle;
        if (isActive()) {
            try {
                DiscSettings.setAngle(angle);
            } catch (Throwable t) {
                DebugLog.log(2, "Error setting Angle:", angle);
            }
        }
    }

    public long getSavedMediaTime() {
        return savedMediaTime;
    }

    protected void setSavedMediaTime(long savedMediaTime) {
        this.savedMediaTime = savedMediaTime;
    }

    public int getSecondaryValue() {
        return secondaryValue;
    }

    public void setSecondaryValue(int secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    /**
     * Media time position events go to the listener only; the resources are not told.
     */
    public void onMediaTimeChanged(MediaTimePositionChangedEvent mediaTimePositionChangedEvent) {
        if (listener != null)
            listener.onTimePositionChanged(mediaTimePositionChangedEvent);
    }

}
