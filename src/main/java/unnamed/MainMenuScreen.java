/*
 * Builds a fixed 1920 by 1080 menu screen. A root layer holds the option, background and label
 * layers. The label layer carries two image-sequence sprites and two arrow sprites, and the option
 * layer carries five entries. Each entry wraps one or two images with an underline made from the
 * selected-bar art, plus a three-frame glyph of empty regions. The inherited names and components
 * arrays are filled in parallel, and items holds just the five entries.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class MainMenuScreen extends ItemSet
{
	public MainMenuScreen(ViewHost host, UniversalMenuXlet app)
	{
		super(host);

		LayeredGlyph group = new LayeredGlyph(host, 0, 0, 1920, 1080, 4);
		LayeredGlyph option = new LayeredGlyph(group, 0, 0, 1920,
				1080, 2);
		LayeredGlyph background = new LayeredGlyph(group, 0, 0, 1920, 1080, 2);
		LayeredGlyph labels = new LayeredGlyph(group, 0, 0, 1920, 1080, 3);

		ImageFrame[] blank = {ImageAtlas.emptyRegion, ImageAtlas.emptyRegion};
		ImageSequenceGlyph blankSprite = new ImageSequenceGlyph(labels, blank,
				new int[]{1307, 1307}, new int[]{973, 973},
				new int[]{40, 40}, 2);

		ImageFrame[] dark = {ImageAtlas.extrasHeader,
				ImageAtlas.extrasHeader};
		ImageSequenceGlyph fullSprite = new ImageSequenceGlyph(labels, dark,
				new int[]{1366, 1366}, new int[]{53, 53},
				new int[]{100, 100}, 3);

		ImageSprite downArrow = new ImageSprite(labels, ImageAtlas.emptyRegion, 1658, 997, 5);
		ImageSprite upArrow = new ImageSprite(labels, ImageAtlas.emptyRegion, 1533, 146, 5);

		UnderlineGlyph bonus0 = new UnderlineGlyph(option, ImageAtlas.defaultBonusPlayAll,
				1541, 200, 100, 3);
		// Every entry is built the same way: its image glyphs, an underline spanning them from the
		// selected-bar art, and a glyph of three empty frames at 82, 238. Entries with two images
		// list the upper one first.
		CompositeGlyph2 bonus01 = new CompositeGlyph2(new UnderlineGlyph[]{bonus0},
				UnderlineGlyph
						.createUnderline(new UnderlineGlyph[]{bonus0}, ImageAtlas.globalsBarSelected),
				new UnderlineGlyph(option, new ImageFrame[]{
						ImageAtlas.emptyRegion, ImageAtlas.emptyRegion,
						ImageAtlas.emptyRegion},
						82, 238, 100, 3), true);

		UnderlineGlyph bonus1 = new UnderlineGlyph(option, ImageAtlas.extras01a,
				1449, 269, 100, 3);
		UnderlineGlyph bonus2 = new UnderlineGlyph(option, ImageAtlas.extras01b,
				1473, 299, 100, 3);

		CompositeGlyph2 bonus102 = new CompositeGlyph2(new UnderlineGlyph[]{bonus1,bonus2},
				UnderlineGlyph
						.createUnderline(new UnderlineGlyph[]{bonus1,bonus2}, ImageAtlas.globalsBarSelected),
				new UnderlineGlyph(option, new ImageFrame[]{
						ImageAtlas.emptyRegion, ImageAtlas.emptyRegion,
						ImageAtlas.emptyRegion},
						82, 238, 100, 3), true);

		UnderlineGlyph bonus3 = new UnderlineGlyph(option, ImageAtlas.extras02a,
				1432,369, 100, 3);
		UnderlineGlyph bonus4 = new UnderlineGlyph(option, ImageAtlas.defaultExtras01b,
				1473,399, 100, 3);

		CompositeGlyph2 bonus203 = new CompositeGlyph2(new UnderlineGlyph[]{bonus3,bonus4},
				UnderlineGlyph
						.createUnderline(new UnderlineGlyph[]{bonus3,bonus4}, ImageAtlas.globalsBarSelected),
				new UnderlineGlyph(option, new ImageFrame[]{
						ImageAtlas.emptyRegion, ImageAtlas.emptyRegion,
						ImageAtlas.emptyRegion},
						82, 238, 100, 3), true);

		UnderlineGlyph bonus5 = new UnderlineGlyph(option, ImageAtlas.extras03a,
				1448,469, 100, 3);
		UnderlineGlyph bonus6 = new UnderlineGlyph(option, ImageAtlas.extras03b,
				1464,499, 100, 3);

		CompositeGlyph2 bonus304 = new CompositeGlyph2(new UnderlineGlyph[]{bonus5,bonus6},
				UnderlineGlyph
						.createUnderline(new UnderlineGlyph[]{bonus5,bonus6}, ImageAtlas.globalsBarSelected),
				new UnderlineGlyph(option, new ImageFrame[]{
						ImageAtlas.emptyRegion, ImageAtlas.emptyRegion,
						ImageAtlas.emptyRegion},
						82, 238, 100, 3), true);

		// The exit entry sits at y 992, far below the four content entries, and is wrapped in its
		// own composite like them.
		UnderlineGlyph exit = new UnderlineGlyph(option, ImageAtlas.bonusLabel,
				1559,992, 100, 3);

		CompositeGlyph2 bonus405 = new CompositeGlyph2(new UnderlineGlyph[]{exit},
				UnderlineGlyph
						.createUnderline(new UnderlineGlyph[]{exit}, ImageAtlas.globalsBarSelected),
				new UnderlineGlyph(option, new ImageFrame[]{
						ImageAtlas.emptyRegion, ImageAtlas.emptyRegion,
						ImageAtlas.emptyRegion},
						82, 238, 100, 3), true);

		// The label layer starts as the current item, not one of the five entries.
		super.currentItem = labels;
		// Names line up position by position with components, 13 each, so reorder both together.
		super.names = new String[]{"group", "headers", "pageOne", "pageTwo",
				"headerBg", "version", "downArrow", "upArrow", "ext_01", "ext_02", "ext_03", "ext_04", "exit"};

		super.components = new MenuItem[]{group, labels, option, background,
				blankSprite, fullSprite, downArrow, upArrow, bonus01, bonus102, bonus203, bonus304, bonus405};

		// Only these five entries go in items, in top-to-bottom order from y 200 down to the exit
		// entry at y 992. The layers, sprites and arrows appear only in components.
		super.items = new MenuItem[]{bonus01, bonus102, bonus203, bonus304, bonus405};
	}
}
