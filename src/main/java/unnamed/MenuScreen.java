/*
 * Builds the resume menu item set from a root LayeredGlyph, a background sequence and three
 * FrameSetGlyph buttons named menus, resume and next. The background's three frames are the wide
 * background and its 480 and 720 variants. Each button wraps an ImageSequenceGlyph with normal,
 * selected and selected frames, plus a table of six alternate rows of the same shape. The next and
 * menus buttons also get a two-point position table.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class MenuScreen extends ItemSet {
   public MenuScreen(ViewHost parent) {
      super(parent);
      LayeredGlyph self_ = new LayeredGlyph((ViewHost)parent, 0, 0, 1920, 1080, Integer.MAX_VALUE);
      // Unlike the buttons, the background has a different x and y for each frame, one pair per
      // resolution variant.
      ImageSequenceGlyph glyph = new ImageSequenceGlyph(
         self_,
         new ImageFrame[]{ResumeResources.wideBackground, ResumeResources.wideBackground480, ResumeResources.wideBackground720},
         new int[]{550, 206, 367},
         new int[]{954, 424, 636},
         new int[]{100, 100, 100},
         1
      );
      // Rows 0 to 2 are all emptyRegion, and rows 3 to 5 carry the resume artwork in default, 480
      // and 720 forms. This is the reverse of the next and menus buttons, whose rows 3 to 5 are
      // empty.
      FrameSetGlyph frameSetGlyph_2 = new FrameSetGlyph(
         new ImageSequenceGlyph(
            self_,
            new ImageFrame[]{ResumeResources.playMovieNor, ResumeResources.playMovieSel, ResumeResources.playMovieSel},
            new int[]{708, 708, 708},
            new int[]{976, 976, 976},
            new int[]{100, 100, 100},
            101
         ),
         new ImageFrame[][]{
            {ResumeResources.emptyRegion, ResumeResources.emptyRegion, ResumeResources.emptyRegion},
            {ResumeResources.emptyRegion, ResumeResources.emptyRegion, ResumeResources.emptyRegion},
            {ResumeResources.emptyRegion, ResumeResources.emptyRegion, ResumeResources.emptyRegion},
            {ResumeResources.resMovieNor, ResumeResources.resMovieSel, ResumeResources.resMovieSel},
            {ResumeResources.resMovie480Nor, ResumeResources.resMovie480Sel, ResumeResources.resMovie480Sel},
            {ResumeResources.resMovie720Nor, ResumeResources.resMovie720Sel, ResumeResources.resMovie720Sel}
         },
         false
      );
      // Rows 1 and 2 use the menu480 and menu720 frames, while the menus button below uses next480
      // and next720 there, so the two buttons trade artwork in those rows. The second point of the
      // position table repeats this glyph's own coordinates.
      FrameSetGlyph frameSetGlyph_1 = new FrameSetGlyph(
         new ImageSequenceGlyph(
            self_,
            new ImageFrame[]{ResumeResources.nextNor, ResumeResources.nextSel, ResumeResources.nextSel},
            new int[]{990, 990, 990},
            new int[]{976, 976, 976},
            new int[]{100, 100, 100},
            101
         ),
         new ImageFrame[][]{
            {ResumeResources.nextNor, ResumeResources.nextSel, ResumeResources.nextSel},
            {ResumeResources.menu480Nor, ResumeResources.menu480Sel, ResumeResources.menu480Sel},
            {ResumeResources.menu720Nor, ResumeResources.menu720Sel, ResumeResources.menu720Sel},
            {ResumeResources.emptyRegion, ResumeResources.emptyRegion, ResumeResources.emptyRegion},
            {ResumeResources.emptyRegion, ResumeResources.emptyRegion, ResumeResources.emptyRegion},
            {ResumeResources.emptyRegion, ResumeResources.emptyRegion, ResumeResources.emptyRegion}
         },
         new int[][]{{849, 976}, {990, 976}},
         false
      );
      // Row 0 repeats the base menu frames. The second point of the position table repeats the
      // base glyph's own coordinates.
      FrameSetGlyph frameSetGlyph = new FrameSetGlyph(
         new ImageSequenceGlyph(
            self_,
            new ImageFrame[]{ResumeResources.menuNor, ResumeResources.menuSel, ResumeResources.menuSel},
            new int[]{1134, 1134, 1134},
            new int[]{976, 976, 976},
            new int[]{100, 100, 100},
            101
         ),
         new ImageFrame[][]{
            {ResumeResources.menuNor, ResumeResources.menuSel, ResumeResources.menuSel},
            {ResumeResources.next480Nor, ResumeResources.next480Sel, ResumeResources.next480Sel},
            {ResumeResources.next720Nor, ResumeResources.next720Sel, ResumeResources.next720Sel},
            {ResumeResources.emptyRegion, ResumeResources.emptyRegion, ResumeResources.emptyRegion},
            {ResumeResources.emptyRegion, ResumeResources.emptyRegion, ResumeResources.emptyRegion},
            {ResumeResources.emptyRegion, ResumeResources.emptyRegion, ResumeResources.emptyRegion}
         },
         new int[][]{{993, 976}, {1134, 976}},
         false
      );
      // The names pair by position with components: "menus" is frameSetGlyph, "resume" is
      // frameSetGlyph_2 and "next" is frameSetGlyph_1.
      this.components = (MenuItem[])(new MenuItem[]{self_, glyph, frameSetGlyph, frameSetGlyph_2, frameSetGlyph_1});
      this.names = new String[]{"group", "bg", "menus", "resume", "next"};
      // items order (menus, resume, next) differs from components order.
      this.items = (MenuItem[])(new MenuItem[]{frameSetGlyph, frameSetGlyph_2, frameSetGlyph_1});
   }
}
