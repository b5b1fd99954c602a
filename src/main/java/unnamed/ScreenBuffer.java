/*
 * Holds one shared off-screen image and its Graphics2D in static fields for drawing before copying
 * to the Display. create must run before the drawing helpers, which otherwise dereference a null
 * graphics. dispose releases both and nulls them. Drawing starts in Src mode, replacing pixels
 * including alpha.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;

public class ScreenBuffer
{
	static public Image buffer;
	static public Graphics2D graphics;

	static private int width, height;

	static public void create(int w, int h)
	{
		buffer = Display.createBuffer(w, h);
		graphics = (Graphics2D)buffer.getGraphics();
		width = w;
		height = h;

		useSrcComposite();
	}

	/**
	 * Copies the buffer's top-left w by h block to x,y on the display; only the size is checked,
	 * not the position.
	 */
	static public void drawBuffer(int x, int y, int w, int h)
	{
		if (w > width || h > height) {
			throw new IllegalArgumentException("Attempting to draw area larger than buffer");
		}
		Display.drawImage(buffer, x, y, x+w, y+h, 0, 0, w, h);
	}

	static public void copyRegion(int x, int y, int w, int h)
	{
		if (w > width || h > height) {
			throw new IllegalArgumentException("Attempting to draw area larger than buffer");
		}
		// Source and destination share coordinates here, so the same screen rectangle is refreshed
		// from the buffer.
		Display.drawImage(buffer, x, y, x+w, y+h, x, y, x+w, y+h);
	}

	static public void dispose()
	{
		if (graphics != null) {
			graphics.dispose();
			graphics = null;
		}
		if (buffer != null) {
			Display.destroyBuffer(buffer);
			buffer = null;
		}
	}

	static public void setClipRect(int x, int y, int w, int h)
	{
		graphics.setClip(x, y, w, h);
	}

	static public void clearClip()
	{
		graphics.setClip(null);
	}

	static public void clearRect(int x, int y, int w, int h)
	{
		Composite comp = graphics.getComposite();
		graphics.setComposite(AlphaComposite.Clear);
		graphics.fillRect(x, y, w, h);
		graphics.setComposite(comp);
	}

	static public void useOverComposite()
	{
		graphics.setComposite(AlphaComposite.SrcOver);
	}

	static public void useSrcComposite()
	{
		graphics.setComposite(AlphaComposite.Src);
	}

	static public void translate(int x, int y)
	{
		graphics.translate(x, y);
	}
}
