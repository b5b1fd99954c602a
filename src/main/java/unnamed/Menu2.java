package unnamed;

/**
 * A special feature of the play-all (VAM) list: plays its playlist and records it in GPR 149 as
 * the feature the user picked, where play-all stops again. The Play All button writes 0 there
 * instead (see {@link ChapterButton}).
 */
public abstract class Menu2 extends PlaylistAction {

    protected Menu2(UniversalMenuXlet xlet, int playlistId) {
        super(xlet, playlistId);
    }

    public void perform() {
        GprRegisters.setRegister149(getPlaylistIdIfApplicable());
        super.perform();
    }
}
