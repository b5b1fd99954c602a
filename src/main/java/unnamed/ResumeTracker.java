/*
 * update and stop drive a rewind cycle for the current playlist. The first update records the
 * current stream selection, picks a target stream index, seeks back by windowMs and starts a
 * RewindDeadline; later updates while active only seek back again. The scheduled flag blocks
 * further updates until reset or the static setScheduled clears it. Each accepted update schedules
 * the poll task and idleTask on the MainScreen player. stop restores the saved selection only if
 * the target is still selected, then resets.
 */
package unnamed;

/**
 * Rewinds playback by a fixed window and switches to a matching stream,
 * restoring the previous stream selection on stop.
 */
public class ResumeTracker {

    private UniversalMenuXlet player;
    private UniversalController session;
 
    /**
     * Scheduled every pollIntervalMs by update and cancelled by stop.
     */
    private Action2 pollTask;
    private final int pollIntervalMs = 3000;
    /**
     * The rewind length, and also the distance each repeated seek goes back from the current time.
     */
    private long windowMs;
    private long deadline;

    private boolean savedFlag;
    private int savedIndex;
    private int targetIndex;
    private boolean active;
    private boolean scheduled;
    private RewindDeadline seekTask;
    /**
     * reset does not clear this, so the uHear event is logged at most once per tracker.
     */
    private boolean hearEventSent = false;
    private boolean remoteMode;
    private boolean hasTarget;
    private boolean evaluated;
    private Action2 idleTask = new SyncAction(this);

    public ResumeTracker(UniversalMenuXlet app, UniversalController controller) {
        player = app;
        session = controller;

        savedIndex = -1;
        savedFlag = false;
        targetIndex = -1;
        active = false;
        scheduled = false;
        deadline = -1L;
        windowMs = ActionCode.toMillis(15000);

        pollTask = new ResumeCallback(this);
    }

    /**
     * Starts the rewind and stream switch, or repeats the rewind if already active.
     */
    public void update() {
        if (session == null) {
            return;
        }

        PlaybackScene scene = session.getRecord(DiscSettings.getCurrentPlaylistId());
        // Nothing happens when the current playlist has no record or its record has no buttons.
        if (scene == null || scene.getButtonCount() <= 0) {
            return;
        }

        // scheduled stays true until reset or setScheduled clears it, so calls in between return
        // here without seeking.
        if (scheduled) {
            return;
        }
        scheduled = true;

        ((MainScreen) player).scheduleEvent(pollIntervalMs, pollTask);

        if (!active) {
            active = true;
            long now = DiscSettings.currentTime();
            // The deadline is now plus the window, capped at the maximum time. With windowMs
            // 15000, now 50000 and a maximum of 60000, the deadline is 60000.
            deadline = now + windowMs > DiscSettings.getMaxTime()
                    ? DiscSettings.getMaxTime() : now + windowMs;

            long start = now - windowMs;
            // The start clamps at 0. At now 5000, a 15000 window would give -10000, so playback
            // seeks to 0.
            if (start < 0L) {
                start = 0L;
            }

            // Title flags of 1 select remote mode, where the index and flag come from the scene's
            // rows and wrapping instead of DiscSettings; stop uses the same choice when restoring.
            remoteMode = scene.getTitleFlags() == 1;
            savedIndex = remoteMode ? scene.getRows() : DiscSettings.getPrimaryIndex();
            savedFlag = remoteMode ? scene.isWrapping() : DiscSettings.isSecondaryEnabled();
            targetIndex = -1;

            // The secondary language and kind come from the chapter entry; the primary language,
            // kind and caption mode come from the button entry.
            Language secondaryLang = scene.getChapter(
                    remoteMode ? scene.getColumns() : DiscSettings.getSecondaryTrack())
                    .getSource();
            AudioStreamType secondaryType = scene.getChapter(
                    remoteMode ? scene.getColumns() : DiscSettings.getSecondaryTrack())
                    .getKind();
            Language primaryLang = scene.getButton(
                    remoteMode ? scene.getRows() : DiscSettings.getPrimaryIndex())
                    .getSource();
            AudioStreamType primaryType = scene.getButton(
                    remoteMode ? scene.getRows() : DiscSettings.getPrimaryIndex())
                    .getKind();
            CaptionMode captionMode = scene.getButton(
                    remoteMode ? scene.getRows() : DiscSettings.getPrimaryIndex())
                    .getClipRef();

            int pipIndex = findTargetIndex(scene, primaryType, secondaryLang);
            int commentaryIndex = findFallbackIndex(scene, primaryType, primaryLang, secondaryLang, secondaryType);

            // The target is chosen in this priority order. First, a PIP or normal stream in the
            // secondary language. Next, the commentary fallback when the secondary is commentary.
            // Next, a normal stream in the primary language when the caption mode is NARRATIVE.
            // Last, a normal stream in the secondary language when the secondary is off and
            // normal. If none match, the target stays -1.
            if (pipIndex != -1) {
                targetIndex = pipIndex;
            } else if (secondaryType == AudioStreamType.COMMENTARY && commentaryIndex != -1) {
                targetIndex = commentaryIndex;
            } else if (captionMode == CaptionMode.NARRATIVE) {
                targetIndex = findIndex(scene.getTitle().getSubtitleStreams(), primaryLang, AudioStreamType.NORMAL);
            } else if ((remoteMode ? !scene.isWrapping() : !DiscSettings.isSecondaryEnabled())
                    && secondaryType == AudioStreamType.NORMAL) {
                targetIndex = findIndex(scene.getTitle().getSubtitleStreams(), secondaryLang, AudioStreamType.NORMAL);
            }

            // Other classes read hasTarget and evaluated through the static accessors.
            hasTarget = targetIndex != -1;
            evaluated = true;

            scheduleSeek(start);

            if (!hearEventSent) {
                hearEventSent = true;
                player.getMenuLoader().logEvent("uHear", 1);
            }

            ((MainScreen) player).scheduleEvent(1000L, idleTask);
        } else {
            // On a repeated call while active, the target and deadline stay from the first call.
            // evaluated drops to false, and playback seeks back another window from the current
            // time.
            evaluated = false;
            scheduleSeek(elapsedSinceStart());
            ((MainScreen) player).scheduleEvent(1000L, idleTask);
        }
    }

