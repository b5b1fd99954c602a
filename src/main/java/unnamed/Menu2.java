package unnamed;

/**
 * A special feature of the play-all (VAM) list. Chosen from its menu button (execute) it records
 * its playlist in GPR 149 as the feature the user picked, so that play-all does not go on after
 * it, and plays it; played as a step of play-all (perform, see {@link ChapterButton} and
 * {@link VamPlaylist}) it leaves GPR 149 as the Play All button set it (0).
 */
public abstract class Menu2 extends PlaylistAction {

    protected Menu2(UniversalMenuXlet xlet, int playlistId) {
        super(xlet, playlistId);
    }

    public void execute() {
        GprRegisters.setRegister149(getPlaylistIdIfApplicable());
        perform();
    }
}
