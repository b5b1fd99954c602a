package unnamed;

import java.awt.Image;
import java.io.File;

/**
 * Pulldown menu item showing a single image
 */
public class ImageGlobe extends PullDownMenuBase {
    /**
     * Background Image, shared by all instances
     */
    private static Image backgroundImage;
    /**
     * Shared image parameters
     */
    private static ImageFrame globeSprite;
    /**
     * The sprite showing the image
     */
    private ImageSprite globe;
    /**
     * Path to the image to be used for the background
     */
    private String imagePath;
    /**
     * The width of the background
     */
    private int width;
    /**
     * The height of the background
     */
    private int height;
    /**
     * The JAR directory the image is loaded from
     */
    protected static final File jarDirectory = new File(System.getProperty("bluray.vfs.root") +
            File.separator + "BDMV" + File.separator + "JAR" + File.separator + "89011");

    public ImageGlobe(TickerScreen xlet, String image, int x, int y, int z, int height, int width, int opacity) {
        super(xlet);
        this.imagePath = image;
        // width and height must be set before createSprite, which reads them.
        this.width = width;
        this.height = height;
        // The image and sprite fields are static, so each new instance replaces them for all
        // instances. This order builds this instance's sprite from the image it just loaded.
        loadImage();
        createSprite();
        try {
            awaitImage();
        } catch (InterruptedException e) {
            /* ignore */
        }
        this.globe = new ImageSprite(pullDownGroup, globeSprite, x, y, z);
        // Example: an opacity of 30 is set as 70.
        globe.setOpacity(100 - opacity);// invert opacity
    }

    public void show() {
        globe.setParent(pullDownGroup);
    }

    public MenuItem createLayout() {
        return globe;
    }

    public void awaitImage() throws InterruptedException {
        ImageLoader.awaitImage(backgroundImage);
    }

    protected void loadImage() {
        // The media directory is set before every load.
        ImageLoader.setMediaDir(jarDirectory);
        backgroundImage = ImageLoader.loadFileImage(imagePath);
    }

    protected void createSprite() {
        globeSprite = new ImageFrame(backgroundImage, "Image", 0, 0, width, height);
    }
}
