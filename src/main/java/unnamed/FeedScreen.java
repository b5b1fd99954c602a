/*
 * Builds the feed area under the given root. It creates a group, a clipped mask inside that group,
 * and two children inside the mask that share the mask's left and top: a horizontal carousel and a
 * wrapped text view. The text view starts empty and allows up to 10 lines. names labels each entry
 * of components at the same index.
 */
package unnamed;

public class FeedScreen extends ComponentContainer {

    public FeedScreen(FrameScheduler framesHandler, LayeredGlyph root) {
        super(framesHandler);
        
        // Root group and mask
        LayeredGlyph feedGroup = new LayeredGlyph(root, 0, 0, 0x780, 0x438, 120);
        ClippedGroup mask = new ClippedGroup(feedGroup, 0x3f2, 196, 0x2bc, 0x26, 140);
        
        // Text and scroller
        HorizontalCarousel textScroll = new HorizontalCarousel(mask, ScreenTransition.transitionIn, 0x3f2, 196, 0x2bc, 0x26, 100, 141);
        WrappedTextView textFade = new WrappedTextView(mask, ScreenTransition.transitionIn, "", 10, 0x3f2, 196, 0x298, 0x2c, 141);
        
        // Components
        components = new MenuItem[]{feedGroup, mask, textScroll, textFade};
        names = new String[]{"feedGroup", "mask", "textScroll", "textFade"};
    }

}
