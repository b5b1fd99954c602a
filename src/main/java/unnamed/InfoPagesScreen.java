/*
 * Builds a bonus-page menu as a tree of layered glyphs under the host: a full-screen group holding
 * three page layers, a header layer and a navigation layer. Fourteen content buttons are split
 * across pageOne and pageTwo, and back and more sit on navGroup. Each button pairs its label
 * images with an underline built from them and a filler glyph. The constructor then fills the
 * inherited names, components and items arrays: names and components run in parallel, and items
 * repeats the tail of components.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class InfoPagesScreen extends ItemSet {

   public InfoPagesScreen(ViewHost host, UniversalMenuXlet xlet) {
      super(host);
      // Every layer below is a child of this group, and all of them take the same 0, 0, 1920, 1080
      // arguments.
      LayeredGlyph group = new LayeredGlyph(host, 0, 0, 1920, 1080, 4);
      // pageOne parents the play-all button and buttons 01 to 08, and pageTwo parents 09 to 13.
      // pageThree is created and listed but gets no children here.
      LayeredGlyph pageOne = new LayeredGlyph(group, 0, 0, 1920, 1080, 2);
      LayeredGlyph pageTwo = new LayeredGlyph(group, 0, 0, 1920, 1080, 2);
      LayeredGlyph pageThree = new LayeredGlyph(group, 0, 0, 1920, 1080, 2);
      // headers carries headerBg, version and both arrow sprites. navGroup below carries only back
      // and more, so neither of them holds page content.
      LayeredGlyph headers = new LayeredGlyph(group, 0, 0, 1920, 1080, 3);
      LayeredGlyph navGroup = new LayeredGlyph(group, 0, 0, 1920, 1080, 2);
      // Both sequence glyphs take a two-entry frame array, and each of their three int arrays also
      // has two entries, one per frame. headerBg's two frames are both emptyRegion.
      ImageSequenceGlyph headerBg = new ImageSequenceGlyph(headers, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, new int[]{81, 81}, new int[]{136, 136}, new int[]{40, 40}, 2);
      ImageSequenceGlyph version = new ImageSequenceGlyph(headers, new ImageFrame[]{ImageAtlas.bonusHeader, ImageAtlas.bonusHeader}, new int[]{1513, 1513}, new int[]{53, 53}, new int[]{100, 100}, 3);
      // The arrow sprites are children of headers, not of a page layer.
      ImageSprite downArrow = new ImageSprite(headers, ImageAtlas.globalsArrowDown, 1658, 994, 5);
      ImageSprite upArrow = new ImageSprite(headers, ImageAtlas.globalsArrowUp, 1537, 121, 5);
      // Each button follows one pattern: an array of label glyphs, an underline that
      // createUnderline builds from that same array with globalsBarSelected, a filler
      // UnderlineGlyph of three emptyRegion frames with the same 82, 238, 100, 3 arguments for
      // every button, and true as the last argument. MainMenuScreen3 passes false there and uses
      // single labels.
      UnderlineGlyph[] playAllLabels = new UnderlineGlyph[]{new UnderlineGlyph(pageOne, ImageAtlas.defaultBonusPlayAll, 1543, 150, 100, 3)};
      // The filler is parented to the same layer as the labels, pageOne here. When moving a button
      // to another page, change the parent in both places.
      CompositeGlyph2 playAllButton = new CompositeGlyph2(playAllLabels, UnderlineGlyph.createUnderline(playAllLabels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageOne, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] ext01Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageOne, ImageAtlas.bonus01, 1474, 216, 100, 3)};
      CompositeGlyph2 ext01Button = new CompositeGlyph2(ext01Labels, UnderlineGlyph.createUnderline(ext01Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageOne, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] ext02Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageOne, ImageAtlas.bonus02, 1399, 307, 100, 3)};
      CompositeGlyph2 ext02Button = new CompositeGlyph2(ext02Labels, UnderlineGlyph.createUnderline(ext02Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageOne, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] ext03Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageOne, ImageAtlas.bonus03, 1420, 422, 100, 3)};
      CompositeGlyph2 ext03Button = new CompositeGlyph2(ext03Labels, UnderlineGlyph.createUnderline(ext03Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageOne, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] ext04Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageOne, ImageAtlas.bonus04, 1395, 489, 100, 3)};
      CompositeGlyph2 ext04Button = new CompositeGlyph2(ext04Labels, UnderlineGlyph.createUnderline(ext04Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageOne, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] ext05Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageOne, ImageAtlas.bonus05, 1395, 556, 100, 3)};
      CompositeGlyph2 ext05Button = new CompositeGlyph2(ext05Labels, UnderlineGlyph.createUnderline(ext05Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageOne, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] ext06Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageOne, ImageAtlas.bonus06, 1452, 623, 100, 3)};
      CompositeGlyph2 ext06Button = new CompositeGlyph2(ext06Labels, UnderlineGlyph.createUnderline(ext06Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageOne, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      // ext07 wraps onto two label glyphs: 07a at 1449, 714 and 07b at 1521, 738, so the second
      // line sits 24 lower and 72 further along. Passing both in one array gives the pair one
      // underline and one selectable button.
      UnderlineGlyph[] ext07Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageOne, ImageAtlas.bonus07a, 1449, 714, 100, 3), new UnderlineGlyph(pageOne, ImageAtlas.bonus07b, 1521, 738, 100, 3)};
      CompositeGlyph2 ext07Button = new CompositeGlyph2(ext07Labels, UnderlineGlyph.createUnderline(ext07Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageOne, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] ext08Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageOne, ImageAtlas.bonus08, 1492, 805, 100, 3)};
      CompositeGlyph2 ext08Button = new CompositeGlyph2(ext08Labels, UnderlineGlyph.createUnderline(ext08Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageOne, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      // From ext09 on, labels and filler are parented to pageTwo. ext09, ext11 and ext12 are
      // two-line labels, and each second line is again 24 below the first (179 to 203, 337 to 361,
      // 428 to 452).
      UnderlineGlyph[] ext09Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageTwo, ImageAtlas.bonus09a, 1455, 179, 100, 3), new UnderlineGlyph(pageTwo, ImageAtlas.bonus09b, 1501, 203, 100, 3)};
      CompositeGlyph2 ext09Button = new CompositeGlyph2(ext09Labels, UnderlineGlyph.createUnderline(ext09Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageTwo, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] ext10Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageTwo, ImageAtlas.bonus10, 1539, 270, 100, 3)};
      CompositeGlyph2 ext10Button = new CompositeGlyph2(ext10Labels, UnderlineGlyph.createUnderline(ext10Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageTwo, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] ext11Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageTwo, ImageAtlas.bonus11a, 1419, 337, 100, 3), new UnderlineGlyph(pageTwo, ImageAtlas.bonus11b, 1462, 361, 100, 3)};
      CompositeGlyph2 ext11Button = new CompositeGlyph2(ext11Labels, UnderlineGlyph.createUnderline(ext11Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageTwo, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] ext12Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageTwo, ImageAtlas.bonus12a, 1444, 428, 100, 3), new UnderlineGlyph(pageTwo, ImageAtlas.bonus12b, 1491, 452, 100, 3)};
      CompositeGlyph2 ext12Button = new CompositeGlyph2(ext12Labels, UnderlineGlyph.createUnderline(ext12Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageTwo, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] ext13Labels = new UnderlineGlyph[]{new UnderlineGlyph(pageTwo, ImageAtlas.bonus13, 1542, 519, 100, 3)};
      CompositeGlyph2 ext13Button = new CompositeGlyph2(ext13Labels, UnderlineGlyph.createUnderline(ext13Labels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(pageTwo, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      // back and more hang off navGroup rather than a page layer. Their labels sit at 1569, 119
      // and 1566, 992.
      UnderlineGlyph[] backLabels = new UnderlineGlyph[]{new UnderlineGlyph(navGroup, ImageAtlas.backLabel, 1569, 119, 100, 3)};
      CompositeGlyph2 backButton = new CompositeGlyph2(backLabels, UnderlineGlyph.createUnderline(backLabels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(navGroup, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      UnderlineGlyph[] moreLabels = new UnderlineGlyph[]{new UnderlineGlyph(navGroup, ImageAtlas.moreLabel, 1566, 992, 100, 3)};
      CompositeGlyph2 moreButton = new CompositeGlyph2(moreLabels, UnderlineGlyph.createUnderline(moreLabels, ImageAtlas.globalsBarSelected), new UnderlineGlyph(navGroup, new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3), true);
      // names[i] labels components[i]. "ext_00pa" is the play-all button; keep both arrays in the same
      // order.
      this.names = new String[]{"group", "headers", "pageOne", "pageTwo", "pageThree", "navGroup", "headerBg", "version", "downArrow", "upArrow", "ext_00pa", "ext_01", "ext_02", "ext_03", "ext_04", "ext_05", "ext_06", "ext_07", "ext_08", "ext_09", "ext_10", "ext_11", "ext_12", "ext_13", "back", "more"};
      // The current item is the headers layer, not the outer group.
      this.currentItem = headers;
      // components has 26 entries, in the same count and order as names. From index 10 on it lists
      // exactly the 16 buttons, so names[10] "ext_00pa" tags playAllButton.
      this.components = new MenuItem[]{group, headers, pageOne, pageTwo, pageThree, navGroup, headerBg, version, downArrow, upArrow, playAllButton, ext01Button, ext02Button, ext03Button, ext04Button, ext05Button, ext06Button, ext07Button, ext08Button, ext09Button, ext10Button, ext11Button, ext12Button, ext13Button, backButton, moreButton};
      // items holds only the 16 selectable buttons, with items[i] equal to components[i + 10]; for
      // example, items[14] backButton is components[24], named back. Layers and sprites are left
      // out, so a new button needs an entry in all three arrays at matching positions.
      this.items = new MenuItem[]{playAllButton, ext01Button, ext02Button, ext03Button, ext04Button, ext05Button, ext06Button, ext07Button, ext08Button, ext09Button, ext10Button, ext11Button, ext12Button, ext13Button, backButton, moreButton};
   }
}
