/*
 * Builds a fixed menu layer. A container glyph placed at (1668, 121) holds a globe, its glow and a
 * top bar, and these are published through components, with one name per component in matching
 * order.
 */
package unnamed;

public class GlobeMenuLayer extends ComponentContainer
{
    public GlobeMenuLayer(FrameScheduler scheduler, final LayeredGlyph parent, UniversalMenuXlet player)
    {
        super(scheduler);
        int x = 1668;
        int y = 121;
        
        final LayeredGlyph mainContainer = new LayeredGlyph(parent, x, y, 300, 173, 122);
        final ImageSprite globe = new ImageSprite(mainContainer, TickerGraphics.globe00Image, 1688, 143, 1);
        final ImageSprite globeGlow = new ImageSprite(mainContainer, TickerGraphics.globeGlowImage, 1662, 118, 1);
        
        final ImageSprite topBar;
        // The alternate layout or a hidden right edge swaps the top bar image for
        // BaseImageScreen.graphics, at the same position.
        if ((player.isAlternateLayout()) || (WidgetManager.hideRightEdge))
        {
            topBar = new ImageSprite(mainContainer, BaseImageScreen.graphics, 1708, 184, 0);
        }
        else
        {
            topBar = new ImageSprite(mainContainer, TickerGraphics.topbarLeftImage, 1708, 184, 0);
        }
        
        // The components and names arrays are kept the same length and order, so each name sits at
        // the index of its component.
        components = new MenuItem[]{mainContainer, topBar, globe, globeGlow};
        names = new String[]{"globeGroup", "scrollBar_BG", "globe", "globe_Glow"};
    }
}
