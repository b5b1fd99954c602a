package unnamed;

public class ChapterListControl extends BaseMenu {

    private boolean chapterArrowsEnabled;
    private int[] chapterIndexes;

    @Override
    public void moveSelection(int from, int to) {
        if (settings.isFadeMode()) {
            setItemState(from, 0);
            // A from of -1 means there was no previous selection. The short-circuit then skips
            // getPage(from), the arrow animation and the page change.
            if (from != -1 && getPage(from) != getPage(to)) {
                // wrapping from the last page to the first counts as moving down, and the reverse as up
                if (getPage(from) == getLastPage() && getPage(to) == getFirstPage()) {
                    queueAnimation(ResumeCallback.createTransition(10, getGlyph("downChapterArrow"), getGlyph(""), null));
                } else if (getPage(to) == getLastPage() && getPage(from) == getFirstPage()) {
                    queueAnimation(ResumeCallback.createTransition(10, getGlyph("upChapterArrow"), getGlyph(""), null));
                } else {
                    queueAnimation(ResumeCallback.createTransition(10, to > from ? getGlyph("downChapterArrow") : getGlyph("upChapterArrow"), getGlyph(""), null));
                }
                playAnimations();
                updateChapterText(from, to);
                updatePage(to);
            }
            // The old item is cleared before the animation and the new one is marked only after it
            // is queued.
            setItemState(to, 1);
        } else {
            super.moveSelection(from, to);
        }
    }

    public void updateChapterText(int index1, int index2) {
        String str1 = getPageGlyphName(index1);
        String str2 = getPageGlyphName(index2);
        // Indexes on the same page share a glyph name, so there is nothing to animate.
        if (str1.equals(str2)) {
            return;
        }
        ((MenuItem) getPage(index2)).setVisible(true);
        if (settings.isFadeMode()) {
            AnimatedFrameSet set1 = new AnimatedFrameSet(host.getScene(), chapterIndexes.length);
            set1.setTarget(getGlyph(str1));
            set1.setAlphas(chapterIndexes);
            set1.fadeOut();
            // The incoming glyph starts fully transparent so it stays hidden until its fade-in
            // begins.
            getGlyph(str2).setOpacity(0);
            AnimatedFrameSet set2 = new AnimatedFrameSet(host.getScene(), chapterIndexes.length);
            set2.setTarget(getGlyph(str2));
            set2.setAlphas(chapterIndexes);
            set2.fadeIn();
            CompositeSequence sequence = new CompositeSequence(host.getScene());
            sequence.add(set1, 0);
            // Starts the fade-in one frame after its own length. Both sets are built from the same
            // chapterIndexes, so this falls just after the fade-out ends.
            sequence.add(set2, set2.getLength() + 1);
            queueAnimation(sequence);
        } else if (isChapterArrowsEnabled()) {
            queueAnimation(ResumeCallback.createTransition(6, getGlyph(str1), getGlyph(str2), null));
        } else {
            queueAnimation(ResumeCallback.createTransition(7, getGlyph(str1), getGlyph(str2), null));
        }
        ((MenuItem) getPage(index1)).setVisible(false);
    }

    protected void onItemShown(int index) {
    }

    protected void onItemHidden(int index) {
    }

    public void setChapterArrowsEnabled(boolean chapterArrowsEnabled) {
        this.chapterArrowsEnabled = chapterArrowsEnabled;
    }

    private boolean isChapterArrowsEnabled() {
        return this.chapterArrowsEnabled;
    }
}
