package unnamed;

/**
 * Script action "playPlaylistWithStreams": plays a playlist with the given audio and subtitle
 * streams. Undo does nothing.
 */
public class PlaylistWithStreamsCommand implements PropertyOp {

    private int playlistId;
    private int audio;
    private int subtitle;

    public PlaylistWithStreamsCommand(int playlistId, int audio, int subtitle) {
        this.playlistId = playlistId;
        this.audio = audio;
        this.subtitle = subtitle;
    }

    public void undo(ViewListener viewListener) {
    }

    public void apply(ViewListener viewListener) {
        viewListener.onTriple(playlistId, audio, subtitle);
    }

    public int getOrder() {
        return 2;
    }
}
