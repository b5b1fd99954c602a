/*
 * Paints a horizontal bar as a start cap, a body filled by tiling one region of a fill image, and
 * an end cap. The constructor lays out the body from the panel's bounds and the rightmost item;
 * paintContent then draws, with reduced opacity, inside the panel rectangle. The cap and fill
 * images are static and shared by every instance, so setImages must be called before any painting,
 * since both caps are drawn without a null check.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * A panel that paints a bar made of a start cap, a tiled fill and an end cap.
 */
public class ProgressTrackPainter extends UnionBoundsPanel
{
    private static ImageFrame startCap;
    private static ImageFrame fallbackFill;
    private static Image fillImage;
    private static int fillSrcX,fillSrcY,fillTileWidth,fillTileHeight;
    
    private static ImageFrame endCap;
    
    private final int bodyWidth;
    
    private final int bodyX;
    
    /**
     * Constructs a new ProgressTrackPainter.
     * @param navigator   controller
     * @param menuItems   menu items
     * @param right       rightmost item
     * @param isCentered  centering flag passed to the base panel
     */
    public ProgressTrackPainter(FocusNavigator navigator, AbstractGlyph[] menuItems, AbstractGlyph right, boolean isCentered)
    {
        super(navigator, menuItems, right, isCentered);
        
        // Layout example: bounds.x 100 and width 200 give left 329; with extra 10, bodyX is 339; a
        // right item of width 50 at left 400 gives bodyWidth 50+(400-339)*2 = 172, and the panel's
        // right edge becomes 339+172+10 = 521.
        int extra=scaleValue(bottom-top);
        
        left=bounds.x+bounds.width+22+7;
        
        bodyX=left+extra;
        bodyWidth=right.getWidth()+((right.getLeft()-left-extra)*2);
        
        this.right=bodyX+bodyWidth+extra;
    }
    
    protected void paintContent(Graphics2D g) {
        AlphaComposite orgComp=(AlphaComposite)g.getComposite();
        
        // Alpha is opacity/100 times 0.85 times the current alpha, e.g. opacity 60 on an opaque
        // composite gives 0.51; the cast requires the current composite to be an AlphaComposite.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,(getOpacity()/(float)100)*0.85f*orgComp.getAlpha()));
        
        Shape org=g.getClip();
        // Clip to the panel area
        g.setClip(new Rectangle(left,top,right-left,bottom-top));
        
        // The fill and end cap extend 5 pixels above top and below bottom, hence the extra 10 in
        // the height.
        int contentHeight=bottom-top+(2*5);
        // A start cap shorter than the content is stretched to the top-to-bottom span; otherwise
        // it is drawn at its own size.
        if(contentHeight>startCap.getHeight()) {
            startCap.draw(g,bodyX-startCap.getWidth(),top,bodyX,bottom,0,0,startCap.getWidth(),startCap.getHeight());
        }
        else {
            startCap.draw(g,bodyX-startCap.getWidth(),top);
        }
        
        if(fillImage!=null) {
            // One more tile than fits is drawn, and the last is narrowed to what remains:
            // bodyWidth 172 with 40-wide tiles gives 5 tiles of 40, 40, 40, 40 and 12. Tile width
            // and height must be positive here, as they divide.
            int horReps=(bodyWidth/fillTileWidth)+1;
            int verReps=(contentHeight/fillTileHeight)+1;
            
            int remainingWidth=bodyWidth;
            int remainingHeight=contentHeight;
            
            // Four cases avoid loops when a single tile covers a direction: tile both ways, only
            // across, only down, or draw one region sized to the whole body.
            if(horReps>1 && verReps>1) {
                for(int row=0;row<verReps;++row) {
                    int height=(fillTileHeight>contentHeight)?remainingHeight:fillTileHeight;
                    
                    for(int col=0;col<horReps;++col) {
                        int width=(fillTileWidth>remainingWidth)?remainingWidth:fillTileWidth;
                        
                        ImageFrame fill=new ImageFrame(fillImage," fill1",fillSrcX,fillSrcY,width,height);
                        fill.draw(g,bodyX+(col*fillTileWidth),top-5+(row*fillTileHeight));
                        remainingWidth-=width;
                    }
                    remainingWidth=bodyWidth;
                    remainingHeight-=height;
                }
            }
            else if(horReps>1) {
                for(int col=0;col<horReps;++col) {
                    int width=(fillTileWidth>remainingWidth)?remainingWidth:fillTileWidth;
                    
                    ImageFrame fill=new ImageFrame(fillImage," fill1",fillSrcX,fillSrcY,width,contentHeight);
                    fill.draw(g,bodyX+(col*fillTileWidth),top-5);
                    remainingWidth-=width;
                }
            }
            else if(verReps>1) {
                for(int row=0;row<verReps;++row) {
                    int height=(fillTileHeight>contentHeight)?remainingHeight:fillTileHeight;
                    
                    ImageFrame fill=new ImageFrame(fillImage," fill1",fillSrcX,fillSrcY,bodyWidth,height);
                    fill.draw(g,bodyX,top-5+(row*fillTileHeight));
                    remainingHeight-=height;
                }
            }
            else {
                ImageFrame fill=new ImageFrame(fillImage," fill1",fillSrcX,fillSrcY,bodyWidth,contentHeight);
                fill.draw(g,bodyX,top-5);
            }
        }
        else if (fallbackFill != null) {
            fallbackFill.draw(g,bodyX,top-5,bodyX+bodyWidth,bottom+5,0,0,fallbackFill.getWidth(),fallbackFill.getHeight());
        }
        
        // An end cap shorter than the padded content is stretched over it; otherwise it is drawn
        // at its own size, aligned to the bottom.
        if(contentHeight>endCap.getHeight()) {
            endCap.draw(g,bodyX+bodyWidth,top-5,bodyX+bodyWidth+endCap.getWidth(),bottom+5,0,0,endCap.getWidth(),endCap.getHeight());
        }
        else {
            endCap.draw(g,bodyX+bodyWidth,bottom-endCap.getHeight());
        }
        
        // Restoring the clip and composite leaves the caller's Graphics2D as it was before
        // painting.
        g.setClip(org);
        g.setComposite(orgComp);
    }
    
    /**
     * Only the tile's position and size are kept; each paint cuts fill regions from fillImage at
     * that position.
     */
    public static void setImages(ImageFrame startCap, ImageFrame endCap, Image fillImage, ImageFrame fillTile) {
        ProgressTrackPainter.startCap=startCap;
        ProgressTrackPainter.endCap=endCap;
        
        ProgressTrackPainter.fallbackFill=null;
        ProgressTrackPainter.fillImage=fillImage;
        
        fillSrcX=fillTile.getX();
        fillSrcY=fillTile.getY();
        fillTileWidth=fillTile.getWidth();
        fillTileHeight=fillTile.getHeight();
    }
}
