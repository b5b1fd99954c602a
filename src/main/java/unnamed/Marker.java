package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Class <code>Marker</code> is a solid-colored, simple rectangle
 * that may be used as a foundation for custom drawing operations.
 * When constructing a new <code>Marker</code>, the caller may
 * specify properties such as color, alpha, bounds, and z-order.
 *
 */

public class Marker extends AbstractGlyph  {

   
   private int width;
   private int height;
   private Color color;

   /**
    * Constructs a new <code>Marker</code> with the specified properties.
    * The new instance's z-order will be the default value of 100.
    *
    * @param parent  the parent component of this <code>ViewComponent</code>
    * @param x the X coordinate of the element's bounding-box
    * @param y the Y coordinate of the element's bounding-box
    * @param width the width of the element's bounding-box
    * @param height the height of the element's bounding-box
    * @param color the color used to fill the rectangular region
    * @param alpha the masking alpha applied to the element when it is painted.
    */
   public Marker( FocusNavigator parent, int x, int y, int width, int height,
                   Color color, int alpha ) {
      this(parent,x,y,width,height,color,100,alpha);
   }


   /**
    * Constructs a new <code>Marker</code> with the specified properties.
    * The new instance's z-order will be the specified value.
    *
    * @param parent  the parent component of this <code>ViewComponent</code>
    * @param x the X coordinate of the element's bounding-box
    * @param y the Y coordinate of the element's bounding-box
    * @param width the width of the element's bounding-box
    * @param height the height of the element's bounding-box
    * @param color the color used to fill the rectangular region
    * @param zOrder the z-order value for the new instance.
    * @param alpha the masking alpha applied to the element when it is painted.
    */
   public Marker( FocusNavigator parent, int x, int y, int width, int height,
                   Color color, int zOrder, int alpha ) {
      // left, top, right and bottom are inherited fields. updateBounds must follow every change to
      // left, top, width or height so that right and bottom stay in step.
      super(parent,zOrder,alpha);

      this.left = x;
      this.top = y;
      this.width = width;
      this.height = height;

      // For example, x 10 and width 50 give right 60.
      this.updateBounds();
      this.color = color;
   }

   public int getLeft() {
      return this.left;
   }

   public int getTop() {
      return this.top;
   }

   /**
    * Repaints both before and after the change so the old area is cleared and the new one drawn.
    * Nothing happens when the value is unchanged.
    */
   public void setY( int yPos ) {
      if ( this.top == yPos ) return;

      //set dirty the area of old position
      this.repaint();

      this.top = yPos;
      this.updateBounds();

      //set dirty the area of new position
      this.repaint();
   }

   public int getWidth() {
      return this.width;
   }

   public void setWidth( int width ) {
      if ( this.width == width ) return;

      //set dirty the area of old position and width
      this.repaint();

      this.width = width;
      this.updateBounds();

      //set dirty the area of new position and width
      this.repaint();
   }

   public int getHeight() {
      return this.height;
   }

   public void setHeight( int height ) {
      if ( this.height == height ) return;

      //set dirty the area of old position and height
      this.repaint();

      this.height = height;
      this.updateBounds();

      //set dirty the area of new position and height
      this.repaint();
   }

   public void setPosition( int x, int y ) {
      if ( this.left == x && this.top == y ) return;

      //set dirty the old area
      this.repaint();

      this.left = x;
      this.top = y;
      this.updateBounds();

      //set dirty the new area
      this.repaint();
   }

   public void setColor( Color c ) {
      // The current color must be non-null or equals throws. The bounds are unchanged, so one
      // repaint covers it.
      if ( color.equals(c) ) return;
      color = c;
      this.repaint();
   }

   /**
    * Paints this <code>Marker</code>'s content to the specified
    * <code>Graphics2D</code> context.
    *
    * @param g the graphics context to paint to.
    */
   protected void paintContent( Graphics2D g ) {
      g.setColor( this.color );
      g.fillRect( this.left, this.top, this.width, this.height );
   }

   private void updateBounds() {
      this.right = this.left + this.width;
      this.bottom = this.top + this.height;
   }
}
