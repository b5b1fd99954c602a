package unnamed;

import framework.display.ImageSequenceGlyph;

/**
 * Layout 15, the slide jump list shown over the branching extras: a single "continue" button
 * that jumps on to the next playlist.
 */
public class GroupCountPage extends ItemSet {

    public GroupCountPage(ViewHost host) {
        super(host);
        LayeredGlyph group = new LayeredGlyph(host, 0, 0, 1920, 1080, 4);
        // Normal, selected and pressed frames at one position, bottom right over the video.
        ImageSequenceGlyph next = new ImageSequenceGlyph(group,
                new ImageFrame[]{ImageAtlas.sfCardsContinueNormal, ImageAtlas.sfCardsContinueSelected, ImageAtlas.sfCardsContinueActive},
                new int[]{1587, 1587, 1587},
                new int[]{960, 960, 960},
                new int[]{100, 100, 100},
                101);

        components = new MenuItem[]{group, next};
        names = new String[]{"group", "continue"};
        this.items = new MenuItem[]{next};
    }
}
