/*
 * Shows a block of wrapped text inside a pull-down group by building one WrappedTextView in the
 * constructor. show attaches that view to the group, and createLayout hands the same view back
 * each time.
 */
package unnamed;

public class MenuButtonView extends PullDownMenuBase {

    private WrappedTextView view;

    public MenuButtonView(TickerScreen screen, String text, int positionX, int positionY, int maxLines, int maxWidth, int contentHeight, int extraSpacing, int horizontalAlign, int verticalAlign) {
        super(screen);
        int finalHorizontalAlign;
        // horizontalAlign counts only when verticalAlign is 2 or more, and any value other than 0
        // or 1 becomes 2. For example, horizontalAlign 5 with verticalAlign 3 gives 2, while any
        // horizontalAlign with verticalAlign 1 gives 0.
        if (verticalAlign >= 2) {
            finalHorizontalAlign = horizontalAlign == 0 ? 0 : horizontalAlign == 1 ? 1 : 2;
        } else {
            finalHorizontalAlign = 0;
        }
        // The line count is contentHeight divided by the line spacing using integer division. For
        // example, 50 / 24 gives 2.
        this.view = new WrappedTextView(
                this.pullDownGroup,
                ScreenTransition.transitionIn,
                text,
                contentHeight / ScreenTransition.transitionIn.getLineSpacing(),
                positionX,
                positionY,
                maxWidth,
                contentHeight,
                finalHorizontalAlign,
                0,
                maxLines
        );
    }

    @Override
    public void show() {
        this.view.setParent(this.pullDownGroup);
    }

    @Override
    public MenuItem createLayout() {
        // Returns the single view built in the constructor, not a new one on each call.
        return this.view;
    }
}
