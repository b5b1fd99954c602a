/*
 * Composite of image sprites that repeats every visibility and opacity change on a separate
 * overlay item, so the overlay follows the panel. The leftToRight flag goes only to the parent
 * constructor, and paintContent draws nothing itself.
 */
package unnamed;

import java.awt.Graphics2D;

public class ChainedPanel extends CompositeGlyph3
{
    // -----------------------------------------------------------------------
    // ChainedPanel
    // Composite panel that passes visibility and opacity on to an overlay.
    // -----------------------------------------------------------------------
    
    protected MenuItem overlay;

    public ChainedPanel( ImageSprite[] children, MenuItem overlay, boolean leftToRight ) 
    {   
        super( children, leftToRight );
        this.overlay = overlay;
    }
    
    public void setVisible( boolean visible ) 
    {   
        super.setVisible(visible);
        
        overlay.setVisible(visible);
    }
    
    public void setOpacity( int opacity ) 
    {   
        super.setOpacity(opacity);
        
        overlay.setOpacity(opacity);
    }
    
    protected void paintContent( Graphics2D g2d ) {
        
    }    
    
}
