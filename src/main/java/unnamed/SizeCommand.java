package unnamed;

/**
 * Script action "turnOnCommentary": asks the listener to switch the given playlist to a
 * commentary stream. Undo does nothing.
 */
public class SizeCommand implements PropertyOp {

    private int playlistId;
    private int stream;

    public SizeCommand(int playlistId, int stream) {
        this.playlistId = playlistId;
        this.stream = stream;
    }

    public void undo(ViewListener viewListener) {
    }

    public void apply(ViewListener viewListener) {
        viewListener.onMove(playlistId, stream);
    }

    /**
     * Playback in the menu application, like playPlaylist.
     */
    public int getOrder() {
        return 2;
    }
}
