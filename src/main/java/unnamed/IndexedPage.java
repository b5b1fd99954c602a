package unnamed;

/**
 * A play-all playlist made of pages, one chapter each (kind 76, e.g. a gallery): the page shown
 * is the current chapter, numbered from 1.
 */
public class IndexedPage extends VamPlaylist {

    public IndexedPage(BasePlayerScreen screen, UniversalController controller, PlayItem item) {
        super(screen, controller, item);
    }

    /**
     * The page shown: the chapter playing (PSR 5).
     */
    public int getIndex3() {
        return PsrReader.getPsr5();
    }

    /**
     * The first page.
     */
    public int getMinIndex() {
        return 1;
    }
}
