/*
 * Process-wide logger that sends each message, tagged with the calling thread's hash code, to
 * outputs chosen by bits of logLevel: 1 for standard output, 4 for DVBTest.log and 8 for an
 * on-screen panel. The panel keeps recent lines newest first in logLines. redraw renders them into
 * an off-screen buffer, and flushToScene copies that buffer to the top right of the default
 * HScene. setLevel creates or releases the buffer as bit 8 turns on or off, and createBuffer and
 * releaseBuffer keep a running estimate of image memory.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.LinkedList;

import org.dvb.test.DVBTest;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

public class DebugConsole
{
	protected static DebugConsole instance;
	protected int logLevel = 0;
	protected LinkedList logLines = new LinkedList();
	protected HScene scene;
	protected Graphics2D graphics;
	protected Font font;
	protected Image buffer;
	protected int maxLines = 100;
	protected long bytesAllocated = 0L;
	protected long peakBytes = 0L;

	public static int bufferWidth = 1, bufferHeight = 1;


	public static synchronized void ensureInstance()
	{
		if (instance != null) {
			return;
		}
		instance = new DebugConsole();
		// Level 31 sets bits 1, 4 and 8 among others, so the first instance logs to all three
		// outputs and builds its buffer at once.
		instance.setLevel(31);
	}

	public static void log(String text)
	{
		if (instance == null) {
			ensureInstance();
		}
		instance.write(text);
	}


	protected DebugConsole()
	{
		font = new Font(null, Font.BOLD, 16);

		scene = HSceneFactory.getInstance().getDefaultHScene();
		scene.setBackground(new Color(0, 0, 0, 0));
		graphics = (Graphics2D)scene.getGraphics();
	}

	protected void write(String text)
	{
		if (text == null) {
			text = "" + (Object)null;
		}

		int tid = Thread.currentThread().hashCode();
		if ((logLevel & 1) != 0) {
			System.out.println(tid + " " + text);
		}

		if ((logLevel & 4) != 0) {
			try {
				DVBTest.log("" + tid, text);
			}
			catch (IOException e) {
				// ignore
			}
		}

		if ((logLevel & 8) != 0) {
			if (graphics != null) {
				synchronized (logLines) {
					// logLines is capped at maxLines by dropping the oldest entry from the tail
					// before the new one goes to the head.
					if (logLines.size() == maxLines) {
						logLines.removeLast();
					}
					logLines.addFirst(tid + " " + text);
				}

				redraw();
			}
		}
	}

	protected void setLevel(int level)
	{
		logLevel = level;
		if ((logLevel & 8) != 0) {
			if (buffer == null) {
				// buffer is still null while createBuffer runs, so the log call inside it
				// re-enters write, but that nested redraw returns at once.
				buffer = createBuffer(bufferWidth, bufferHeight);
			}
		} else if (buffer != null) {
			buffer.flush();
			releaseBuffer(buffer);
			buffer = null;
		}
		redraw();
	}

	protected void flushToScene()
	{
		if ((logLevel & 8) != 0) {
			if (buffer != null && graphics != null) {
				Composite oldComposite = graphics.getComposite();
				Color oldColor = graphics.getColor();
				Shape oldClip = graphics.getClip();

				graphics.setComposite(AlphaComposite.Src);
				graphics.setClip(0, 0, 1920, 1080);

				graphics.setColor(Color.green);
				// The buffer's right edge lands 8 pixels left of the 1920-wide screen edge; for a
				// 400-wide buffer, x is 1512.
				graphics.drawImage(buffer, 1920-bufferWidth-8, 12, null);

				graphics.setComposite(oldComposite);
				graphics.setColor(oldColor);
				graphics.setClip(oldClip);
			}
		}

		Toolkit.getDefaultToolkit().sync();
	}

	protected void redraw()
	{
		if (buffer == null) {
			return;
		}

		int level = logLevel;
		if ((level & 8) == 0) {
			return;
		}

		int lineHeight = graphics.getFontMetrics(font).getAscent() + 4;
		final int minHeight = 4;
		int h = bufferHeight;

		h -= lineHeight;

		Graphics2D g2d = (Graphics2D)buffer.getGraphics();
		g2d.setClip(0, 0, bufferWidth, bufferHeight);
		g2d.clearRect(0, 0, bufferWidth, bufferHeight);
		g2d.setColor(Color.red);
		g2d.setFont(font);

		synchronized (logLines) {
			String line;
			int last = logLines.size() - 1;
			for (int k = 0; k <= last; k++) {
				line = (String)logLines.get(k);

				h -= lineHeight;
				if (h < 0) {
					// shrink the line limit to what fits and drop the rest
					maxLines = k+1;
					while (logLines.size() > maxLines) {
						logLines.removeLast();
					}
					break;
				}
				g2d.drawString(line, 0, h + lineHeight);
			}
		}

		g2d.dispose();
		g2d = null;

		flushToScene();
	}

	protected Image createBuffer(int width, int height)
	{
		if (scene == null) {
			return (null);
		}
		Image buffer = null;
		if (scene != null) {
			buffer = scene.createImage(width, height);
			if (buffer == null) {
				System.gc();
				buffer = scene.createImage(width, height);
			}
			if (buffer != null) {
				// The cost assumes 4 bytes per pixel and is computed in long so the product cannot
				// overflow int; 1920x1080 counts as 8,294,400 bytes.
				long bytes = (long)width * height * 4L;
				bytesAllocated += bytes;
				peakBytes = Math.max(bytesAllocated, peakBytes);

				log("IM[B]: + " + width + "x" + height + "=" + bytes + " => " + bytesAllocated);
			}
		}
		return (buffer);
	}

	protected void releaseBuffer(Image image)
	{
		if (image != null) {
			int width = image.getWidth(null);
			int height = image.getHeight(null);

			long bytes = (long)width * height * 4L;
			bytesAllocated -= bytes;

			log("IM[R]: - " + width + "x" + height + "=" + bytes + " => " + bytesAllocated);
		} else {
			log("release: null image");
		}
	}
}
