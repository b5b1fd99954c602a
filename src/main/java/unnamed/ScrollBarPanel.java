/*
 * Builds a scroll bar: a group and a clip group sharing the same 400, 184, 723, 57 rectangle, a
 * background sprite inside the clip, and a text fader on the parent. names pairs with components
 * index by index.
 */
package unnamed;

public class ScrollBarPanel extends ComponentContainer {

    public ScrollBarPanel(FrameScheduler frameScheduler, LayeredGlyph parent) {
        super(frameScheduler);
        LayeredGlyph barGroup = new LayeredGlyph(parent, 400, 184, 723, 57, 123);
        ClippedGroup barMask = new ClippedGroup(barGroup, 400, 184, 723, 57, 1);
        ImageSprite textFader = new ImageSprite(parent, BaseImageScreen.graphics, 700, 185, 121);
        ImageSprite scrollBarBg = new ImageSprite(barMask, BaseImageScreen.graphics, 400, 614, 0);
        components = (new MenuItem[]{
            barGroup, barMask, scrollBarBg, textFader
        });
        names = (new String[]{
            "barGroup", "bar_Mask", "scrollBar_BG", "textFader"
        });
    }
}
