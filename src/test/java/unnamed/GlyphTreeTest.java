package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.Test;

/**
 * Image frames and the glyph tree drawn on java.awt images: a frame's cut and its mirrored and
 * stretched forms, z-order, opacity, clipping, and the area Ticker marks and redraws.
 */
public class GlyphTreeTest
{
    private static final int RED = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;
    private static final int BLUE = 0xFF0000FF;
    private static final int GRAY = 0xFF808080;

    /** An opaque atlas whose pixel colour tells its coordinates. */
    private static BufferedImage atlas(int w, int h)
    {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                img.setRGB(x, y, 0xFF000000 | (x << 16) | (y << 8) | 0x55);
        return img;
    }

    private static BufferedImage canvas(int w, int h)
    {
        return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    }

    @Test
    public void frameCutsItsRectangleMirrorsAndStretches()
    {
        BufferedImage src = atlas(12, 8);
        ImageFrame frame = new ImageFrame(src, "f", 3, 2, 4, 3);
        BufferedImage out = canvas(40, 40);
        Graphics2D g = out.createGraphics();

        // at its own size: exactly the 4x3 cut, nothing of the atlas around it
        frame.draw(g, 5, 7);
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 3; j++)
                assertEquals(src.getRGB(3 + i, 2 + j), out.getRGB(5 + i, 7 + j));
        assertEquals(0, out.getRGB(9, 7));
        assertEquals(0, out.getRGB(5, 10));

        // source corners are relative to the frame; swapped x corners mirror it
        frame.drawRegion(g, 20, 0, 24, 3, 4, 0, 0, 3);
        for (int i = 0; i < 4; i++)
            assertEquals(src.getRGB(3 + 3 - i, 2), out.getRGB(20 + i, 0));

