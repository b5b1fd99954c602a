package unnamed;

import java.awt.Image;
import java.io.File;

/**
 * Singleton that loads the two feature matte images named in featureMatte.properties (the
 * background matte and the fill colour tile) and publishes them as static frames.
 */
public class MenuImageAssets
{
    private static MenuImageAssets instance;

    /** The matte drawn around the movie, sized imageWidth x imageHeight. */
    public static ImageFrame featureMatteGlyph;

    /** The tile repeated over the screen outside the matte, sized fillColorPngWidth x fillColorPngHeight. */
    public static ImageFrame fillColorGlyph;

    /** The images sit next to featureMatte.properties, in BDMV/JAR/10000. */
    private static final File mediaDir = new File(System.getProperty("bluray.vfs.root") + File.separator + "BDMV"
            + File.separator + "JAR" + File.separator + "10000");

    private Image matteImage;
    private Image fillImage;

    private MenuImageAssets()
    {
        FeatureMatteConfig config = FeatureMatteConfig.getInstance();
        ImageLoader.setMediaDir(mediaDir);
        matteImage = ImageLoader.loadFileImage(config.getBackground());
        fillImage = ImageLoader.loadFileImage(config.getColorFillPng());
        featureMatteGlyph = new ImageFrame(matteImage, "featureMatte", 0, 0, config.getImageWidth(), config.getImageHeight());
        fillColorGlyph = new ImageFrame(fillImage, "fillColor", 0, 0, config.getFillColorPngWidth(), config.getFillColorPngHeight());
    }

    /**
     * Loading starts on the first call; later calls return the same instance.
     */
    public static MenuImageAssets getInstance()
    {
        if (instance == null)
        {
            instance = new MenuImageAssets();
        }
        return instance;
    }

    /**
     * Waits until both images are fully loaded, as UControlGraphics.release does for its image.
     */
    public void release()
    {
        ImageLoader.awaitImage(matteImage);
        ImageLoader.awaitImage(fillImage);
    }
}
