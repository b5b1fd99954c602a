package unnamed;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * The root of the glyph tree on the 1920x1080 screen. Top-level glyphs register here when they
 * become visible and mark the areas they change; each frame the marked area is redrawn through
 * ScreenBuffer and copied to the display.
 */
public class Ticker implements FocusNavigator
{
    private static final int SCREEN_WIDTH = 1920;
    private static final int SCREEN_HEIGHT = 1080;

    /** Visible top-level glyphs in drawing order, lowest z-order first. */
    private final ArrayList items = new ArrayList();

    /** The marked area as edges; dirtyLeft >= dirtyRight means nothing is marked. */
    private int dirtyLeft;
    private int dirtyTop;
    private int dirtyRight;
    private int dirtyBottom;

    /**
     * Inserts before the first glyph with a strictly higher z-order, so a glyph is drawn above
     * the glyphs of equal z-order already present.
     */
    public synchronized void insertItem(MenuItem item, int zOrder)
    {
        int index = items.size();
        for (int i = 0, max = items.size(); i < max; ++i)
        {
            if (((MenuItem) items.get(i)).getZOrder() > zOrder)
            {
                index = i;
                break;
            }
        }
        items.add(index, item);
    }

    /**
     * Takes the glyph off the screen. AbstractGlyph calls this when a glyph is hidden or moves to
     * another parent.
     */
    public synchronized void removeItem(MenuItem item)
    {
        items.remove(item);
    }

    public synchronized boolean hasItem(MenuItem item)
    {
        return items.contains(item);
    }

    /**
     * Marks an area for redrawing, given as edges. Marks add up to their bounding box, clipped to
     * the screen.
     */
    public synchronized void setBounds(int left, int top, int right, int bottom)
    {
        left = Math.max(left, 0);
        top = Math.max(top, 0);
        right = Math.min(right, SCREEN_WIDTH);
        bottom = Math.min(bottom, SCREEN_HEIGHT);
        if (left >= right || top >= bottom)
        {
            return;
        }
        if (dirtyLeft >= dirtyRight || dirtyTop >= dirtyBottom)
        {
            dirtyLeft = left;
            dirtyTop = top;
            dirtyRight = right;
            dirtyBottom = bottom;
        }
        else
        {
            dirtyLeft = Math.min(dirtyLeft, left);
            dirtyTop = Math.min(dirtyTop, top);
            dirtyRight = Math.max(dirtyRight, right);
            dirtyBottom = Math.max(dirtyBottom, bottom);
        }
    }

    /**
     * The root has no parent and stands for itself.
     */
    public FocusNavigator duplicate()
    {
        return this;
    }

    /**
     * Marks the whole screen, so the next frame redraws everything.
     */
    public void reset()
    {
        setBounds(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    /**
     * Redraws the area marked since the last call and reports whether there was one. The area is
     * cleared and the glyphs touching it are drawn into the top-left corner of ScreenBuffer, which
     * is then copied to the same area of the display. Marks made while drawing wait for the next
     * call.
     */
    public boolean needsRepaint()
    {
        int left, top, right, bottom;
        Object[] snapshot;
        synchronized (this)
        {
            if (dirtyLeft >= dirtyRight || dirtyTop >= dirtyBottom)
            {
                return false;
            }
            left = dirtyLeft;
            top = dirtyTop;
            right = dirtyRight;
            bottom = dirtyBottom;
            dirtyLeft = dirtyTop = dirtyRight = dirtyBottom = 0;
            snapshot = items.toArray();
        }

        Graphics2D g = ScreenBuffer.graphics;
        if (g == null)
        {
            // No buffer yet, or already disposed.
            return false;
        }

        int width = right - left;
        int height = bottom - top;
        ScreenBuffer.setClipRect(0, 0, width, height);
        ScreenBuffer.clearRect(0, 0, width, height);
        ScreenBuffer.useOverComposite();
        ScreenBuffer.translate(-left, -top);
        for (int i = 0; i < snapshot.length; ++i)
        {
            MenuItem item = (MenuItem) snapshot[i];
            int itemLeft = item.getLeft();
            int itemTop = item.getTop();
            if (itemLeft < right && itemLeft + item.getWidth() > left
                    && itemTop < bottom && itemTop + item.getHeight() > top)
            {
                item.draw(g);
            }
        }
        ScreenBuffer.translate(left, top);
        ScreenBuffer.clearClip();
        ScreenBuffer.useSrcComposite();
        ScreenBuffer.drawBuffer(left, top, width, height);
        Display.sync2();
        return true;
    }

    /**
     * Called after each frame step; shows what the step changed.
     */
    protected void onFrameAdvanced()
    {
        needsRepaint();
    }
}
