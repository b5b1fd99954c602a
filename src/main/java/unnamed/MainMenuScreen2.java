/*
 * Builds a main menu item set. It creates a background sprite, a full-screen 1920 by 1080 layered
 * glyph, a second one nested inside it, a title image and four buttons. It then fills the
 * inherited names, components and items arrays. The components array holds every element, while
 * the items array holds only the four buttons.
 */
package unnamed;

public class MainMenuScreen2 extends ItemSet
{
	public MainMenuScreen2(ViewHost host)
	{
		super(host);

		MenuItem metal = new ImageSprite(host, ImageAtlas.emptyRegion, 0, 0, -125);
		LayeredGlyph crop = new LayeredGlyph(host, 0, 0, 1920, 1080, 5);
		// Group is created inside crop, and the title and all four buttons are built inside group,
		// so they nest under both layers.
		LayeredGlyph group = new LayeredGlyph(crop, 0, 0, 1920, 1080, 2);

		MenuItem titleTreatment = new ImageSprite(group, ImageAtlas.titleTreatment, 292, 313, -125);
		// Each button wraps two UnderlineGlyphs. The first shows three frames (normal, selected
		// and indicator) at y 984, and the second uses three empty regions at 82, 238. The four
		// buttons differ only in their frames and in their x positions, which are 213, 422, 731
		// and 963.
		MenuItem play = new CompositeGlyph2(new UnderlineGlyph(group, new ImageFrame[] { ImageAtlas.mainMenuPlayNormal,
				ImageAtlas.mainMenuPlaySelected, ImageAtlas.mainMenuPlayIndicator }, 213, 984, 100, 4),
				new UnderlineGlyph(group, new ImageFrame[] { ImageAtlas.emptyRegion, ImageAtlas.emptyRegion,
						ImageAtlas.emptyRegion }, 82, 238, 100, 3), false);

		MenuItem chapters = new CompositeGlyph2(new UnderlineGlyph(group, new ImageFrame[] {
				ImageAtlas.mainMenuChaptersNormal, ImageAtlas.mainMenuChaptersSelected, ImageAtlas.mainMenuChaptersIndicator },
				422, 984, 100, 4), new UnderlineGlyph(group, new ImageFrame[] { ImageAtlas.emptyRegion,
				ImageAtlas.emptyRegion, ImageAtlas.emptyRegion }, 82, 238, 100, 3), false);

		MenuItem setup = new CompositeGlyph2(new UnderlineGlyph(group, new ImageFrame[] { ImageAtlas.mainMenuSetupNormal,
				ImageAtlas.mainMenuSetupSelected, ImageAtlas.mainMenuSetupIndicator }, 731, 984, 100, 4),
				new UnderlineGlyph(group, new ImageFrame[] { ImageAtlas.emptyRegion, ImageAtlas.emptyRegion,
						ImageAtlas.emptyRegion }, 82, 238, 100, 3), false);
		MenuItem bonus = new CompositeGlyph2(new UnderlineGlyph(group, new ImageFrame[] { ImageAtlas.mainMenuBonusNormal,
				ImageAtlas.mainMenuBonusSelected, ImageAtlas.mainMenuBonusIndicator }, 963, 984, 100, 4),
				new UnderlineGlyph(group, new ImageFrame[] { ImageAtlas.emptyRegion, ImageAtlas.emptyRegion,
						ImageAtlas.emptyRegion }, 82, 238, 100, 3), false);

		// Names and components both hold eight entries in the same order.
		names = new String[] { "metal", "group", "buttonGroup", "titleTreatment", "play", "chapters", "setup",
				"bonus" };

		components = new MenuItem[] {
				metal,
				crop,
				group,
				titleTreatment,
				play,
				chapters,
				setup,
				bonus };

		// Items lists the four buttons from left to right by x position: 213, 422, 731, 963.
		items = new MenuItem[] {	
				play,
				chapters,
				setup,
				bonus
			};


	}
}
