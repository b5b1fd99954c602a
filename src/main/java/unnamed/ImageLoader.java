/*
 * Static image helpers that share one MediaTracker and one media directory. initTracker must run
 * before loadImage, awaitImage or loadImageUnlessInterrupted, since those wait through the
 * tracker. Each waiting load registers the image under id 0, blocks in waitForAll, then removes
 * it; because waitForAll covers every image in the tracker, concurrent callers also wait for each
 * other's images.
 */
package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;

public class ImageLoader {
    private static MediaTracker tracker;
    private static File mediaDir;

    public static void initTracker(Component host) {
        tracker = new MediaTracker(host);
        // Resets the directory, so setMediaDir must be called after this; with a null directory
        // loadFileImage resolves the name on its own.
        mediaDir = null;
    }

    public static void setMediaDir(File mediaDir) {
        ImageLoader.mediaDir = mediaDir;
    }

    public static void flush(Image image) {
        if (image != null) {
            image.flush();
        }
    }

    public static Image loadImage(URL path) throws InterruptedException {
        Image image = createImageFromUrl(path);
        return waitForImage(image);
    }

    public static void awaitImage(Image image) {
        try {
            waitForImage(image);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static Image loadFileImage(String name) {
        File imageFile = new File(mediaDir, name);
        // A missing file is only logged; an image is still created from the path.
        if (!imageFile.exists()) {
            Logger.log(1, "Could not find image", name);
        }

        return Toolkit.getDefaultToolkit().createImage(imageFile.toString());
    }

    public static Image createImageFromUrl(URL path) {
        return Toolkit.getDefaultToolkit().createImage(path);
    }

    public static Image loadImageUnlessInterrupted(URL path) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                return null;
            }

            return loadImage(path);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static Image waitForImage(Image image) throws InterruptedException {
        tracker.addImage(image, 0);
        tracker.waitForAll();
        tracker.removeImage(image, 0);
        return image;
    }
}
