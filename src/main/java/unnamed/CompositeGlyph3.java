/*
 * Lays a row of glyphs and an optional sprite out along the first glyph's vertical centre. It also
 * keeps a ProgressBarWithHead layer and, only when a sprite is given, a ProgressTrackPainter
 * layer, both built from that row. setValue and setPosition hide the current layers before
 * building new ones, and show them only while the stored value is above zero. Nothing is painted
 * by this glyph itself; the visible output comes from the child glyphs, the sprite and the layers.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

import java.awt.Graphics2D;

public class CompositeGlyph3 extends AbstractGlyph implements Selectable {

    /**
     * The last value passed to setValue. Every visibility decision compares it with 0.
     */
    protected int state;
    public AbstractGlyph[] glyphs;
    public ImageSprite extraGlyph;
    public ProgressBarWithHead glyphLayer;
    public ProgressTrackPainter overlayLayer;
    public boolean vertical;

    /**
     * arr must hold at least one glyph, because arr[0] gives the duplicate, the z-order and all
     * later positions.
     */
    public CompositeGlyph3(AbstractGlyph[] arr, ImageSprite sprite, boolean flag) {
        super(arr[0].duplicate(), arr[0].getZOrder());
        this.glyphs = arr;
        this.extraGlyph = sprite;
        this.glyphLayer = new ProgressBarWithHead(arr[0].duplicate(), arr, extraGlyph, flag);
        if (extraGlyph != null) {
            // overlayLayer exists only when a sprite is given, which is why every later use of it
            // first checks extraGlyph against null.
            this.overlayLayer = new ProgressTrackPainter(arr[0].duplicate(), arr, extraGlyph, flag);
        }
        this.vertical = flag;
        this.state = 0;
        // This call returns at once, because state is already 0, so the constructor leaves both
        // layers at whatever visibility they were built with.
        setValue(0);
    }

    /**
     * Builds the glyph with no extra sprite, so no overlay layer is ever created.
     */
    public CompositeGlyph3(ImageSprite[] sprites, boolean flag) {
        this(sprites, null, flag);
    }

    public void setValue(int value) {
        // Setting the same value again changes nothing, including the layers.
        if (this.state == value) {
            return;
        }
        // Only when the first glyph is an ImageSequenceGlyph does the value go down to it and to
        // any later image-sequence glyphs. In that case the layers are rebuilt from the updated
        // glyphs, and each old layer is hidden before its replacement takes the field.
        if (this.glyphs[0] instanceof ImageSequenceGlyph) {
            this.glyphLayer.setVisible(false);
            ((ImageSequenceGlyph) this.glyphs[0]).setValue(value);
            for (int i = 1; i < this.glyphs.length; i++) {
                if (this.glyphs[i] instanceof ImageSequenceGlyph) {
                    ((ImageSequenceGlyph) this.glyphs[i]).setValue(value);
                }
            }
            this.glyphLayer = new ProgressBarWithHead(this.glyphs[0].duplicate(), this.glyphs, this.extraGlyph, vertical);
            if (this.extraGlyph != null) {
                this.overlayLayer.setVisible(false);
                this.overlayLayer = new ProgressTrackPainter(this.glyphs[0].duplicate(), this.glyphs, this.extraGlyph, vertical);
            }
        }
        // Only positive values show the layers and the sprite. Both 0 and negatives hide them; for
        // example, setValue(-2) hides everything.
        if (value > 0) {
            this.glyphLayer.setVisible(true);
            if (this.extraGlyph != null) {
                this.extraGlyph.setVisible(true);
                this.overlayLayer.setVisible(true);
            }
        } else {
            this.glyphLayer.setVisible(false);
            if (this.extraGlyph != null) {
                this.extraGlyph.setVisible(false);
                this.overlayLayer.setVisible(false);
            }
        }
        this.state = value;
    }

    public int getStatus() {
        return this.state;
    }

    @Override
    public void setVisible(boolean visible) {
        // Only the glyph row is affected; the layers and the extra sprite keep their own
        // visibility.
        for (int i = 0; i < this.glyphs.length; i++) {
            this.glyphs[i].setVisible(visible);
        }
    }

    @Override
    public int getCount() {
        // Reports 3 whatever the number of glyphs in the array.
        return 3;
    }

    @Override
    public void setOpacity(int opacity) {
        for (int i = 0; i < this.glyphs.length; i++) {
            this.glyphs[i].setOpacity(opacity);
        }
        // The sprite follows the opacity only while the value is 0, so once a positive value is
        // shown it keeps its last opacity.
        if (this.extraGlyph != null && this.state == 0) {
            this.extraGlyph.setOpacity(opacity);
        }
    }

    @Override
    protected void paintContent(Graphics2D g) {
    }

    @Override
    public int getLeft() {
        return this.glyphs[0].getLeft();
    }

    @Override
    public int getTop() {
        return this.glyphs[0].getTop();
    }

    @Override
    public void setPosition(int x, int y) {
        super.setPosition(x, y);
        this.glyphs[0].setPosition(x, y);
        // vertical centre of the first glyph; the others are lined up on it
        int centerY = this.glyphs[0].getHeight() / 2 + this.glyphs[0].getTop();
        for (int i = 1; i < this.glyphs.length; i++) {
            // Each glyph starts 3 pixels past the right edge of the one before it.
            this.glyphs[i].setPosition(this.glyphs[i - 1].getLeft() + this.glyphs[i - 1].getWidth() + 3, centerY - this.glyphs[i].getHeight() / 2);
        }
        // The old layers were built from the previous positions, so they are hidden and replaced
        // by layers built from the moved glyphs.
        this.glyphLayer.setVisible(false);
        if (this.extraGlyph != null) {
            this.overlayLayer.setVisible(false);
        }
        if (this.extraGlyph == null) {
            this.glyphLayer = new ProgressBarWithHead(this.glyphs[0].duplicate(), this.glyphs, this.extraGlyph, vertical);
        } else {
            // The sprite sits after the last glyph's right edge, 61 pixels away when vertical and
            // 55 otherwise, centred on the same line as the glyphs.
            this.extraGlyph.setPosition(this.glyphs[this.glyphs.length - 1].getLeft() + this.glyphs[this.glyphs.length - 1].getWidth() + (vertical ? 61 : 55), centerY - this.extraGlyph.getHeight() / 2);
            this.glyphLayer = new ProgressBarWithHead(this.glyphs[0].duplicate(), this.glyphs, this.extraGlyph, vertical);
            this.overlayLayer = new ProgressTrackPainter(this.glyphs[0].duplicate(), this.glyphs, this.extraGlyph, vertical);
        }
        // With a value of 0 the new layers keep their initial visibility; any other value shows
        // them only if it is positive.
        if (this.state != 0) {
            this.glyphLayer.setVisible(this.state > 0);
            if (this.extraGlyph != null) {
                this.overlayLayer.setVisible(this.state > 0);
            }
        }
    }

    @Override
    public void setParent(FocusNavigator parent) {
        super.setParent(parent);
        for (int i = 0; i < this.glyphs.length; i++) {
            this.glyphs[i].setParent(parent);
        }
        this.glyphLayer.setParent(parent);
        if (this.extraGlyph != null) {
            this.extraGlyph.setParent(parent);
            this.overlayLayer.setParent(parent);
        }
    }

    @Override
    public int getHeight() {
        // The height is taken from the first glyph alone, not from the whole row.
        return this.glyphs[0].getHeight();
    }
}
