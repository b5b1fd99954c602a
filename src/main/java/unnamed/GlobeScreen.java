/*
 * Builds the globe layer: a 1920x1080 LayeredGlyph holds the globe animation, its glow, and a
 * 503x66 clip starting at x+16. Inside that clip sits the ticker bar, placed 491 px left of x.
 * components and names are parallel arrays, so each name must keep the index of its element.
 */
package unnamed;

public class GlobeScreen extends ComponentContainer {

	public GlobeScreen(FrameScheduler scheduler, LayeredGlyph parent, int x, int y) {
		super(scheduler);
		LayeredGlyph globeGroupLg = new LayeredGlyph(parent, x, y,
				1920, 1080, 122);
		ImageSprite globeAnimIsg = new ImageSprite(globeGroupLg,
				TickerGlyphs.globeAnim01, x, y, 1);
		ImageSprite globeGlowIsg = new ImageSprite(globeGroupLg,
				BaseImageScreen.graphics, 223, 118, 1);
		ClippedGroup scrollBarMaskCg = new ClippedGroup(
				globeGroupLg, x + 16, y + 8, 503, 66, 0);
		ImageSprite scrollBarIsg = new ImageSprite(
				scrollBarMaskCg, TickerGlyphs.tickerBar, x - 491, y
						+ 8, 0);
		components = new MenuItem[]{globeGroupLg, scrollBarMaskCg,
				scrollBarIsg, globeAnimIsg, globeGlowIsg};
		names = new String[]{"globeGroup", "scrollBar_Mask", "scrollBar_BG", "globe",
				"globe_Glow"};
	}

}
