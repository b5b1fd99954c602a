/*
 * An ImageSource that supplies no images: requestImage returns null and the other methods do
 * nothing.
 */
package unnamed;

public class NullImageSource implements ImageSource {
    public ImageFrame requestImage(String imagePath, Ticker2 listener) {
        return null;
    }

    public void releaseImage(String imagePath, Ticker2 listener) {
    }

    public void clearCache() {
    }

    public void init() {
    }
}
