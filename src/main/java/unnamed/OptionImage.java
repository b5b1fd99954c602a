/*
 * Image element that shows one of several ImageAssets at a time, each with its own path and
 * bounds. It starts with the first asset and asks the shared image cache, when there is one, to
 * load every asset that has a path, with itself as listener.
 */
package unnamed;

public class OptionImage extends ImageElement implements Selectable {
    private ImageAsset[] options;
    private int selected;

    public OptionImage(FocusNavigator navigable, ImageAsset[] options, int option, ImageFrame region) {
        super(navigable, options[0].getPath(), options[0].getOffsetX(), options[0].getOffsetY(), options[0].getWidth(), options[0].getHeight(), option, region);
        this.options = options;
        for (int i = 0; i < options.length; i++) {
            ImageAsset asset = options[i];
            if (asset.getPath() != null && ImageElement.imageCache != null) {
                ImageElement.imageCache.requestImage(asset.getPath(), this);
            }
        }
    }

    public void setValue(int select) {
        if (selected != select) {
            applyOption(select);
        }
    }

    public int getStatus() {
        return selected;
    }

    public int getCount() {
        return options.length;
    }

    /**
     * select must lie between 0 and getCount() - 1, because both the image path and the bounds are
     * read from that asset.
     */
    private void applyOption(int select) {
        selected = select;
        setImage(options[select].getPath());
        setBounds(options[select].getOffsetX(), options[select].getOffsetY(), options[select].getWidth(), options[select].getHeight());
    }
}
