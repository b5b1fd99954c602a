package unnamed;

/**
 * The button list of a scrolling sub menu: a {@link BaseMenu} whose pages are scrolled to
 * directly, with the state of its scroll bar.
 */
public class ScrollList extends BaseMenu {

    private final ScrollState scrollBar = new ScrollState();

    public ScrollList(UniversalMenuXlet xlet, ContentSource source, int layoutIndex, int transitionsIndex) {
        super(xlet, source, layoutIndex, transitionsIndex);
    }

    /**
     * The page holding the button; pages compare with equals.
     */
    public Integer getPageOf(int buttonIndex) {
        return new Integer(getPageNumber(buttonIndex));
    }

    public ScrollState getScrollBar() {
        return scrollBar;
    }

    /**
     * Shows the page starting at the button.
     */
    public void setFirstVisible(int buttonIndex) {
        showPage(getPageNumber(buttonIndex));
    }

    /**
     * Shows the page holding the button, the scroll bar at the offset.
     */
    public void scrollTo(int buttonIndex, int offset) {
        showPage(getPageNumber(buttonIndex));
        setScrollOffset(offset);
    }

    public void setScrollOffset(int offset) {
        scrollBar.setOffset(offset);
    }

    public void setPageIndex(int page) {
        showPage(page);
    }

    /**
     * Back to the first page, unscrolled.
     */
    public void resetScroll() {
        showPage(0);
        setScrollOffset(0);
    }
}
