package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import org.dvb.ui.DVBBufferedImage;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

/**
 * An abstraction for setting up an HScene used for drawing.
 *
 */
public class Display {
    /**
     * All state is static, so there is one display per process.
     */
    private static HScene scene;
    private static Graphics2D graphics;
    private static KeyEventForwarder keyHandler;
    private static Component canvas;
    private static Painter painter;
    private static ArrayList keyListeners;
    private static final Color clearColor;

    static {
        // Alpha 0 makes the scene and canvas backgrounds fully transparent.
        clearColor = new Color(0, 0, 0, 0);
    }

    /**
     * Initializes the Display, routing its key events to the MessageQueue.
     */
    public static void init(final MessageQueue queue) {
        // keyListeners is created only here, so adding a listener before init fails on null.
        scene = createScene();
        canvas = createCanvas(queue);
        keyHandler = new KeyEventForwarder(queue);
        keyListeners = new ArrayList();

        ((Container) scene).add(canvas);
        // The canvas covers the full 1920x1080 scene.
        canvas.setBounds(0, 0, 1920, 1080);
        canvas.addKeyListener(keyHandler);

        ImageLoader.initTracker(canvas);
    }

    /**
     * Hides and destroys the HScene. The Display
     * must be reinitialized
     * before it can be used again.
     */
    public static void shutdown() {
        // Does nothing when not initialized or already shut down. Calling it twice is harmless,
        // but init must run again before any use.
        if (scene == null) {
            return;
        }

        if (graphics != null) {
            graphics.dispose();
            graphics = null;
        }
        canvas.removeKeyListener(keyHandler);
        keyHandler = null;
        scene.setVisible(false);
        scene.dispose();
        scene = null;
    }

    /**
     * Makes the display visible and along with its canvas, and acquires a
     * Graphics2D object.
     */
    public static void show() {
        // Must follow init. Graphics are obtained only here, so drawing and font metrics need show
        // to have run first.
        scene.setVisible(true);
        canvas.requestFocus();
        graphics = (Graphics2D) canvas.getGraphics();
        // Src replaces pixels, including their alpha, instead of blending them.
        graphics.setComposite(AlphaComposite.Src);
    }

    /**
     * Adds a KeyListener to the display.
     */
    public static void addKeyListener(KeyListener keyListener) {
        // Duplicates are ignored, and listeners are called in the order they were added.
        if (!keyListeners.contains(keyListener)) {
            keyListeners.add(keyListener);
        }
    }

    /**
     * Removes a KeyListener from the display.
     */
    public static void removeKeyListener(KeyListener keyListener) {
        keyListeners.remove(keyListener);
    }

    /**
     * Creates a buffer with the specified dimensions
     */
    public static Image createBuffer(int width, int height) {
        Logger.log(1, "Creating buffer:", width, height);
        return new DVBBufferedImage(width, height);
    }

    /**
     * Destroys a buffer.
     */
    public static void destroyBuffer(Image buffer) {
        if (buffer != null) {
            Logger.log(1, "Destroying buffer");
            // The buffer must be a DVBBufferedImage, such as one from createBuffer; null is
            // ignored.
            buffer.flush();
            ((DVBBufferedImage) buffer).dispose();
        }
    }

    /**
     * Computes the width of a string when drawn with the specified font.
     */
    public static int stringWidth2(Font font, String string) {
        return graphics.getFontMetrics(font).stringWidth(string);
    }

    /**
     * Computes the ascent of the specified font.
     */
    public static int ascent(Font font) {
        return graphics.getFontMetrics(font).getAscent();
    }

    /**
     * Computes the height of a line of text when drawn with the specified font.
     */
    public static int lineHeight(Font font) {
        return graphics.getFontMetrics(font).getHeight();
    }

    /**
     * Draws part of the specified image to the surface using the specified
     * coordinates. The latter
     * four coordinates refer to the source image.
     */
    public static void drawImage(Image image, int dstX1, int dstY1, int dstX2, int dstY2, int srcX1, int srcY1, int srcX2, int srcY2) {
        graphics.drawImage(image, dstX1, dstY1, dstX2, dstY2, srcX1, srcY1, srcX2, srcY2, null);
    }

    /**
     * Clears part of the display to full transparency.
     */
    public static void clearRect(int x, int y, int width, int height) {
        // The old composite is restored so that later drawing keeps Src.
        Composite composite = graphics.getComposite();
        graphics.setComposite(AlphaComposite.Clear);
        graphics.fillRect(x, y, width, height);
        graphics.setComposite(composite);
    }

    /**
     * Synchronizes the toolkit's graphics state.
     */
    public static void sync2() {
        Toolkit.getDefaultToolkit().sync();
    }

    private static HScene createScene() {
        HScene scene = HSceneFactory.getInstance().getDefaultHScene();
        ((Component) scene).setBackground(clearColor);
        return scene;
    }

    /**
     * Sleeps for the given time, restoring the interrupt flag if interrupted.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that callers can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Replaces the Graphics2D object with a fresh one from the canvas.
     */
    public static void refreshGraphics() {
        // Needs show to have run, because graphics is otherwise null.
        graphics.dispose();
        graphics = (Graphics2D) canvas.getGraphics();
        graphics.setComposite(AlphaComposite.Src);
    }

    private static Component createCanvas(final MessageQueue msgQueue) {
        Component comp = new DisplayCanvas(msgQueue);
        comp.setBackground(clearColor);
        return comp;
    }

    /**
     * Dispatches a key event to the registered listeners.
     */
    static void dispatchKey(KeyEvent ke, int id) {
        // A copy, so a listener added or removed during dispatch does not upset the loop.
        Object[] listeners = keyListeners.toArray();
        int n = listeners.length, i;

        // Event ids other than pressed, released and typed are ignored.
        if (id == KeyEvent.KEY_PRESSED) {
            for (i = 0; i < n; ++i) {
                ((KeyListener) listeners[i]).keyPressed(ke);
            }
        } else if (id == KeyEvent.KEY_RELEASED) {
            for (i = 0; i < n; ++i) {
                ((KeyListener) listeners[i]).keyReleased(ke);
            }
        } else if (id == KeyEvent.KEY_TYPED) {
            for (i = 0; i < n; ++i) {
                ((KeyListener) listeners[i]).keyTyped(ke);
            }
        }
    }


    /**
     * Lets the painter, if any, draw with the current graphics.
     */
    static void paintPainter() {
        // With no painter set, nothing is drawn.
        if (painter == null) {
            return;
        }

        painter.paint(graphics);
    }
}