    /**
     * Stops the rewind and restores the previous stream selection.
     */
    public void stop() {
        if (active) {
            ((MainScreen) player).cancelEvent(pollTask);

            SizedControl control = session.getRecord(DiscSettings.getCurrentPlaylistId());
            // Restores only when the target is still selected, checked first on the record's
            // wrapping and rows and then on DiscSettings. Where it restores depends on remoteMode,
            // not on which check matched, and a selection already moved off the target is left
            // alone.
            if (control.isWrapping() && control.getRows() == targetIndex) {
                if (remoteMode) {
                    control.setRows(savedIndex);
                    control.setWrapping(savedFlag);
                } else {
                    DiscSettings.setPrimaryIndex(savedIndex);
                    DiscSettings.setSecondaryEnabled(savedFlag);
                }
            } else if (DiscSettings.isSecondaryEnabled() && DiscSettings.getPrimaryIndex() == targetIndex) {
                if (remoteMode) {
                    control.setRows(savedIndex);
                    control.setWrapping(savedFlag);
                } else {
                    DiscSettings.setPrimaryIndex(savedIndex);
                    DiscSettings.setSecondaryEnabled(savedFlag);
                }
            }
        }
        
        // Runs even when not active, so stop always cancels any existing seek task and clears
        // scheduled.
        reset();
    }

    /**
     * Leaves hasTarget, evaluated, remoteMode and hearEventSent as they were.
     */
    private void reset() {
        if (seekTask != null) {
            seekTask.cancel();
        }
        savedIndex = -1;
        savedFlag = false;
        targetIndex = -1;
        active = false;
        scheduled = false;
        deadline = -1L;
    }

    private long elapsedSinceStart() {
        long elapsed = DiscSettings.currentTime() - windowMs;
        if (elapsed < 0L) {
            elapsed = 0L;
        }
        return elapsed;
    }

