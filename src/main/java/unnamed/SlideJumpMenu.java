package unnamed;

import title.IBXletUSA;

/**
 * The disc's menu over its still (slide) playlists: a sub menu whose entries jump from the slide
 * to the playlist it stands for.
 */
public class SlideJumpMenu extends UniversalSubMenu {

    public SlideJumpMenu(IBXletUSA disc, UniversalMenuXlet xlet, String id, MenuNode parent, MenuView view) {
        super(xlet, id, parent, view);
    }
}
