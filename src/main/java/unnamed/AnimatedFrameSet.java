package unnamed;

/**
 * An AnimatedFrameSet contains a set of animated frames for the defined list
 * of movieItems.
 * The frame attibutes that may be set include: positions (x, y, width, height),
 * alpha, and z-order.
 */
public class AnimatedFrameSet extends Paginator
{

   /**
    * A null array leaves that attribute unchanged. A set array is stored as given and needs an
    * entry for every frame index shown.
    */
   private int[] xPositions;
   private int[] yPositions;
   private int[] alphas;
   private int[] widths;
   private int[] heights;
   private boolean[] visibilities;
   private ImageFrame[] images;
   private MenuItem[] elements;
   private int[] zOrders;
   
   /**
    * Creates a new AnimatedFrameSet with the specified number of frames
    * @param host The view host that the item should render its animation
    * frames to
    * @param frameCount The number of frames in the animation
    * @param reverse passed on to the base class
    */
   public AnimatedFrameSet(ViewHost host, int frameCount, 
            boolean reverse)
   {
      super(host, frameCount, reverse);
   }
   
   /**
    * Creates a new AnimatedFrameSet with the specified number of frames
    * @param host The view host that the item should render its animation
    * frames to
    * @param frameCount The number of frames in the animation
    */
   public AnimatedFrameSet(ViewHost host, int frameCount)
   {
      this(host, frameCount, false);
   }
   
   /**
    * Sets a single element list including this one element.
    * @param element
    */
   public void setElement(MenuItem element){
      // Replaces any element list set earlier.
      setElements(new MenuItem[]{element});
   }

   /**
    * Sets the list of elements for this frame set.
    * @param elements the list.
    */
   public void setElements(MenuItem[] elements)
   {
      this.elements = elements;
   }

   public void setXPositions(int[] xPositions)
   {
      this.xPositions = xPositions;
   }

   public void setYPositions(int[] yPositions)
   {
      this.yPositions = yPositions;
   }

   public void setAlphas(int[] alphas)
   {
      this.alphas = alphas;
   }

   public void setWidths(int[] widths)
   {
      this.widths = widths;
   }

   public void setHeights(int[] heights)
   {
      this.heights = heights;
   }

   public void setZOrders(int[] elementLayers)
   {
      this.zOrders = elementLayers;
   }

   public void setVisibilities(boolean[] visibilities)
   {
      this.visibilities = visibilities;
   }
   
   /**
    * Applies one frame to every element. Elements must be set first.
    */
   public void showPage(int index){
      for (int ii = 0; ii < this.elements.length; ++ii) 
      {
         applyFrameTo(this.elements[ii], index);
      }
   }
   
   /**
    * Sets the values for the specified frame of this animation
    * @param frameIndex The index of the frame to set
    */
   private void applyFrameTo(MenuItem element, int frameIndex)
   {
      // Apply alpha
      if (alphas != null)
      {
         element.setOpacity(alphas[frameIndex]);
      }
      
      // Apply visiblity
      if (visibilities != null)
      {
         element.setVisible(visibilities[frameIndex]);
      }
      
      // Apply position
      if (xPositions != null || yPositions != null)
      {
         // When only one coordinate array is set, the other axis keeps its current value.
         element.setPosition(
            xPositions != null ? xPositions[frameIndex] : element.getLeft(), 
            yPositions != null ? yPositions[frameIndex] : element.getTop());
      }
      
      // Sizes apply only to ImageSprite, ClippedGroup and Marker. Other element types ignore
      // widths and heights.
      if (element instanceof ImageSprite) 
      {
         ImageSprite image = (ImageSprite)element;
         // Apply Size
         if (widths != null || heights != null)
         {
            image.setOffset(
               widths != null ? widths[frameIndex] : element.getWidth(), 
               heights != null ? heights[frameIndex] : element.getHeight());
         }
         
         // Apply bitmaps
         if (this.images != null)
         {
            image.setImage(this.images[frameIndex]);
         }
      } 
      else if (element instanceof ClippedGroup)
      {
         ClippedGroup clip = (ClippedGroup)element;
         // Apply Size
         if (widths != null || heights != null)
         {
            // Changes the clip area, not the element size. An axis with no array uses the
            // element's current size.
            int newWidth = widths != null ? widths[frameIndex] : element.getWidth();
            int newHeight = heights != null ? heights[frameIndex] : element.getHeight();
            clip.setWidth(newWidth);
            clip.setHeight(newHeight);
         }
      }
      else if (element instanceof Marker)
      {
         Marker maskedImage = (Marker)element;
         // Apply Size
         if (widths != null || heights != null)
         {
            // Changes the marker size, with the same fallback to the current size for an axis with
            // no array.
            int newWidth = widths != null ? widths[frameIndex] : element.getWidth();
            int newHeight = heights != null ? heights[frameIndex] : element.getHeight();
            maskedImage.setWidth(newWidth);
            maskedImage.setHeight(newHeight);
         }
      }
      
      // Apply Z-Order: the layer is the value of a Selectable element
      if (this.zOrders != null)
      {
         ((Selectable)element).setValue(this.zOrders[frameIndex]);
      }
   }
}
