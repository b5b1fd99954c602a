package unnamed;

/**
 * The "setAudioStream" menu action: selects an audio stream of a playlist. Undo does nothing.
 */
public class OffsetDrawable implements PropertyOp
{
    private final int playlistId;
    private final int streamId;

    public OffsetDrawable(int playlistId, int streamId)
    {
        this.playlistId = playlistId;
        this.streamId = streamId;
    }

    public void undo(ViewListener listener)
    {
    }

    /**
     * ViewListener's three int-pair callbacks follow CommandFactory's three stream actions in
     * order: onMove is turnOnCommentary, onResize setAudioStream and onScroll setSubtitleStream.
     */
    public void apply(ViewListener listener)
    {
        listener.onResize(playlistId, streamId);
    }

    /**
     * 2, like playPlaylist: an action on a playlist's playback.
     */
    public int getOrder()
    {
        return 2;
    }
}
