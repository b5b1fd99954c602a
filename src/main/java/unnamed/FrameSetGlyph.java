/*
 * Wraps an ImageSequenceGlyph as a selectable glyph. The superclass is built from g.duplicate()
 * and the glyph's z-order, and value, visibility, opacity and position changes are passed on to
 * the wrapped glyph. The current value is also kept in frameIndex, so getStatus answers without
 * asking the wrapped glyph. showFrame replaces the wrapped glyph's frames with one row of
 * frameSets. getOffsets reads a row of the offsets table when there is one, else the wrapped
 * glyph's left and top.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

import java.awt.Graphics2D;

public class FrameSetGlyph
extends AbstractGlyph
implements Selectable
{

    public ImageSequenceGlyph glyph;
    private int frameIndex;
    public ImageFrame[][] frameSets;
    public int[][] offsets;
    public boolean flag;

    public FrameSetGlyph(ImageSequenceGlyph g, ImageFrame[][] fset, int[][] offsets, boolean flag)
    {
        super(g.duplicate(), g.getZOrder());
        this.glyph = g;
        this.frameIndex = 0;
        this.frameSets = fset;
        this.offsets = offsets;
        this.flag = flag;
        // Calling setValue(0) last also sets the wrapped glyph to value 0, so both start at the
        // same value.
        this.setValue(0);
    }

    public FrameSetGlyph(ImageSequenceGlyph g, ImageFrame[][] fset, boolean flag)
    {
        // With null offsets, getOffsets always falls back to the wrapped glyph's left and top.
        this(g, fset, null, flag);
    }

    public void setValue(int value)
    {
        this.frameIndex = value;
        if (this.glyph != null)
        {
            this.glyph.setValue(value);
        }
    }

    public int getStatus()
    {
        return this.frameIndex;
    }

    public void setVisible(boolean visible)
    {
        this.glyph.setVisible(visible);
    }

    public void showFrame(int numItems)
    {
        // numItems indexes frameSets directly, so it must lie between 0 and frameSets.length - 1.
        this.glyph.setFrames(this.frameSets[numItems]);
    }

    public int getCount()
    {
        // The count is fixed at 3, whatever the lengths of frameSets or of the wrapped glyph's
        // frames.
        return 3;
    }

    public int[] getOffsets(int count)
    {
        int[] off = null;
        // A row is used only when the table has more than count rows. For example, with 2 rows,
        // count 1 takes offsets[1] but count 2 falls back to {getLeft(), getTop()}.
        if (this.offsets != null && this.offsets.length > count)
        {
            off = this.offsets[count];
        } else
        {
            off = new int[]
            {
                this.getLeft(), this.getTop()
            };
        }

        return off;
    }

    public int getLeft()
    {
        // Returns 0 when there is no wrapped glyph; getTop follows the same rule.
        int x = 0;
        if (this.glyph != null)
        {
            x = this.glyph.getLeft();
        }

        return x;
    }

    public int getTop()
    {
        int y = 0;
        if (this.glyph != null)
        {
            y = this.glyph.getTop();
        }

        return y;
    }

    public void setOpacity(int opacity)
    {
        this.glyph.setOpacity(opacity);
    }

    protected void paintContent(Graphics2D g)
    {
    }

    public void setPosition(int px, int py)
    {
        super.setPosition(px, py);
        // Both this glyph and the wrapped glyph are moved, so reads through getLeft and getTop
        // match the new position.
        this.glyph.setPosition(px, py);
    }

    public int getHeight()
    {
        return this.glyph.getHeight();
    }
}