        // drawScaled, as the progress bars call it with (0, 0, height, width), stretches the
        // whole frame, not a height-by-width part of the atlas
        frame.drawScaled(g, 0, 20, 8, 26, 0, 0, frame.getHeight(), frame.getWidth());
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 3; j++)
                assertEquals(src.getRGB(3 + i, 2 + j), out.getRGB(2 * i, 20 + 2 * j));

        // an ImageSprite takes the frame's size unless given one, and then stretches to it
        FrameScheduler root = new FrameScheduler(40);
        ImageSprite natural = new ImageSprite(root, frame, 30, 30, 0);
        assertEquals(4, natural.getWidth());
        assertEquals(3, natural.getHeight());
        new ImageSprite(root, frame, 20, 10, 8, 6, 100, 0).draw(g);
        assertEquals(src.getRGB(6, 4), out.getRGB(27, 15));
        assertEquals(0, out.getRGB(28, 10));
    }

    @Test
    public void higherZDrawsOnTopAndEqualZDrawsInShowingOrder()
    {
        FrameScheduler root = new FrameScheduler(40);
        LayeredGlyph layer = new LayeredGlyph(root, 0, 0, 10, 10, 0);
        layer.setVisible(true);
        Marker red = new Marker(layer, 0, 0, 4, 4, new Color(RED, true), 100, 2);
        Marker blue = new Marker(layer, 0, 0, 4, 4, new Color(BLUE, true), 100, 1);
        Marker green = new Marker(layer, 0, 0, 4, 4, new Color(GREEN, true), 100, 2);
        red.setVisible(true);
        blue.setVisible(true);
        green.setVisible(true);

        BufferedImage out = canvas(10, 10);
        layer.draw(out.createGraphics());
        assertEquals(GREEN, out.getRGB(1, 1));

        green.setVisible(false);
        assertFalse(layer.hasItem(green));
        layer.draw(out.createGraphics());
        assertEquals(RED, out.getRGB(1, 1));

        // a ClippedGroup keeps its children inside its rectangle, and only while drawing them
        ClippedGroup clip = new ClippedGroup(root, 2, 2, 3, 3, 0);
        clip.setVisible(true);
        new Marker(clip, 0, 0, 10, 10, new Color(BLUE, true), 100, 0).setVisible(true);
        out = canvas(10, 10);
        Graphics2D g = out.createGraphics();
        g.setClip(0, 0, 10, 10);   // as Ticker sets it before drawing
        clip.draw(g);
        new Marker(root, 8, 8, 2, 2, new Color(RED, true), 100, 0).draw(g);
        assertEquals(BLUE, out.getRGB(2, 2));
        assertEquals(BLUE, out.getRGB(4, 4));
        assertEquals(0, out.getRGB(5, 5));
        assertEquals(0, out.getRGB(1, 1));
        assertEquals(RED, out.getRGB(9, 9));
    }

    @Test
    public void opacityMultipliesDownTheTreeAndTheCompositeIsRestored()
    {
        FrameScheduler root = new FrameScheduler(40);
        LayeredGlyph half = new LayeredGlyph(root, 0, 0, 4, 4, 50, 0);
        new Marker(half, 0, 0, 4, 4, Color.WHITE, 50, 0).setVisible(true);

        BufferedImage out = canvas(4, 4);
        Graphics2D g = out.createGraphics();
        Composite before = g.getComposite();
        half.draw(g);
        assertSame(before, g.getComposite());
        int alpha = out.getRGB(1, 1) >>> 24;
        assertTrue("50% of 50% gives a quarter, got " + alpha, Math.abs(alpha - 64) <= 1);

        // under Src the glyph replaces what is there at its opacity instead of blending
        out = canvas(4, 4);
        g = out.createGraphics();
        g.setColor(new Color(RED, true));
        g.fillRect(0, 0, 4, 4);
        g.setComposite(AlphaComposite.Src);
        new Marker(root, 0, 0, 4, 4, Color.BLUE, 50, 0).draw(g);
        int pixel = out.getRGB(1, 1);
        assertTrue(Math.abs((pixel >>> 24) - 128) <= 1);
        assertEquals(0, (pixel >> 16) & 0xFF);
    }

    @Test
    public void tickerRedrawsOnlyTheAreaGlyphsMarkThroughLayersAndClips() throws Exception
    {
        BufferedImage screen = canvas(1920, 1080);
        Graphics2D screenGraphics = screen.createGraphics();
        screenGraphics.setComposite(AlphaComposite.Src);
        // Display.show takes the canvas graphics from the HScene; here it is a plain image
        Field displayGraphics = Display.class.getDeclaredField("graphics");
        displayGraphics.setAccessible(true);
        displayGraphics.set(null, screenGraphics);
        // ScreenBuffer.create makes a DVBBufferedImage, which needs the player's display
        ScreenBuffer.buffer = canvas(1920, 1080);
        ScreenBuffer.graphics = ((BufferedImage) ScreenBuffer.buffer).createGraphics();
        setStatic(ScreenBuffer.class, "width", new Integer(1920));
        setStatic(ScreenBuffer.class, "height", new Integer(1080));
        try
        {
            FrameScheduler root = new FrameScheduler(40);
            LayeredGlyph layer = new LayeredGlyph(root, 100, 100, 200, 200, 0);
            ClippedGroup clip = new ClippedGroup(layer, 100, 100, 50, 50, 0);
            Marker red = new Marker(clip, 120, 120, 100, 100, new Color(RED, true), 100, 0);
            layer.setVisible(true);
            clip.setVisible(true);
            red.setVisible(true);
            new Marker(root, 500, 500, 10, 10, new Color(BLUE, true), 100, 1).setVisible(true);

            fill(screen, GRAY);
            assertTrue(root.needsRepaint());
            assertEquals(RED, screen.getRGB(130, 130));
            assertEquals(0, screen.getRGB(160, 130));   // clipped away
            assertEquals(BLUE, screen.getRGB(505, 505));
            assertEquals(GRAY, screen.getRGB(50, 50));   // never marked
            assertFalse(root.needsRepaint());

            // moving the layer marks its old and new area and shifts what it holds
            fill(screen, GRAY);
            layer.setPosition(130, 100);
            assertTrue(root.needsRepaint());
            assertEquals(0, screen.getRGB(140, 130));
            assertEquals(RED, screen.getRGB(165, 130));
            assertEquals(GRAY, screen.getRGB(505, 505));

            // hiding marks only the visible part of the glyph, shifted by the layer's move
            fill(screen, GRAY);
            red.setVisible(false);
            assertTrue(root.needsRepaint());
            assertEquals(0, screen.getRGB(165, 130));
            assertEquals(GRAY, screen.getRGB(145, 130));
            assertEquals(GRAY, screen.getRGB(185, 130));

            // a hidden layer passes nothing up
            layer.setVisible(false);
            root.needsRepaint();
            fill(screen, GRAY);
            clip.setPosition(0, 0);
            assertFalse(root.needsRepaint());
        }
        finally
        {
            ScreenBuffer.graphics = null;
            ScreenBuffer.buffer = null;
            displayGraphics.set(null, null);
        }
    }

    private static void setStatic(Class c, String name, Object value) throws Exception
    {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void fill(BufferedImage img, int argb)
    {
        Graphics2D g = img.createGraphics();
        g.setComposite(AlphaComposite.Src);
        g.setColor(new Color(argb, true));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
    }
}
