package unnamed;

import framework.display.ImageSequenceGlyph;

import java.util.ArrayList;

/**
 * Chapter menu definition that builds layered glyphs and groups for the chapter selection screen.
 */
public class ChapterMenu2 extends ItemSet {
    /**
     * Indexed by column. Its four entries limit numColumns to at most 4.
     */
    private static final int[] xOffsets = {185, 381, 577, 773};
    /**
     * Indexed by column for the hover sequence, with the same values as xOffsets.
     */
    private static final int[] yOffsets = {185, 381, 577, 773};

    /**
     * Builds the chapter menu with group arrows, hover highlights, and title placeholders.
     *
     * @param xlet owning Xlet
     * @param owner container view
     * @param chapterScreen chapter screen definition
     * @param numColumns number of columns
     */
    public ChapterMenu2(UniversalMenuXlet xlet, ViewHost owner, ChapterMenuScreen2 chapterScreen, int numColumns) {
        super(owner);

        // grab set groups for this chapter page instance
        LayeredGlyph[] chapterGroups = chapterScreen.getItems(); // groups for chapter views
        // groupIds[i] names chapterGroups[i], so this array must be at least as long as
        // chapterGroups.
        String[] groupIds = chapterScreen.getLabels();            // named ids for each chapter-group glyph

        // full list of chapter icon variants defined in image atlas
        ImageFrame[] chapterImages = new ImageFrame[] {
                ImageAtlas.chapter01, ImageAtlas.chapter02, ImageAtlas.chapter03, ImageAtlas.chapter04,
                ImageAtlas.chapter05, ImageAtlas.chapter06, ImageAtlas.chapter07, ImageAtlas.chapter08,
                ImageAtlas.chapter09, ImageAtlas.chapter10, ImageAtlas.chapter11, ImageAtlas.chapter12,
                ImageAtlas.chapter13, ImageAtlas.chapter14, ImageAtlas.chapter15, ImageAtlas.chapter16,
                ImageAtlas.chapter17, ImageAtlas.chapter18, ImageAtlas.chapter19, ImageAtlas.chapter20,
                ImageAtlas.chapter21, ImageAtlas.chapter22, ImageAtlas.chapter23, ImageAtlas.chapter24,
                ImageAtlas.chapter25, ImageAtlas.chapter26, ImageAtlas.chapter27, ImageAtlas.chapter28
        };

        // title text dimensions and rendering placeholders for each chapter area
        ScreenRegion[] titleRegions = new ScreenRegion[] {
                new ScreenRegion(this, ImageAtlas.emptyRegion, 791, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1056, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1328, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1594, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 790, 878),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1055, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1326, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1595, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 790, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1056, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1328, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1596, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 791, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1056, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1328, 878),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1596, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 791, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1056, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1328, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1596, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 791, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1056, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1328, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1596, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 791, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1056, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1328, 879),
                new ScreenRegion(this, ImageAtlas.emptyRegion, 1596, 879)
        };

        // collect entries while preserving insertion order and group ids
        ArrayList itemsList = new ArrayList();
        // names must stay parallel to itemsList: names[i] names components[i]. Every add to one list
        // needs a matching add to the other at the same point.
        ArrayList namesList = new ArrayList();

        // The active group is always entry 0.
        itemsList.add(chapterScreen.findElement("activeGroup")); // first: the active group
        namesList.add("activeGroup");
        for (int groupIndex = 0; groupIndex < chapterGroups.length; groupIndex++) {
            itemsList.add(chapterGroups[groupIndex]);
            namesList.add(groupIds[groupIndex]);
        }

        // chapter grid entries (icon + hover sequence)
        for (int idx = 0; idx < chapterImages.length; idx++) {
            // For example, with numColumns 4, idx 9 gives row 2 and col 1. numColumns must be
            // between 1 and 4, and chapterGroups needs at least ceil(28/numColumns) entries, which
            // is 7 for 4 columns.
            int row = idx / numColumns;
            int col = idx % numColumns;
            itemsList.add(new CompositeGlyph(new ImageSequenceGlyph(chapterGroups[row],
                    new ImageFrame[] {chapterImages[idx], chapterImages[idx], chapterImages[idx]},
                    new int[] {1447, 1447, 1447},
                    new int[] {xOffsets[col], xOffsets[col], xOffsets[col]},
                    new int[] {100, 100, 100}, 3),
                    new ImageSequenceGlyph(chapterGroups[row],
                            new ImageFrame[] {ImageAtlas.emptyRegion, ImageAtlas.chapterSelected, ImageAtlas.emptyRegion},
                            1447, yOffsets[col], 100, 4)));
            // The icon's name becomes the entry name, and the title entry below is named from it
            // too.
            namesList.add(chapterImages[idx].getName());
        }

        // text placeholders used to render chapter titles as ImageSequenceGlyph entries
        for (int idx = 0; idx < titleRegions.length; idx++) {
            // The same row mapping as the icons, so each title lands in the same group as its
            // chapter icon.
            int row = idx / numColumns;
            itemsList.add(new ImageSequenceGlyph(chapterGroups[row],
                    new ImageFrame[] {titleRegions[idx].surface, titleRegions[idx].surface, titleRegions[idx].surface},
                    new int[] {titleRegions[idx].left, titleRegions[idx].left, titleRegions[idx].left},
                    new int[] {titleRegions[idx].top, titleRegions[idx].top, titleRegions[idx].top},
                    new int[] {100, 100, 100}, 3));
            // The name comes from chapterImages[idx], so titleRegions must not outnumber
            // chapterImages.
            namesList.add(chapterImages[idx].getName() + "Title");
        }
        // Final order: active group, the groups, 28 icons, 28 titles, then the up and down arrows.
        // With 7 groups that makes 66 entries.
        itemsList.add(chapterScreen.findElement("upChapterArrow"));   // up-arrow for chapter paging
        itemsList.add(chapterScreen.findElement("downChapterArrow")); // down-arrow for chapter paging
        namesList.add("upChapterArrow");
        namesList.add("downChapterArrow");

        // freeze collected lists to array form
        components = new MenuItem[itemsList.size()];
        // The list order is kept, so an entry's index here matches its name's index.
        for (int entry = 0; entry < itemsList.size(); entry++)
            components[entry] = (MenuItem) itemsList.get(entry);

        names = new String[namesList.size()];
        for (int entryName = 0; entryName < namesList.size(); entryName++)
            names[entryName] = (String) namesList.get(entryName);

        // track only composite glyphs for item traversal behavior
        ArrayList compositeList = new ArrayList();
        // items keeps only the CompositeGlyph entries, in list order; the 28 chapter icons are
        // among them.
        for (int idx = 0; idx < itemsList.size(); idx++) {
            if (itemsList.get(idx) instanceof CompositeGlyph)
                compositeList.add(itemsList.get(idx));
        }

        items = new MenuItem[compositeList.size()];
        for (int compositeIndex = 0; compositeIndex < compositeList.size(); compositeIndex++)
            items[compositeIndex] = (MenuItem) compositeList.get(compositeIndex);
    }
}
