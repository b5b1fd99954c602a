package unnamed;

import java.awt.Graphics2D;
import java.awt.Toolkit;

/**
 * {@code ImageElement} outputs a single rectangular Image.  The image will default to
 * to the image specified in the constructor unless an alternative is set.
 *
 */
public class ImageElement extends AbstractGlyph implements Ticker2 {

    /** Image to use if the parser is unable to retrieve it from the server. */
    private ImageFrame defaultImage;

    /** Actual image to be used. */
    private ImageFrame currentImage;

    /** Url to the image. */
    private String imageUrl;

    /** Image cache for loading images as needed. */
    public static ImageSource imageCache;

    /**
     * Creates an Image element, the url of the image should be specified
     * by the parser, otherwise it will default back to the image element.
     *
     * @param pager    parent pager
     * @param url      url of the image to display
     * @param x        horizontal position of the element
     * @param y        vertical position of the element
     * @param width    width of the image to draw
     * @param height   height of the image to draw
     * @param zorder   Z-index of the image
     * @param i        the image to draw if the parser is unsuccessful
     */
    public ImageElement(FocusNavigator pager, String url, int x, int y, int width, int height, int zorder, ImageFrame i) {

        // Stores edges, not a size. Example: x 10 and width 30 give right 40.
        super(pager, zorder);
        super.left = x;
        super.top = y;
        super.right = x + width;
        super.bottom = y + height;
        defaultImage = i;
        if (url != null) {
            setImage(url);
        } else {
            clearImage();
        }
    }

    public long getTimestamp() {
        if (defaultImage != null) {
            // Four bytes per pixel. Example: a 100×50 default image gives 20000.
            return defaultImage.getWidth() * defaultImage.getHeight() * 4;
        }
        return getWidth() * getHeight() * 4;
    }

    public void setBounds(int x, int y, int width, int height) {
         // Unchanged bounds skip both repaints. Otherwise the old area and then the new area are
         // repainted.
         if (left == x && top == y && getWidth() == width && getHeight() == height) {
            return;
        }
        repaint();
        left = x;
        top = y;
        right = left + width;
        bottom = top + height;
        repaint();
    }

    public void setVisible(boolean visible) {

        super.setVisible(visible);
        // Hiding gives up this element's hold on the cached image and drops the fallback image.
        if (!visible) {
            releaseImage();
            currentImage = null;
        }
    }

    /**
     * Sets the url of the image to be used for the object.  This will release
     * the old image.
     *
     * @param loc the new location/url of the to image to load
     */
    public void setImage(String loc) {
        loadImage(loc, false);
    }

    public void loadImage(String loc, boolean persistent) {
        // With persistent, the old URL's image is fetched as the fallback before releaseImage
        // drops the hold on it. It is shown while the new image loads.
        if (imageUrl != null && persistent) {
            currentImage = imageCache.requestImage(imageUrl, null);
        } else {
            currentImage = null;
        }
        releaseImage();
        imageUrl = loc;
        if (imageUrl != null) {
            // Registers this element with the cache. The image itself is fetched again at paint
            // time.
            imageCache.requestImage(imageUrl, this);
        }
        repaint();
    }

    /**
     * Clears the current image and defaults to the use of the original default
     * image until a new image is set.
     */
    public void clearImage() {

        releaseImage();
        imageUrl = null;
        repaint();
    }

    /**
     * Loads an image or outputs the default value if the requested image is
     * still loading.
     */
    protected void paintContent(Graphics2D g) {
        // With no URL the default image is drawn, if any. Otherwise the order is: cached image, then a fully loaded
        // previous image, then the default image. The default image must be non-null while a load
        // is pending.
        if (imageUrl != null) {
            ImageFrame image = imageCache.requestImage(imageUrl, this);
            if (image != null) {
                image.paint(g, left, top, right - left, bottom - top);
            } else if (isImageReady(currentImage)) {
                currentImage.paint(g, left, top, right - left, bottom - top);
            } else  {
                defaultImage.paint(g, left, top, right - left, bottom - top);
            }
        } else if (defaultImage != null) {
            defaultImage.paint(g, left, top, right - left, bottom - top);
        }
    }

    /** {@inheritDoc} */
    public void tick() {
        repaint();
    }

    /** Should be called after the element is no longer visible. */
    private void releaseImage() {

        if (imageUrl != null) {
            imageCache.releaseImage(imageUrl, this);
        }
    }

    /**
     * Checks to see if an image is finished loading.
     *
     * @param img current image
     *
     * @return true if image is loaded, otherwise false
     */
    private boolean isImageReady(final ImageFrame img) {

        // Ready only when ALLBITS is set, meaning the whole image is decoded. A partial load
        // returns false.
        return img != null && (Toolkit.getDefaultToolkit().checkImage(img.getImage(), -1, -1, null)
            & java.awt.image.ImageObserver.ALLBITS) == java.awt.image.ImageObserver.ALLBITS;
    }

}
