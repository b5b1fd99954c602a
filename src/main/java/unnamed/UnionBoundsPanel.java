/*
 * Base panel whose vertical extent is padded around a group of glyphs. The constructor takes the
 * union rectangle of the glyphs, or the sibling's top and height when that sibling is taller. It
 * then pads equally above and below, to a total height of 105 in compact mode or to the reference
 * height plus 26 otherwise. Left and right are not set here.
 */
package unnamed;

import java.awt.Rectangle;

public abstract class UnionBoundsPanel extends AbstractGlyph {

    protected final Rectangle bounds;
    protected final boolean compact;
    protected static float scale = 0.2713568f;

    protected UnionBoundsPanel(FocusNavigator menuEngine, AbstractGlyph[] arr, AbstractGlyph sibling, boolean compact) {
        super(menuEngine, Integer.MIN_VALUE);
        this.compact = compact;
        this.bounds = computeBounds(arr);
        // Example: refTop 200 and refHeight 40 give pad 32, top 168 and bottom 272 in compact
        // mode, or pad 13 otherwise. Integer division drops one pixel from an odd gap.
        boolean hasSibling = sibling != null && sibling.getHeight() > this.bounds.height;
        int refTop = hasSibling ? sibling.getTop() : this.bounds.y;
        int refHeight = hasSibling ? sibling.getHeight() : this.bounds.height;
        int target = compact ? 105 : refHeight + 26;
        int pad = (target - refHeight) / 2;
        this.top = refTop - pad;
        this.bottom = refTop + refHeight + pad;
    }

    private static Rectangle computeBounds(AbstractGlyph[] arr) {
        // Starts from 1920 by 1080 limits, so an empty array yields width -1920 and height -1080.
        int minX = 1920;
        int maxX = 0;
        int minY = 1080;
        int maxY = 0;
        for (int i = 0; i < arr.length; ++i) {
            AbstractGlyph sp = arr[i];
            if (sp.getLeft() < minX) {
                minX = sp.getLeft();
            }
            if (sp.getTop() < minY) {
                minY = sp.getTop();
            }
            if (sp.getLeft() + sp.getWidth() > maxX) {
                maxX = sp.getLeft() + sp.getWidth();
            }
            if (sp.getTop() + sp.getHeight() <= maxY) continue;
            maxY = sp.getTop() + sp.getHeight();
        }
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Rounds up: for example, 100 times scale is about 27.14, which becomes 28.
     */
    protected static int scaleValue(int value) {
        return (int)Math.ceil((float)value * scale);
    }

}
