package unnamed;

/**
 * Image source that supplies nothing. Requests always return null and the other calls do nothing.
 */
public class NullImageSource implements ImageSource {
    public ImageRegion requestImage(String imagePath, AssetListener listener) {
        return null;
    }

    public void releaseImage(String imagePath, AssetListener listener) {
    }

    public void clearCache() {
    }

    public void init() {
    }
}
