package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Text measured and drawn from a bitmap glyph strip: advances, kerning tables, and WrappedTextView
 * wrapping, cutting and centring by those measures.
 */
public class BitmapFontTest
{
    private static final int RED = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;

    /**
     * Glyphs "12." in 5x3 cells at x 0, 5 and 10 of a red, green and blue strip; they advance 4,
     * 4 and 2 (so neighbours overlap), a space advances 3, lines are 4 apart.
     */
    private static BitmapFont font(KerningTable[] kerning)
    {
        BufferedImage strip = new BufferedImage(15, 3, BufferedImage.TYPE_INT_ARGB);
        int[] colours = {RED, GREEN, 0xFF0000FF};
        for (int x = 0; x < 15; x++)
            for (int y = 0; y < 3; y++)
                strip.setRGB(x, y, colours[x / 5]);
        return new BitmapFont(new ImageFrame(strip, "strip", 0, 0, 15, 3), new int[] {0, 5, 10},
                new int[] {0, 0, 0}, new int[] {5, 5, 5}, 3, 3, "12.", new int[] {4, 4, 2}, kerning, 4);
    }

    @Test
    public void measureAddsAdvancesThenTheLastGlyphsWidth()
    {
        BitmapFont f = font(new KerningTable[0]);
        assertEquals(9, f.measureText("12"));
        assertEquals(12, f.measureText("1 2"));
        assertEquals(9, f.measureText("1x2"));   // outside the charset: no advance, no width
        assertEquals(0, f.measureText(""));
    }

    @Test
    public void firstKerningTableWithAnEntryWinsAndSpacesIgnoreKerning()
    {
        KerningTable pairs = new KerningTable()
        {
            public int getKernedAdvance(char ch, char next)
            {
                return ch == '1' && next == '2' ? 2 : -1;
            }
        };
        KerningTable afterOne = new KerningTable()
        {
            public int getKernedAdvance(char ch, char next)
            {
                return ch == '1' || ch == ' ' ? 7 : -1;
            }
        };
        BitmapFont f = font(new KerningTable[] {pairs, afterOne});
        assertEquals(2, f.getAdvance('1', '2'));
        assertEquals(7, f.getAdvance('1', '1'));
        assertEquals(4, f.getAdvance('2', '1'));
        assertEquals(3, f.getAdvance(' ', '1'));
        assertEquals(7 + 2 + 5, f.measureText("112"));

        // drawing steps by the same kerned advances
        BufferedImage out = new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB);
        f.drawText(out.createGraphics(), "12", 0, 0);
        assertEquals(RED, out.getRGB(1, 1));
        assertEquals(GREEN, out.getRGB(2, 1));
        assertEquals(GREEN, out.getRGB(6, 1));
        assertEquals(0, out.getRGB(7, 1));
    }

    @Test
    public void drawPlacesEachGlyphCellAndNewlinesStartALowerLine()
    {
        BufferedImage out = new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB);
        font(new KerningTable[0]).drawText(out.createGraphics(), "12\n2", 10, 10);
        assertEquals(RED, out.getRGB(13, 11));
        assertEquals(GREEN, out.getRGB(14, 11));   // the second glyph overlaps the first
        assertEquals(GREEN, out.getRGB(18, 12));
        assertEquals(0, out.getRGB(19, 11));
        assertEquals(0, out.getRGB(13, 13));
        assertEquals(GREEN, out.getRGB(10, 14));
        assertEquals(0, out.getRGB(10, 17));
    }

    @Test
    public void wrappedTextBreaksAtSpacesCutsWithDotsAndCentresByMeasure()
    {
        BitmapFont f = font(new KerningTable[0]);
        FrameScheduler root = new FrameScheduler(40);
        WrappedTextView view = new WrappedTextView(root, f, "11 22 11", false, 3, 0, 0, 20, 12, 0, 0, 0);
        assertEquals(2, view.getLineCount());

        // a line too long for the width keeps what fits with the dots
        String cut = view.ellipsize("1111111");
        assertEquals("11...", cut);
        assertEquals(17, f.measureText(cut));

        // centred: a 9-wide "12" in 20 starts 5 in
        WrappedTextView centred = new WrappedTextView(root, f, "12", true, 1, 10, 0, 20, 3, 1, 0, 0);
        BufferedImage out = new BufferedImage(40, 5, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        centred.draw(g);
        assertEquals(0, out.getRGB(14, 1));
        assertEquals(RED, out.getRGB(15, 1));
        assertEquals(GREEN, out.getRGB(23, 1));
        assertEquals(0, out.getRGB(24, 1));
    }
}
