package unnamed;

/**
 * The thumbnail panel of a chapters menu: a navigation panel over the view holding the chapter
 * thumbnails.
 */
public class ThumbnailView extends NavigationMenu {

    public ThumbnailView(UniversalMenuXlet xlet, MenuView thumbnails) {
        super(xlet, thumbnails);
    }
}
