/*
 * Builds the layout of a paged chapter menu entirely in its constructor and fills fields inherited
 * from ContentList. The layout is a tree of full-screen layers holding a transparent fill, header
 * images, an empty button region and up and down arrows. It also builds one empty layer per page,
 * a name for each component and a single selectable item. Most image frames are
 * ImageAtlas.emptyRegion; only the header uses ImageAtlas.chapterHeader.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

import java.awt.Color;

public class ChapterMenuScreen2 extends ContentList {

    public ChapterMenuScreen2(ViewHost viewHost, int pageSize, int itemCount, final UniversalMenuXlet discInfo) {
        super(viewHost, pageSize, itemCount);
        
        // group sits on the view host and parents buttonGroup and headers. activeGroup is a second
        // root, and its ClippedGroup child activeArea holds the page layers.
        final LayeredGlyph group = new LayeredGlyph(viewHost, 0, 0, 1920, 1080, 0);
        final LayeredGlyph buttonGroup = new LayeredGlyph(group, 0, 0, 1920, 1080, 3);
        final LayeredGlyph activeGroup = new LayeredGlyph(viewHost, 0, 0, 1920, 1080, 3);
        final ClippedGroup activeArea = new ClippedGroup(activeGroup, 0, 0, 1920, 1080, 1);
        // Both colors have alpha 0, so the fill draws nothing visible whichever color is shown.
        final ColorCycler bgFill = new ColorCycler(viewHost, 0, 0, 1920, 1080, 
                new Color[] {new Color(0, 0, 0, 0), new Color(0, 0, 0, 0)}, -150);
        final LayeredGlyph headers = new LayeredGlyph(group, 0, 0, 1920, 1080, 10);
        ImageSequenceGlyph headerBg = new ImageSequenceGlyph(
                headers, 
                new ImageFrame[] {discInfo.isInternational() ? 
                        ImageAtlas.emptyRegion : ImageAtlas.emptyRegion, 
                        ImageAtlas.emptyRegion}, 
                new int[] {81, 81}, 
                new int[] {136, 136},
                new int[] {100, 100}, 
                2);

        ImageSequenceGlyph version = new ImageSequenceGlyph(
                headers, 
                new ImageFrame[] {
                        ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 
                new int[] {1469, 1530}, 
                new int[] {91, 91},
                new int[] {100, 100}, 
                3);

        ImageSequenceGlyph split = new ImageSequenceGlyph(
                headers, 
                new ImageFrame[] {
                        ImageAtlas.emptyRegion,
                        ImageAtlas.emptyRegion}, 
                new int[] {263, 263}, 
                new int[] {136, 136},
                new int[] {100, 100}, 
                3);

        ImageSequenceGlyph header = new ImageSequenceGlyph(
                headers, 
                new ImageFrame[] {
                        ImageAtlas.chapterHeader,
                        ImageAtlas.chapterHeader}, 
                new int[] {1470, 1470}, 
                new int[] {53, 53},
                new int[] {100, 100}, 
                3);

        final ImageSequenceGlyph empty = new ImageSequenceGlyph(
                buttonGroup, 
                new ImageFrame[] {
                        ImageAtlas.emptyRegion,
                        ImageAtlas.emptyRegion,
                        ImageAtlas.emptyRegion}, 
                new int[] {425, 326}, 
                new int[] {159, 159},
                new int[] {100, 100}, 
                3);

        final ImageSprite upChapterArrow = new ImageSprite(buttonGroup, ImageAtlas.globalsArrowUp, 1594, 140, 5);
        final ImageSprite downChapterArrow = new ImageSprite(buttonGroup, ImageAtlas.globalsArrowDown, 1594, 979, 100, 5);

        // Ceiling division: 25 items in pages of 10 give 2 + 1 = 3 pages, while 20 items give
        // exactly 2. pageSize must be nonzero, or this divides by zero.
        int pageCount = itemCount / pageSize + (itemCount % pageSize == 0 ? 0 : 1);

        this.items2 = new LayeredGlyph[pageCount];
        labels = new String[pageCount];
        for (int i = 0; i < pageCount; i++) {
            // One layer per page
            this.items2[i] = new LayeredGlyph(activeArea, 0, 0, 1920, 1080, 0);
            // Labels follow the page number from 0, so the pages are labelled page0, page1 and so
            // on.
            labels[i] = "page" + i;
        }

        this.currentItem = headers;

        // components and names are parallel arrays, so entry i of one must describe entry i of
        // the other. Add, remove or reorder both together.
        this.components = new MenuItem[] {
                group,
                buttonGroup,
                activeGroup,
                activeArea,
                bgFill,
                headers,
                headerBg,
                version,
                split,
                header,
                empty,
                upChapterArrow,
                downChapterArrow
        };

        this.names = new String[] {
                "group",
                "buttonGroup",
                "activeGroup",
                "activeArea",
                "bgFill",
                "headers",
                "headerBg",
                "version",
                "split",
                "header",
                "empty",
                "upChapterArrow",
                "downChapterArrow"
        };
        
        // Only the empty button region is selectable; the arrows and headers appear in components
        // but not in items.
        this.items = new MenuItem[] {
                empty
        };
    }
}
