/*
 * Handles focus moves in a chapter list whose items are grouped into nodes. In disc-only mode, a
 * move that crosses into a different node plays an up or down arrow panel, refreshes, swaps the
 * group text and reports the new chapter. In every other mode the move goes straight to the base
 * menu. updateChapterText chooses one of three effects for the text swap: a paired alpha fade in
 * disc-only mode, or panel transition 6 or 7 depending on the chapterArrowsEnabled flag.
 */
package unnamed;

public class ChapterListControl extends BaseMenu {

    /**
     * Only read outside disc-only mode, where it picks panel transition 6 over 7. It starts false
     * and changes only through setChapterArrowsEnabled.
     */
    private boolean chapterArrowsEnabled;
    private int[] chapterIndexes;

    public ChapterListControl(UniversalMenuXlet xlet, ContentSource source, int layoutIndex, int transitionsIndex) {
        super(xlet, source, layoutIndex, transitionsIndex);
        // Eleven alpha steps from 100 to 0: forward they fade out, in reverse they fade in.
        this.chapterIndexes = new int[] { 100, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0 };
    }

    @Override
    public void onFocusMove(int from, int to) {
        // The key action for the old index with 0 runs before any node change, and the one for the
        // new index with 1 runs after it, so the node switch always falls between the two.
        if (xlet.isDiscOnlyMode()) {
            onKeyAction(from, 0);
            // A from of -1 means there was no previous selection. The short-circuit then skips
            // getNode(from), the arrow animation and the page change.
            if (from != -1 && getNode(from) != getNode(to)) {
                // wrapping from the last page to the first counts as moving down, and the reverse as up
                if (getNode(from) == getLastNode() && getNode(to) == getFirstNode()) {
                    // Example: focus leaving the last node for the first shows the down arrow,
                    // even though the new index is lower.
                    dispatch(actions.selectPanel(10, findElement("downChapterArrow"), findElement(""), null));
                } else if (getNode(to) == getLastNode() && getNode(from) == getFirstNode()) {
                    dispatch(actions.selectPanel(10, findElement("upChapterArrow"), findElement(""), null));
                } else {
                    // Otherwise the arrow follows the index order: a move from 3 to 5 shows the
                    // down arrow, and a move from 5 to 3 shows the up arrow.
                    dispatch(actions.selectPanel(10, to > from ? findElement("downChapterArrow") : findElement("upChapterArrow"), findElement(""), null));
                }
                // The arrow panel is dispatched before refresh, and the text swap runs before
                // onChapterChanged sees the new index.
                refresh();
                updateChapterText(from, to);
                onChapterChanged(to);
            }
            onKeyAction(to, 1);
        } else {
            super.onFocusMove(from, to);
        }
    }

    /**
     * Returns early when both indexes have the same group name. Otherwise it shows the new node,
     * dispatches one effect from the old group's element to the new one, and then hides the old
     * node.
     */
    public void updateChapterText(int index1, int index2) {
        String str1 = getGroupName(index1);
        String str2 = getGroupName(index2);
        if (str1.equals(str2)) {
            return;
        }
        ((MenuItem) getNode(index2)).setVisible(true);
        if (xlet.isDiscOnlyMode()) {
            // The old group's element runs the alpha steps forward, from 100 down to 0. The new
            // group's element runs the same steps backward, from 0 up to 100. Both sets go into
            // one CompositeSequence, which is dispatched as a single action.
            AnimatedFrameSet set1 = new AnimatedFrameSet(source.getContext(), chapterIndexes.length);
            set1.setElement(findElement(str1));
            set1.setAlphas(chapterIndexes);
            set1.prepareForward();
            // The new element starts fully transparent, so it cannot show at full opacity before
            // its reversed fade begins.
            findElement(str2).setOpacity(0);
            AnimatedFrameSet set2 = new AnimatedFrameSet(source.getContext(), chapterIndexes.length);
            set2.setElement(findElement(str2));
            set2.setAlphas(chapterIndexes);
            set2.prepareBackward();
            CompositeSequence sequence = new CompositeSequence(source.getContext());
            sequence.addChild(set1, 0);
            sequence.addChild(set2, set2.getRate() + 1);
            dispatch(sequence);
        } else if (isChapterArrowsEnabled()) {
            dispatch(actions.selectPanel(6, findElement(str1), findElement(str2), null));
        } else {
            dispatch(actions.selectPanel(7, findElement(str1), findElement(str2), null));
        }
        ((MenuItem) getNode(index1)).setVisible(false);
    }

    /**
     * Focus gain and loss do nothing in this class.
     */
    protected void onFocusGained(int index) {
    }

    protected void onFocusLost(int index) {
    }

    public void setChapterArrowsEnabled(boolean chapterArrowsEnabled) {
        this.chapterArrowsEnabled = chapterArrowsEnabled;
    }

    private boolean isChapterArrowsEnabled() {
        return this.chapterArrowsEnabled;
    }
}
