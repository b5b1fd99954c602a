/*
 * Glyph that draws one shared image frame just left of the first glyph it is given, centred
 * vertically on that glyph. The frame and both offsets are static, so setFrame must run before any
 * instance is built, and setFrame also resets both offsets to zero.
 */
package unnamed;

import java.awt.Graphics2D;

public class ImageOverlay extends AbstractGlyph {

    protected static ImageFrame frame;

    protected static int verticalOffset;

    protected static int horizontalOffset;

    private boolean suppressed;
    private final int homeLeft;
    private final int homeTop;

    public ImageOverlay(FocusNavigator owner, AbstractGlyph[] glyphs, int offset,
                        boolean suppressed) {
        super(owner, offset);
        this.suppressed = suppressed;
        // Example: glyph left 200, frame width 40 and offset 0 give left = 200 - 48 = 152, which
        // leaves an 8-pixel gap.
        left = glyphs[0].getLeft() - (frame.getWidth() + 8 + horizontalOffset);
        top = (glyphs[0].getHeight() / 2 - frame.getHeight() / 2) + glyphs[0].getTop() + verticalOffset;
        right = left + frame.getWidth();
        bottom = top + frame.getHeight();
        homeLeft = left;
        homeTop = top;
    }

    protected void paintContent(Graphics2D g) {
        if (!suppressed) {
            frame.draw(g, left, top);
        }
    }

    public static void setFrame(ImageFrame frame) {
        ImageOverlay.frame = frame;
        verticalOffset = 0;
        horizontalOffset = 0;
    }

}
