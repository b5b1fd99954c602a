package unnamed;

/**
 * Script action "setClip": passes a playlist and a start and end time to the listener. Undo does
 * nothing.
 */
public class ClipCommand implements PropertyOp {

    private int playlistId;
    private long start;
    private long end;

    public ClipCommand(int playlistId, long start, long end) {
        this.playlistId = playlistId;
        this.start = start;
        this.end = end;
    }

    public void undo(ViewListener viewListener) {
    }

    public void apply(ViewListener viewListener) {
        viewListener.onTimeRange(playlistId, start, end);
    }

    public int getOrder() {
        return 2;
    }
}
