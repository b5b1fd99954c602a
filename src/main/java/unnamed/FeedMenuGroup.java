package unnamed;

/**
 * The feed text of the pop-in ticker: the same elements as FeedScreen, placed beside the globe at
 * the widget's position (x, y).
 */
public class FeedMenuGroup extends ComponentContainer {

    public FeedMenuGroup(FrameScheduler framesHandler, LayeredGlyph root, int x, int y) {
        super(framesHandler);

        LayeredGlyph feedGroup = new LayeredGlyph(root, x, y, 1920, 1080, 120);
        // The text window runs from the globe's right side (x + 100) to the end of the scroll bar
        // mask (x + 519), 419 wide: the width HorizontalCarousel spaces a single pop-in item by.
        ClippedGroup mask = new ClippedGroup(feedGroup, x + 100, y + 16, 419, 38, 140);

        // The carousel's centre offset is x, so an item counts as on screen up to x + 90.
        HorizontalCarousel textScroll = new HorizontalCarousel(mask, ScreenTransition.transitionIn, x + 100, y + 16, 419, 38, 100, 141, x);
        // The faded text starts where TextFaderScreen puts the pop-in fader, x + 108.
        WrappedTextView textFade = new WrappedTextView(mask, ScreenTransition.transitionIn, "", 10, x + 108, y + 16, 404, 44, 141);

        components = new MenuItem[]{feedGroup, mask, textScroll, textFade};
        names = new String[]{"feedGroup", "mask", "textScroll", "textFade"};
    }
}
