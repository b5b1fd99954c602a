/*
 * Builds the pulldown background. A clipped mask under the root holds a group. The group contains
 * a filled Marker body, a left-edge image, and thin Markers for the right edge (9 wide), the
 * bottom edge (8 high) and the top edge (9 high). Every Marker uses WidgetManager's shared color.
 * Because the group sits inside the mask, the mask clips the whole background.
 */
package unnamed;

import java.awt.Color;

public class PulldownScreen extends ComponentContainer {

    public PulldownScreen(FrameScheduler framesHandler, LayeredGlyph root) {
        super(framesHandler);
        
        // Common
        Color color = WidgetManager.color;
        
        // Root group and mask
        ClippedGroup pulldownMask = new ClippedGroup(root, 0x3af, 241, 0x3a2, 0x2d0, 120);
        LayeredGlyph pullDownGroup = new LayeredGlyph(pulldownMask, 0x3b9, 241, 920, 0x2d0, 1);
            
        // BG
        Marker bg = new Marker(pullDownGroup, 0x3df, 0xfc, 0x2d0, 0x119, color, 75, 0);
        ImageSprite bgLeft = new ImageSprite(pullDownGroup, TickerGraphics.pulldownBgLeftImage, 0x3b9, 0xf4, 1);
        Marker bgRight = new Marker(pullDownGroup, 0x6bf, 0xf4, 9, 0x129, color, 1);
        Marker bgBottom = new Marker(pullDownGroup, 0x3df, 0x215, 0x2d0, 8, color, 1);
        Marker bgTop = new Marker(pullDownGroup, 0x3df, 0xf4, 0x2d0, 9, color, 1);
        
        // Components
        components = new MenuItem[]{pullDownGroup, pulldownMask, bg, bgLeft, bgRight, bgBottom, bgTop};
        // Labels match components index for index.
        names = new String[]{"pullDownGroup", "pulldownMask", "BG", "UniTicker_pulldown_BG_left", "UniTicker_pulldown_BG_right", "UniTicker_pulldown_BG_bottom", "UniTicker_pulldown_BG_top"};
    }

}
