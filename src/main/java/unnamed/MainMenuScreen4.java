/*
 * Builds a fixed menu screen as a tree of display objects and publishes it through three inherited
 * fields. A root layer holds three child layers: one carries two image sequences and two sprites,
 * and another carries six selectable entries. Each entry is a single UnderlineGlyph combined with
 * an underline and a three-frame glyph into a CompositeGlyph2. The constructor only sets up state,
 * and it fills names, components and items last, after every object they refer to exists.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class MainMenuScreen4 extends ItemSet {

    public MainMenuScreen4(ViewHost controller, UniversalMenuXlet menuXlet) {
        super(controller);
        
        // Every layer covers the full 1920 by 1080 area, and the child layers pass root as their
        // parent, so root has to be created first.
        LayeredGlyph root = new LayeredGlyph(controller, 0, 0, 1920, 1080, 4);
        LayeredGlyph buttons = new LayeredGlyph(root, 0, 0, 1920, 1080, 2);
        LayeredGlyph menu1 = new LayeredGlyph(root, 0, 0, 1920, 1080, 2);
        LayeredGlyph menu4 = new LayeredGlyph(root, 0, 0, 1920, 1080, 3);
        // The three int arrays each hold one value per frame, matching the two-frame image array.
        ImageSequenceGlyph headerBg = new ImageSequenceGlyph(menu4, new ImageFrame[] {ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, new int[] {81, 81}, new int[] {136, 136}, new int[] {40, 40}, 2);
        ImageSequenceGlyph version = new ImageSequenceGlyph(menu4, new ImageFrame[] {ImageAtlas.trailersHeader, ImageAtlas.trailersHeader}, new int[] {1477, 1477}, new int[] {53, 53}, new int[] {100, 100}, 3);
        ImageSprite downArrow = new ImageSprite(menu4, ImageAtlas.emptyRegion, 1658, 997, 5);
        ImageSprite upArrow = new ImageSprite(menu4, ImageAtlas.emptyRegion, 1533, 146, 5);
        UnderlineGlyph cutsGlyph = new UnderlineGlyph(buttons, ImageAtlas.defaultBonusPlayAll, 1541, 170, 100, 3);
        UnderlineGlyph[] cutsArray = new UnderlineGlyph[] { cutsGlyph };
        // Each entry repeats one pattern: the glyph goes into a one-element array, and that same
        // array feeds createUnderline. A separate three-frame UnderlineGlyph at 82, 238 is built
        // anew for each entry, so no two composites share that object.
        CompositeGlyph2 cuts = new CompositeGlyph2(
                cutsArray,
                UnderlineGlyph.createUnderline(cutsArray, ImageAtlas.globalsBarSelected),
                new UnderlineGlyph(buttons, new ImageFrame[] {ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3),
                true);
        UnderlineGlyph trailerOne = new UnderlineGlyph(buttons, ImageAtlas.trailer01, 1552, 239, 100, 3);
        UnderlineGlyph[] trailerOneArray = new UnderlineGlyph[] { trailerOne };
        CompositeGlyph2 t1 = new CompositeGlyph2(
                trailerOneArray,
                UnderlineGlyph.createUnderline(trailerOneArray, ImageAtlas.globalsBarSelected),
                new UnderlineGlyph(buttons, new ImageFrame[] {ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3),
                true);
        UnderlineGlyph trailerTwo = new UnderlineGlyph(buttons, ImageAtlas.trailer02, 1478, 309, 100, 3);
        UnderlineGlyph[] trailerTwoArray = new UnderlineGlyph[] { trailerTwo };
        CompositeGlyph2 t2 = new CompositeGlyph2(
                trailerTwoArray,
                UnderlineGlyph.createUnderline(trailerTwoArray, ImageAtlas.globalsBarSelected),
                new UnderlineGlyph(buttons, new ImageFrame[] {ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3),
                true);
        UnderlineGlyph trailerThree = new UnderlineGlyph(buttons, ImageAtlas.trailer03, 1440, 379, 100, 3);
        UnderlineGlyph[] trailerThreeArray = new UnderlineGlyph[] { trailerThree };
        CompositeGlyph2 t3 = new CompositeGlyph2(
                trailerThreeArray,
                UnderlineGlyph.createUnderline(trailerThreeArray, ImageAtlas.globalsBarSelected),
                new UnderlineGlyph(buttons, new ImageFrame[] {ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3),
                true);
        UnderlineGlyph trailerFour = new UnderlineGlyph(buttons, ImageAtlas.trailer04, 1476, 449, 100, 3);
        UnderlineGlyph[] trailerFourArray = new UnderlineGlyph[] { trailerFour };
        CompositeGlyph2 t4 = new CompositeGlyph2(
                trailerFourArray,
                UnderlineGlyph.createUnderline(trailerFourArray, ImageAtlas.globalsBarSelected),
                new UnderlineGlyph(buttons, new ImageFrame[] {ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3),
                true);
        UnderlineGlyph extrasOne = new UnderlineGlyph(buttons, ImageAtlas.bonusLabel, 1559, 992, 100, 3);
        UnderlineGlyph[] extrasOneArray = new UnderlineGlyph[] { extrasOne };
        CompositeGlyph2 exit = new CompositeGlyph2(
                extrasOneArray,
                UnderlineGlyph.createUnderline(extrasOneArray, ImageAtlas.globalsBarSelected),
                new UnderlineGlyph(buttons, new ImageFrame[] {ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion}, 82, 238, 100, 3),
                true);

        // menu4 is the layer holding the header images and arrows, and it becomes the current item
        // rather than any selectable entry.
        this.currentItem = menu4;
        // names and components match by index and hold fourteen entries each, so "group" pairs
        // with root, "headers" with menu4, "pageOne" with buttons and "pageTwo" with menu1.
        // Inserting into one array without the other shifts every later pairing.
        this.names = new String[]{"group", "headers", "pageOne", "pageTwo", "headerBg", "version", "downArrow", "upArrow", "ext_00pa", "ext_01", "ext_02", "ext_03", "ext_04", "exit"};

        this.components = new MenuItem[]{root, menu4, buttons, menu1, headerBg, version, downArrow, upArrow, cuts, t1, t2, t3, t4, exit};

        // items lists only the six composites, in the same order they hold at the end of
        // components, from cuts through exit.
        this.items = new MenuItem[]{cuts, t1, t2, t3, t4, exit};

    }
}
