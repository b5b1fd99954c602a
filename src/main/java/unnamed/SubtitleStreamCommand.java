package unnamed;

/**
 * Script action "setSubtitleStream": passes the playlist and subtitle stream to the listener.
 * Undo does nothing.
 */
public class SubtitleStreamCommand implements PropertyOp {

    private int playlistId;
    private int stream;

    public SubtitleStreamCommand(int playlistId, int stream) {
        this.playlistId = playlistId;
        this.stream = stream;
    }

    public void undo(ViewListener viewListener) {
    }

    public void apply(ViewListener viewListener) {
        viewListener.onScroll(playlistId, stream);
    }

    public int getOrder() {
        return 2;
    }
}
