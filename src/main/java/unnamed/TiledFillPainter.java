package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;

/**
 * An {@link AbstractGlyph} that fills its area by tiling a source region.<br>
 * <p>
 * The source is shared by all instances and is set with the
 * {@link #setFillSource(Image, ImageFrame)} method.
 */
public class TiledFillPainter extends AbstractGlyph {

    /**
     * Shared source image.
     */
    private static Image fillImage;

    /**
     * Shared source image region offset X.
     */
    private static int fillX;

    /**
     * Shared source image region offset Y.
     */
    private static int fillY;

    /**
     * Shared tile width.
     */
    private static int tileWidth;

    /**
     * Shared tile height.
     */
    private static int tileHeight;
    
    /**
     * local Opacity
     */
    private int opacity2;

    /**
     * Covers the given area at the given opacity (0 to 100), which this glyph applies itself.
     */
    public TiledFillPainter(FocusNavigator parent, int left, int top, int width, int height,
            int opacity, int zOrder)
    {
        super(parent, zOrder);
        this.left = left;
        this.top = top;
        this.right = left + width;
        this.bottom = top + height;
        this.opacity2 = opacity;
    }


    /**
     * {@inheritDoc}.
     */
    protected void paintContent(final Graphics2D g2d) 
    {
        // Save current composite; used to restore composite at end of painting.
        final Composite savedComposite = g2d.getComposite();

        // Only change the composite when the opacity is not 100%.
        if (opacity2 != 100) 
        {
            // applyOpacity casts the saved composite to AlphaComposite, so any other composite
            // type throws ClassCastException.
            applyOpacity(g2d, savedComposite);
        }

        // Calculate how many tiles are required in both directions.
        final int columns = ((this.right-left) / TiledFillPainter.tileWidth)+1;
        // Tile counts add one: width 250 with tile width 100 gives 3 columns, the last 50 wide,
        // and an exact 200 still gives 3, the last 0 wide. Tile sizes of 0 throw
        // ArithmeticException, so setFillSource must run before painting.
        final int rows =    ((this.bottom-top) / TiledFillPainter.tileHeight)+1;

        int remainingWidth = this.right-left;
        int remainingHeight = this.bottom-top;


        // Iterate over the rectangle of regions
        if (columns > 1 && rows > 1)
        {
            for ( int y = 0; y < rows; y++)     
            {
                // Every row is a full tile high unless the remaining height is smaller;
                // then the remaining height is used.
                int tileH = TiledFillPainter.tileHeight > remainingHeight ? remainingHeight : TiledFillPainter.tileHeight;

                for ( int x = 0; x < columns; x++)     
                {
                    // build the fill to the minimum of tile size or remaining
                    int tileW = TiledFillPainter.tileWidth > remainingWidth ? remainingWidth : TiledFillPainter.tileWidth;

                    ImageFrame region = new ImageFrame( TiledFillPainter.fillImage, " fill1", TiledFillPainter.fillX, TiledFillPainter.fillY, tileW, tileH );

                    // Positions step by the full tile size, so only the last tile in a row can be
                    // cut short.
                    region.draw( g2d, left + TiledFillPainter.tileWidth*x, top + TiledFillPainter.tileHeight*y );

                    remainingWidth-=tileW;
                }

                // Width is reset for every row, while height shrinks once per row.
                remainingWidth = this.right-left;
                remainingHeight-=tileH;
            }
        } 
        else if (columns > 1)
        {     
            for ( int x = 0; x < columns; x++)     
            {
                // build the fill to the minimum of tile size or remaining
                int tileW = TiledFillPainter.tileWidth > remainingWidth ? remainingWidth : TiledFillPainter.tileWidth;
                
                // Single row: each tile spans the full area height.
                ImageFrame region = new ImageFrame( TiledFillPainter.fillImage, " fill1", TiledFillPainter.fillX, TiledFillPainter.fillY, tileW, (bottom-top) );
                
                region.draw( g2d, left + TiledFillPainter.tileWidth*x, top );
                
                remainingWidth-=tileW;
            } 
        }
        else if (rows > 1)
        {
            for ( int y = 0; y < rows; y++)     
            {
                int tileH = TiledFillPainter.tileHeight > remainingHeight ? remainingHeight : TiledFillPainter.tileHeight;
                
                // Single column: each tile spans the full area width.
                ImageFrame region = new ImageFrame( TiledFillPainter.fillImage, " fill1", TiledFillPainter.fillX, TiledFillPainter.fillY, right-left, tileH );
                
                region.draw( g2d, left, top + TiledFillPainter.tileHeight*y );
                
                remainingHeight-=tileH;
            }
        } 
        else
        {
            // The area fits in one tile both ways, so one region is cut to the area size.
            ImageFrame region = new ImageFrame( TiledFillPainter.fillImage, " fill1", TiledFillPainter.fillX, TiledFillPainter.fillY, right-left, bottom-top );
            
            region.draw( g2d, left,top );
        }
        
        // If we changed the composite for opacity, now restore the original.
        if (opacity2 != 100)
            g2d.setComposite(savedComposite);
    }

    /**
     * Applies our opacity on top of the alpha of the current composite.
     * 
     * @param g2d
     *            the graphics instance to apply opacity on
     * @param savedComposite
     *            the saved composite whose alpha is combined with ours
     */
    private void applyOpacity(final Graphics2D g2d, final Composite savedComposite)
    {

        final float a1 = ((AlphaComposite) savedComposite).getAlpha();
        final float a2 = opacity2 / 100F;
        // The alphas multiply, so a saved alpha of 0.8 at opacity 50 gives 0.4.
        final float alpha = a1 * a2;

        // The Src rule is kept only for the shared Src instance; every other composite becomes
        // SRC_OVER.
        if (g2d.getComposite() == AlphaComposite.Src)
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, alpha));
        else
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
    }

    /**
     * Sets the shared source image and region used by all instances.
     * 
     * @param image
     *            the source image
     * @param region
     *            the area of the image to tile
     */
    public static void setFillSource(final Image image, final ImageFrame region) {

        // These are static fields, so a new source changes what every instance paints from then
        // on.
        TiledFillPainter.fillImage = image;
        TiledFillPainter.fillX = region.getX();
        TiledFillPainter.fillY = region.getY();
        TiledFillPainter.tileWidth = region.getWidth();
        TiledFillPainter.tileHeight = region.getHeight();
    }
}
