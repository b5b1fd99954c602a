package unnamed;

import org.bluray.system.RegisterAccess;

/**
 * A preroll startup sequence that plays a predefined list of preroll playlists
 * one after another.
 */
public class PrerollPlaylistSequence extends PreRollStartupSequence {
    private int[] playlistIds;
    private int index;
    private LinkedNode playerTask;
    private Action2 startupListener;

    public PrerollPlaylistSequence(UniversalMenuXlet aApp, int[] playlistIds) {
        super(aApp);
        Logger.log(2, "PreRoll Playlist Startup Sequence: " + joinPlaylistIds(playlistIds));
        this.playlistIds = playlistIds;
        this.playerTask = new ExpiryTimer(this, -1);
        this.startupListener = new ReadyPoller(this, aApp);
    }

    protected void onStart() {
        this.index = 0;
        while (this.index < this.playlistIds.length && this.playlistIds[this.index] == -1) {
            Logger.log(2, "Invalid playlist id at index: " + this.index);
            this.index++;
        }
        if (this.index >= this.playlistIds.length) {
            Display.clearRect(0, 0, 1920, 1080);
            onBufferComplete();
            return;
        }
        this.playerTask.setIndex(this.playlistIds[this.index]);
        if (!this.playbackController.isAlternateVersionMatching() || this.playbackController.prerollMenu == null || !(this.playbackController.prerollMenu instanceof ResumeDiscMenu)) {
            startPlaylist(false);
        } else if (this.playbackController.isMenuLoaded()) {
            startPlaylist(true);
        } else {
            ((MainScreen) this.playbackController).scheduleEvent(2000, this.startupListener);
        }
    }

    /**
     * Begins playback of the current playlist in the sequence.
     * Optionally preselects a point in the resume menu first.
     *
     * @param playAll true to preselect a resume point derived from the playlist duration.
     */
    private void startPlaylist(boolean playAll) {
        if (playAll && this.playbackController.prerollMenu != null && (this.playbackController.prerollMenu instanceof ResumeDiscMenu)) {
            int elapsed = (int) (this.playbackController.getMenuScreen().getRecord(this.playerTask.getIndex()).getTitle().getDuration() / 1000000L) - 2000;
            // Values below 5 s become 10 s; values of 30 s and more become 30 s.
            if (elapsed < 30000) {
                if (elapsed < 5000) {
                    elapsed = 10000;
                }
            } else {
                elapsed = 30000;
            }
            ((ResumeDiscMenu) this.playbackController.prerollMenu).setSelectedIndex2(elapsed);
            ((BasePlayerScreen) this.playbackController).setSelected(this.playbackController.prerollMenu);
        }
        this.playerTask.register();
    }

    /**
     * Advances to the next playlist in the list, skipping invalid ids. If there are
     * no more playlists, marks the startup sequence complete.
     */
    private void advanceIndex() {
        this.index++;
        if (this.index >= this.playlistIds.length) {
            Display.clearRect(0, 0, 1920, 1080);
            onBufferComplete();
        } else if (this.playlistIds[this.index] == -1) {
            Logger.log(2, "Invalid playlist id at index: " + this.index);
            Logger.log(2, "Skipping to next index.");
            advanceIndex();
        } else {
            this.playerTask.setIndex(this.playlistIds[this.index]);
            this.playerTask.register();
        }
    }

    /**
     * Converts the list of integer playlist IDs into a comma-separated string for logging.
     *
     * @param aList Array of playlist IDs.
     * @return Comma-separated string of playlist IDs.
     */
    private String joinPlaylistIds(int[] aList) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < aList.length; i++) {
            buffer.append(aList[i]);
            if (i < aList.length - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * Finishes the sequence: sets the logo GPR if one is configured,
     * and delegates to the parent's completion logic.
     */
    protected void onBufferComplete() {
        int logoId = PrerollConfig.ensureLoaded().getGprLogo();
        if (logoId != -1) {
            RegisterAccess.getInstance().setGPR(logoId, 1);
        }
        super.onBufferComplete();
    }

    // Static entry points used by collaborating classes.
    static void callAdvanceIndex(PrerollPlaylistSequence sequence) {
        sequence.advanceIndex();
    }

    static void callStartPlaylist(PrerollPlaylistSequence sequence, boolean playAll) {
        sequence.startPlaylist(playAll);
    }
}
