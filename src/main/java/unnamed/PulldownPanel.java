/*
 * Builds a clipped pull-down area at offsets from (x, y): a mask under parent, a group inside the
 * mask, and the tickerBox sprite inside the group.
 */
package unnamed;

public class PulldownPanel extends ComponentContainer {
    public PulldownPanel(FrameScheduler scheduler, LayeredGlyph parent, int x, int y) {
        super(scheduler);
        ClippedGroup pullDownMask = new ClippedGroup(parent, x + 14, y + 64, 511, 347, 120);
        LayeredGlyph pullDownGroup = new LayeredGlyph(pullDownMask, x + 12, y + 8, 511, 405, 1);
        ImageSprite pullDownIcon = new ImageSprite(pullDownGroup, TickerGlyphs.tickerBox, x + 12, y + 8, 1);
        // components and names are parallel, so index 0 is the group, 1 the mask and 2 the sprite.
        this.components = new MenuItem[] { pullDownGroup, pullDownMask, pullDownIcon };
        this.names = new String[] { "pullDownGroup", "pulldownMask", "UniTicker_pulldown_BG_left" };
    }
}
