/*
 * Keeps several image-sequence glyphs and an optional overlay in step. A frame number, visibility
 * or opacity set here is forwarded to every glyph and then to the overlay, and the last frame set
 * is kept for getStatus. getCount reports the first glyph's count.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

import java.awt.Graphics2D;

public class CompositeGlyph extends CompositeGlyph3
{
    private int frame;
    private ImageSequenceGlyph glyphs2[];
    private ImageSequenceGlyph overlay;

    public CompositeGlyph(ImageSequenceGlyph[] glyphs, ImageSequenceGlyph overlay)
    {
        super(glyphs, false);
        this.glyphs2 = glyphs;
        this.overlay = overlay;
        frame = 0;
        // frame is already 0 at this point, so this call returns at once and the glyphs keep
        // whatever frame they already had.
        setValue(0);
    }

    public CompositeGlyph(ImageSequenceGlyph glyph, ImageSequenceGlyph overlay)
    {
        this(ArrayUtils.filledGlyphArray(glyph), overlay);
    }

    public void setValue(int value)
    {
        if(frame == value)
            return;
        for(int i = 0; i < glyphs2.length; i++)
            if(glyphs2[i] instanceof ImageSequenceGlyph)
                glyphs2[i].setValue(value);

        if(overlay != null)
            overlay.setValue(value);
        frame = value;
    }

    public int getStatus()
    {
        return frame;
    }

    public void setVisible(boolean flag)
    {
        for(int i = 0; i < glyphs2.length; i++)
            glyphs2[i].setVisible(flag);

        if(overlay != null)
            overlay.setVisible(flag);
    }

    public int getCount()
    {
        if(glyphs2 != null && glyphs2.length > 0)
            return glyphs2[0].getCount();
        else
            return 0;
    }

    public void setOpacity(int alpha)
    {
        for(int i = 0; i < glyphs2.length; i++)
            glyphs2[i].setOpacity(alpha);

        if(overlay != null)
            overlay.setOpacity(alpha);
    }

    protected void paintContent(Graphics2D graphics2d)
    {
    }
}
