package unnamed;

/**
 * The base of the preroll startup sequences: what is shown while the preroll player buffers. The
 * player hands itself over (onSelect), starts the sequence when buffering begins (onOpen) and
 * reports when it is ready to play (onClose): if the sequence has ended by then, playback begins
 * at once, else when the sequence ends. The sequence runs from its start until it marks itself
 * buffered.
 */
public abstract class StartupSequence2 implements MenuListener {

    private PlayerHost streamingController;
    private boolean started;
    private boolean buffered;

    /**
     * Starts what the sequence shows.
     */
    protected abstract void onStart();

    /**
     * The player is ready to play while the sequence still runs.
     */
    protected abstract void onReady();

    /**
     * The player is ready to play and the sequence has already ended.
     */
    protected abstract void onResume();

    public void onSelect(PlayerHost host) {
        this.streamingController = host;
    }

    public void onOpen() {
        setStarted(true);
        setBuffered(false);
        onStart();
    }

    public void onClose() {
        if (isRunning()) {
            onReady();
        } else {
            onResume();
            beginPlayback();
        }
    }

    /**
     * Lets the player begin; a sequence that has ended calls it once the player is ready.
     * Nothing by default.
     */
    protected void beginPlayback() {
    }

    /**
     * The player the sequence was handed; null before onSelect.
     */
    protected PlayerHost getStreamingController() {
        return streamingController;
    }

    protected void setStarted(boolean started) {
        this.started = started;
    }

    protected void setBuffered(boolean buffered) {
        this.buffered = buffered;
    }

    /**
     * True from the start until the sequence marks itself buffered.
     */
    public boolean isRunning() {
        return started && !buffered;
    }
}
