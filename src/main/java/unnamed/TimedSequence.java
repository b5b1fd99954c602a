package unnamed;

/**
 * The base of a sequence that steps through timed parts while a streaming player buffers (the
 * previews' loading playlists). It starts when buffering begins (onOpen), steps on through
 * restart, and ends when the player is ready to play (onClose). A step that fails is reported
 * through onError.
 */
public abstract class TimedSequence implements MenuListener {

    private PlayerHost current;
    private boolean running;
    private boolean stepping;

    /**
     * Starts the current step.
     */
    protected abstract void onStart();

    /**
     * The player is ready: playback goes on.
     */
    protected abstract void onResume();

    /**
     * A step failed.
     */
    protected abstract void onError();

    /**
     * The sequence has ended.
     */
    protected abstract void onFinish();

    public void onSelect(PlayerHost host) {
        this.current = host;
    }

    public void onOpen() {
        running = true;
        runStep();
    }

    public void onClose() {
        running = false;
        onResume();
        onFinish();
    }

    /**
     * Runs the current step again, as the next one after the subclass has moved on; nothing once
     * the sequence has ended, nor from within a step (a step with nothing to show waits there).
     */
    protected void restart() {
        if (running && !stepping) {
            runStep();
        }
    }

    /**
     * The player the sequence was handed; null before onSelect.
     */
    protected PlayerHost getCurrent() {
        return current;
    }

    public boolean isRunning() {
        return running;
    }

    private void runStep() {
        stepping = true;
        try {
            onStart();
        } catch (RuntimeException e) {
            TraceLog.logException(e);
            running = false;
            onError();
        } finally {
            stepping = false;
        }
    }
}
