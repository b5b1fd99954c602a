/*
 * Builds a full-screen confirmation popup: a 1920x1080 layer holding a background sprite, a text
 * sprite and an OK button drawn from an image sequence of normal, selected and selected frames.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class ConfirmScreen extends ItemSet {

    public ConfirmScreen(ViewHost host) {
        super(host);

        int region = Integer.MAX_VALUE;

        LayeredGlyph group = new LayeredGlyph(host, 0, 0, 1920, 1080, region);
        ImageSprite bg = new ImageSprite(group, ImageAtlas.emptyRegion, 1272, 388, 1);
        ImageSprite text = new ImageSprite(group, ImageAtlas.emptyRegion, 758, 453, 3);

        ImageSequenceGlyph ok = new ImageSequenceGlyph(group,
                new ImageFrame[]{UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
                new int[]{741, 741, 741},
                new int[]{987, 987, 987},
                new int[]{40, 100, 100},
                101);

        // components and names are parallel arrays, matched by position.
        components = new MenuItem[]{group, bg, text, ok};
        names = new String[]{"group", "bg", "text", "ok"};

        // Only the OK button is in items, so it is the one selectable entry.
        this.items = new MenuItem[]{ok};
    }
}
