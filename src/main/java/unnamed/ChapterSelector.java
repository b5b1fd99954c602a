package unnamed;

/**
 * A menu listing the scenes of the feature that marks the scene a scene jump has reached; -1
 * clears the mark.
 */
public class ChapterSelector extends UniversalMenu {

    /**
     * The marked item, -1 for none.
     */
    private int markedIndex = -1;

    public ChapterSelector(UniversalMenuXlet xlet, MenuNode parent, MenuView view) {
        super(xlet, parent, view);
    }

    public void selectItem(int index) {
        if (markedIndex != -1)
            getModel().clearItem(markedIndex);
        markedIndex = index;
        if (index != -1)
            getModel().highlightItem(index);
    }
}
