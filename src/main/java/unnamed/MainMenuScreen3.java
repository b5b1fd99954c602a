package unnamed;

/**
 * Main menu with five buttons. names, components and items are read together, so keep their order
 * in step when adding or removing an entry.
 */
public class MainMenuScreen3 extends ItemSet {

  public MainMenuScreen3(ViewHost host) {
    super(host);
    ImageSprite metal = new ImageSprite(host, ImageAtlas.emptyRegion, 0, 0, -125);
    LayeredGlyph group = new LayeredGlyph(host, 0, 0, 1920, 1080, 3);
    LayeredGlyph buttonGroup = new LayeredGlyph(group, 0, 0, 1920, 1080, 2);
    // Each button pairs a glyph with normal, selected and indicator frames and a second glyph
    // built only from emptyRegion at 82,238. Play, chapters, setup and bonus sit on y 924; exit
    // sits lower, at y 984.
    CompositeGlyph2 playButton = new CompositeGlyph2(new UnderlineGlyph(buttonGroup, new ImageFrame[]{ImageAtlas.mainMenuMainNormal, ImageAtlas.mainMenuMainSelected, ImageAtlas.mainMenuMainIndicator}, 153, 924, 100, 4), new UnderlineGlyph(buttonGroup, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), false);
    CompositeGlyph2 chaptersButton = new CompositeGlyph2(new UnderlineGlyph(buttonGroup, new ImageFrame[]{ImageAtlas.mainMenuChaptersNormal, ImageAtlas.mainMenuChaptersSelected, ImageAtlas.mainMenuChaptersIndicator}, 483, 924, 100, 4), new UnderlineGlyph(buttonGroup, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), false);
    CompositeGlyph2 setupButton = new CompositeGlyph2(new UnderlineGlyph(buttonGroup, new ImageFrame[]{ImageAtlas.mainMenuSetupNormal, ImageAtlas.mainMenuSetupSelected, ImageAtlas.mainMenuSetupIndicator}, 793, 924, 100, 4), new UnderlineGlyph(buttonGroup, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), false);
    CompositeGlyph2 bonusButton = new CompositeGlyph2(new UnderlineGlyph(buttonGroup, new ImageFrame[]{ImageAtlas.mainMenuBonusNormal, ImageAtlas.mainMenuBonusSelected, ImageAtlas.mainMenuBonusIndicator}, 1024, 924, 100, 4), new UnderlineGlyph(buttonGroup, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), false);
    CompositeGlyph2 exitButton = new CompositeGlyph2(new UnderlineGlyph(buttonGroup, new ImageFrame[]{ImageAtlas.mainMenuReturnNormal, ImageAtlas.mainMenuReturnSelected, ImageAtlas.mainMenuReturnIndicator}, 478, 984, 100, 4), new UnderlineGlyph(buttonGroup, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), false);
    // names[i] labels components[i], so both arrays need the same length and order.
    this.names = new String[]{"metal", "group", "buttonGroup", "play", "chapters", "setup", "bonus", "exit"};
    this.components = new MenuItem[]{metal, group, buttonGroup, playButton, chaptersButton, setupButton, bonusButton, exitButton};
    // Only the five composites go here; metal and the two group layers are listed in components
    // but never in items.
    this.items = new MenuItem[]{playButton, chaptersButton, setupButton, bonusButton, exitButton};
  }
}
