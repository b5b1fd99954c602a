package unnamed;

/**
 * A chapter menu page that highlights the chapter a scene jump has reached; -1 clears the
 * highlight.
 */
public class ChapterMenuPage extends UniversalMenu {

    /**
     * The highlighted chapter, -1 for none.
     */
    private int highlighted = -1;

    public ChapterMenuPage(UniversalMenuXlet xlet, MenuNode parent, MenuView view) {
        super(xlet, parent, view);
    }

    public void highlight(int chapter) {
        if (highlighted != -1)
            getModel().clearItem(highlighted);
        highlighted = chapter;
        if (chapter != -1)
            getModel().highlightItem(chapter);
    }
}
