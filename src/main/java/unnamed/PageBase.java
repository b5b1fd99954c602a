package unnamed;

/**
 * An entry of the disc's extras menus: plays one playlist, as a feature of the play-all list.
 */
public class PageBase extends Menu2 {

    public PageBase(UniversalMenuXlet xlet, int playlistId) {
        super(xlet, playlistId);
    }
}
