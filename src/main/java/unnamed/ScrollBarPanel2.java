/*
 * Builds a full-screen bar group under parent, with a clipped region inside it that holds the
 * scroll bar background, plus a separate cover sprite.
 */
package unnamed;

public class ScrollBarPanel2 extends ComponentContainer {
    public ScrollBarPanel2(FrameScheduler scheduler, LayeredGlyph parent) {
        super(scheduler);

        //scrollBarPanel
        LayeredGlyph barGroup = new LayeredGlyph(parent, 0, 0, 1920, 1080, 119);
        ClippedGroup barMask = new ClippedGroup(barGroup, 985, 184, 723, 57, 1);
        // Attached to parent rather than the group, so the mask does not clip it.
        ImageSprite textFader = new ImageSprite(parent, TickerGraphics.topbarCoverImage, 985, 185, 121);
        ImageSprite scrollBarBg = new ImageSprite(barMask, TickerGraphics.topbarLeftImage, 1724, 184, 2);

        // Listed in a different order than created; names must stay index-aligned with this array.
        this.components = new MenuItem[] {
                barGroup, barMask, scrollBarBg, textFader };
        this.names = new String[] {
                "barGroup", "bar_Mask", "scrollBar_BG", "textFader" };
    }
}
