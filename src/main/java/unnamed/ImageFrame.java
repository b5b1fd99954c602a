package unnamed;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A named rectangle of a loaded image, such as one region cut from a composite PNG. Drawing copies
 * that rectangle, or part of it, onto a Graphics.
 */
public class ImageFrame
{
    private final Image image;
    private final String name;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    /**
     * x and y locate the frame inside image; width and height give its size. Nothing is checked
     * against the image, so a frame may reach past its edges.
     */
    public ImageFrame(Image image, String name, int x, int y, int width, int height)
    {
        this.image = image;
        this.name = name;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * A frame covering the whole image, which must already be loaded so that its size is known.
     * The frame has no name.
     */
    public ImageFrame(Image image)
    {
        this(image, null, 0, 0, image.getWidth(null), image.getHeight(null));
    }

    public Image getImage()
    {
        return image;
    }

    public String getName()
    {
        return name;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * Blocks until the whole source image is loaded, then returns it. Needs the tracker that
     * Display.init sets up in ImageLoader.
     */
    public Image awaitImages()
    {
        ImageLoader.awaitImage(image);
        return image;
    }

    /**
     * Draws the frame at its own size with its top-left corner at dx, dy.
     */
    public void draw(Graphics g, int dx, int dy)
    {
        g.drawImage(image, dx, dy, dx + width, dy + height, x, y, x + width, y + height, null);
    }

    /**
     * Same as drawRegion.
     */
    public void draw(Graphics g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2)
    {
        drawRegion(g, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2);
    }

    /**
     * Stretches the part of the frame at sx, sy that is sw wide and sh tall to the destination
     * rectangle. The size comes height first, as the progress bars pass it: (0, 0, getHeight(),
     * getWidth()) is the whole frame.
     */
    public void drawScaled(Graphics g, int dx1, int dy1, int dx2, int dy2, int sx, int sy, int sh, int sw)
    {
        drawRegion(g, dx1, dy1, dx2, dy2, sx, sy, sx + sw, sy + sh);
    }

    /**
     * Draws part of the frame into the destination rectangle dx1, dy1 to dx2, dy2. The source
     * corners are relative to the frame, so 0, 0, getWidth(), getHeight() is the whole frame.
     * Swapping sx1 and sx2 (or sy1 and sy2) mirrors the part along that axis.
     */
    public void drawRegion(Graphics g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2)
    {
        g.drawImage(image, dx1, dy1, dx2, dy2, x + sx1, y + sy1, x + sx2, y + sy2, null);
    }

    /**
     * Draws the whole frame stretched to w by h with its top-left corner at dx, dy.
     */
    public void paint(Graphics g, int dx, int dy, int w, int h)
    {
        g.drawImage(image, dx, dy, dx + w, dy + h, x, y, x + width, y + height, null);
    }
}
