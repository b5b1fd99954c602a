/*
 * A pull-down menu entry made of one image element in the pull-down group. Its opacity is 100
 * minus progress, so progress 30 gives opacity 70. show reattaches the element to the group, and
 * createLayout returns it.
 */
package unnamed;

public class ProgressButton extends PullDownMenuBase {
    private ImageElement glyph;

    public ProgressButton(TickerScreen tickerScreen, String mask, int x, int y, int z, int w, int h, int progress, int reserved) {
        super(tickerScreen);

        this.glyph = new ImageElement(pullDownGroup, mask, x, y, w, h, z, BaseImageScreen.graphics);
        glyph.setOpacity(100 - progress);
    }

    @Override
    public void show() {
        glyph.setParent(pullDownGroup);
    }

    @Override
    public MenuItem createLayout() {
        return glyph;
    }

}