    private void scheduleSeek(long position) {
        DiscSettings.seekTo(position);
        // The seek happens on every call. A new RewindDeadline, with the deadline passed through
        // ActionCode.toMillis, starts only when none is running, so an active one keeps its
        // deadline.
        if (seekTask == null || !seekTask.isActive()) {
            seekTask = new RewindDeadline(this, player.getContext(),
                    new int[]{ActionCode.toMillis(deadline)});
            seekTask.start();
        }
    }

    /**
     * Applies only when DiscSettings.isEnabled is true and the primary is not PIP. It prefers a
     * PIP stream in the secondary language, then a normal one, and otherwise returns -1.
     */
    private int findTargetIndex(PlaybackScene movie, AudioStreamType primaryType, Language secondaryLang) {
        if (DiscSettings.isEnabled()) {
            if (primaryType != AudioStreamType.PIP) {
                int idx = findIndex(movie.getTitle().getSubtitleStreams(), secondaryLang, AudioStreamType.PIP);
                if (idx != -1) {
                    return idx;
                }
                return findIndex(movie.getTitle().getSubtitleStreams(), secondaryLang, AudioStreamType.NORMAL);
            }
            return -1;
        }
        return -1;
    }

    /**
     * Gives a result only when the secondary is commentary. If the primary is not commentary and
     * the secondary is on, it tries commentary then normal in the primary language, then normal in
     * the secondary language. If the secondary is off, it tries commentary then normal in the
     * secondary language. A commentary primary returns the current primary index only when both
     * wrapping and the secondary are off.
     */
    private int findFallbackIndex(PlaybackScene movie, AudioStreamType primaryType,
                                  Language primaryLang, Language secondaryLang,
                                  AudioStreamType secondaryType) {
        if (secondaryType == AudioStreamType.COMMENTARY) {
            if (primaryType != AudioStreamType.COMMENTARY) {
                if (remoteMode ? movie.isWrapping() : DiscSettings.isSecondaryEnabled()) {
                    int idx = findIndex(movie.getTitle().getSubtitleStreams(), primaryLang, AudioStreamType.COMMENTARY);
                    if (idx == -1) {
                        idx = findIndex(movie.getTitle().getSubtitleStreams(), primaryLang, AudioStreamType.NORMAL);
                        if (idx == -1) {
                            return findIndex(movie.getTitle().getSubtitleStreams(), secondaryLang, AudioStreamType.NORMAL);
                        }
                        return idx;
                    }
                    return idx;
                } else {
                    int idx = findIndex(movie.getTitle().getSubtitleStreams(), secondaryLang, AudioStreamType.COMMENTARY);
                    if (idx != -1) {
                        return idx;
                    }
                    return findIndex(movie.getTitle().getSubtitleStreams(), secondaryLang, AudioStreamType.NORMAL);
                }
            } else {
                if (movie.isWrapping()) {
                    return -1;
                }
                if (DiscSettings.isSecondaryEnabled()) {
                    return -1;
                }
                return remoteMode ? movie.getRows() : DiscSettings.getPrimaryIndex();
            }
        }
        return -1;
    }

    /**
     * Every lookup here uses CaptionMode.FULL.
     */
    private int findIndex(ClipReference[] clips, Language language, AudioStreamType type) {
        return StreamSelectionUtils.findVideoIndexByMode(clips, language, CaptionMode.FULL, type);
    }

    /**
     * Returns whether a rewind is in progress.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets scheduled and returns the same value.
     */
    static boolean setScheduled(ResumeTracker tracker, boolean value) {
        tracker.scheduled = value;
        return value;
    }

    static UniversalMenuXlet getPlayer(ResumeTracker tracker) {
        return tracker.player;
    }

    static UniversalController getSession(ResumeTracker tracker) {
        return tracker.session;
    }

    static boolean hasTarget(ResumeTracker tracker) {
        return tracker.hasTarget;
    }

    static boolean isEvaluated(ResumeTracker tracker) {
        return tracker.evaluated;
    }

    static int getTargetIndex(ResumeTracker tracker) {
        return tracker.targetIndex;
    }

    static boolean isRemoteMode(ResumeTracker tracker) {
        return tracker.remoteMode;
    }
}
