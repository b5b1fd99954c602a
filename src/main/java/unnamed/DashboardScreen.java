/*
 * Builds the dashboard item set. A root LayeredGlyph holds an inner LayeredGlyph, which parents
 * four three-state ImageSequenceGlyph legend entries with their sprites, a ClippedGroup around the
 * timeline fill, clip and bookmark sequences, a timeline marker, meter caps and a mid tile, skin
 * sprites and a time text view. The constructor then fills names, components and items.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class DashboardScreen extends ItemSet {
   public DashboardScreen(ViewHost parent) {
      super(parent);
      // self_ is the root attached to the ViewHost. Every other glyph here has glyph as its
      // parent, except timelineFillSprite.
      LayeredGlyph self_ = new LayeredGlyph(parent, 453, 926, 1014, 90, 0);
      LayeredGlyph glyph = new LayeredGlyph(self_, 453, 926, 1014, 56, 0);
      ImageSprite imageSprite = new ImageSprite(glyph, ImageAtlas.emptyRegion, 348, 940, 17);
      // Each per-state array has three entries aligned by position with the three frames. This
      // first legend uses the timelineMain artwork, while the other three legends use emptyRegion.
      ImageSequenceGlyph glyph1 = new ImageSequenceGlyph(
         glyph,
         new ImageFrame[]{ImageAtlas.timelineMainNormal, ImageAtlas.timelineMainSelected, ImageAtlas.timelineMainSelected},
         new int[]{890, 890, 890},
         new int[]{926, 926, 926},
         new int[]{40, 100, 100},
         16
      );
      ImageSprite imageSprite1 = new ImageSprite(glyph, ImageAtlas.emptyRegion, 476, 937, 17);
      ImageSequenceGlyph glyph2 = new ImageSequenceGlyph(
         glyph,
         new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion},
         new int[]{880, 880, 880},
         new int[]{929, 926, 926},
         new int[]{100, 100, 100},
         16
      );
      ImageSprite imageSprite2 = new ImageSprite(glyph, ImageAtlas.emptyRegion, 666, 937, 15);
      ImageSequenceGlyph glyph3 = new ImageSequenceGlyph(
         glyph,
         new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion},
         new int[]{1002, 1000, 1000},
         new int[]{929, 926, 926},
         new int[]{100, 100, 100},
         16
      );
      ImageSprite imageSprite3 = new ImageSprite(glyph, ImageAtlas.emptyRegion, 836, 937, 13);
      ImageSequenceGlyph glyph4 = new ImageSequenceGlyph(
         glyph,
         new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion},
         new int[]{1014, 1014, 1014},
         new int[]{929, 926, 926},
         new int[]{100, 100, 100},
         16
      );
      // Declared here but listed near the end of components, where it pairs with
      // dashboard_legend04_sel.
      ImageSprite imageSprite4 = new ImageSprite(glyph, ImageAtlas.emptyRegion, 1329, 943, 1);
      
      // timelineFillSprite is created as a child of this ClippedGroup rather than of glyph. In
      // names, the group is barMask and the fill is rectangle.
      ClippedGroup group = new ClippedGroup(glyph, 669, 984, 0, 8, 12);
      ImageSprite timelineFillSprite = new ImageSprite(group, ImageAtlas.timelineFill, 669, 984, 11);
      //Clip
      ImageSequenceGlyph clipSeq = new ImageSequenceGlyph(
         glyph,
         new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion},
         424,981,100,8
      );
      //Bookmark
      ImageSequenceGlyph bookmarkSeq = new ImageSequenceGlyph(
         glyph,
         new ImageFrame[]{ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion},
         701,978,100,15
      );
      //Timeline Marker
      ImageSprite timelineMarker = new ImageSprite(glyph, ImageAtlas.timelineMarker, 769, 959, 11);
      //Cap Left
      ImageSprite dashboardMeterCapLeft = new ImageSprite(glyph, ImageAtlas.emptyRegion, 669, 991, 4);
      //Cap Right
      ImageSprite dashboardMeterCapRight = new ImageSprite(glyph, ImageAtlas.emptyRegion, 1262, 991, 3);
      //Mid Tile
      ImageSprite dashboardMeterMidTile = new ImageSprite(glyph, ImageAtlas.emptyRegion, 441, 991, 2);

      ImageSprite skin = new ImageSprite(glyph, ImageAtlas.dashboardBackground, 453, 926, 100, 0);
      ImageSprite imageSprite5 = new ImageSprite(glyph, ImageAtlas.emptyRegion, 453, 977, 1);
      ImageSprite imageSprite6 = new ImageSprite(glyph, ImageAtlas.emptyRegion, 668, 983, 0);
      // The time text starts as 00:00:00 in FontTables.secondaryFont.
      WrappedTextView textView = new WrappedTextView(
         glyph, FontTables.secondaryFont, "00:00:00", true, 1, 488, 969, 134, 35, 0, 0, 2
      );
       
      // Names pair by position with components (23 entries each), so the two arrays must be
      // reordered together.
      this.names = new String[]{
         "group",
         "dashboard",
         "dashboard_legend_mm",
         "dashboard_legend01",
         "dashboard_legend_uc",
         "dashboard_legend02_uc",
         "dashboard_legend_bkmrk",
         "dashboard_legend02",
         "dashboard_legend_clip",
         "dashboard_legend03",
         "dashboard_currentTimePlate",
         "clip",
         "bookmark",
         "barMask",
         "rectangle",
         "dashboard_meterCapLeft",
         "dashboard_meterCapRight",
         "dashboard_meterMidTile",
         "dashboard_skin",
         "dashboard_skin_01",
         "dashboard_skin_02",
         "dashboard_legend04_sel",
         "time"

      };
      // Slot 10, named dashboard_currentTimePlate, holds timelineMarker. Slots 19 and 20 hold
      // imageSprite5 and imageSprite6 as dashboard_skin_01 and dashboard_skin_02.
      this.components = new MenuItem[]{
         self_,
         glyph,
         imageSprite,
         glyph1,
         imageSprite1,
         glyph2,
         imageSprite2,
         glyph3,
         imageSprite3,
         glyph4,
         timelineMarker,
         clipSeq,
         bookmarkSeq,
         group,
         timelineFillSprite,
         dashboardMeterCapLeft,
         dashboardMeterCapRight,
         dashboardMeterMidTile,
         skin,
         imageSprite5,
         imageSprite6,
         imageSprite4,
         textView
      };
      // items holds only glyph1 to glyph4, the legend sequences named dashboard_legend01,
      // dashboard_legend02_uc, dashboard_legend02 and dashboard_legend03.
      this.items = (MenuItem[])(new MenuItem[]{glyph1, glyph2, glyph3,glyph4});
   }
}
