package unnamed;

/**
 * The view of the disc's resume menu: its buttons (0 play, 1 feature, 2 preview) are offered or
 * not as the menu allows, and the view is laid out for the resolution of the video under it
 * (code 0 for 1080 lines, 1 for 480, 2 for 720), its positions being those of the 1920x1080
 * layout scaled down.
 */
public class ResolutionScaledScreen extends BaseMenu {

    private final int[] baseLefts;

    private final int[] baseTops;

    public ResolutionScaledScreen(UniversalMenuXlet xlet, ContentSource source, int layoutIndex, int transitionsIndex) {
        super(xlet, source, layoutIndex, transitionsIndex);
        baseLefts = new int[items.length];
        baseTops = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            baseLefts[i] = items[i].getLeft();
            baseTops[i] = items[i].getTop();
        }
    }

    /**
     * Offers the button or takes it away.
     *
     * @param resumable whether the disc has a resume point (the buttons are the same either way)
     * @param allowed whether the button is offered
     * @param index the button
     * @param resolution the resolution code, applied by {@link #rescale(int)}
     */
    public void updateHighlight(boolean resumable, boolean allowed, int index, int resolution) {
        if (index < 0 || index >= items.length)
            return;
        if (allowed)
            enableButton(index);
        else
            disableItem(index);
    }

    /**
     * Lays the buttons out for the resolution code.
     */
    public void rescale(int resolution) {
        int width = resolution == 1 ? 720 : (resolution == 2 ? 1280 : 1920);
        int height = resolution == 1 ? 480 : (resolution == 2 ? 720 : 1080);
        for (int i = 0; i < items.length; i++)
            items[i].setPosition(baseLefts[i] * width / 1920, baseTops[i] * height / 1080);
    }
}
