package unnamed;

/**
 * A menu action that plays one playlist of the disc.
 */
public class PlaylistAction extends Action {

    protected final UniversalMenuXlet xlet;

    private final int playlistId;

    public PlaylistAction(UniversalMenuXlet xlet, int playlistId) {
        this.xlet = xlet;
        this.playlistId = playlistId;
    }

    /**
     * The playlist this action plays.
     */
    public int getPlaylistIdIfApplicable() {
        return playlistId;
    }

    public void perform() {
        ((BasePlayerScreen) xlet).selectButton(playlistId);
    }
}
