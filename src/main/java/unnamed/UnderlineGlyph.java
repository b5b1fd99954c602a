package unnamed;

import framework.display.ImageSequenceGlyph;

/**
 * Keeps its own copies of the frames, per-frame offsets, sizes and alphas so that changing frame
 * can move and resize the glyph; frameIndex starts at 0, so frame 0 is assumed shown at
 * construction.
 */
public class UnderlineGlyph extends ImageSequenceGlyph
{

    private ImageFrame[] frames2;
    private int[] offsetsX;
    private int[] offsetsY;
    private int[] widths2;
    private int[] heights2;
    
    public int[] alphas;
    private int frameIndex; //position of current slide image within slides
    

    public UnderlineGlyph(FocusNavigator par, ImageFrame[] slides, int[] midXPixels, int[] midYPixels, int[] widths, int[] heights, int[] alphas, int xPixels)
    {
       super(par,
          slides,
          midXPixels,
          midYPixels,
          widths,
          heights,
          alphas,
          xPixels
      );
        

        this.frames2 = slides;
        // Offsets are stored relative to the first entry. For example, mid x values {10, 14, 8}
        // become {0, 4, -2}.
        this.offsetsX = this.toRelativeOffsets(midXPixels);
        this.offsetsY = this.toRelativeOffsets(midYPixels);
        this.widths2 = widths;
        this.heights2 = heights;
        this.alphas = alphas;

        this.frameIndex = 0;
    }
    
    
    /**
     * The underline goes below the last item, so items must not be empty. Only a positive
     * arrowAdjust shifts x, but either sign shortens the width. For example, length 200 with
     * arrowAdjust 12 gives x+12 and width 188; with -12 it gives unchanged x and width 188.
     */
    public static UnderlineGlyph createUnderline(UnderlineGlyph[] items, ImageFrame imgSrc, int length, int arrowAdjust, int yAdjust)
    {
        int last = items.length - 1;
        int x = items[last].getLeft() + (arrowAdjust > 0 ? arrowAdjust : 0);
        int y = items[last].getTop() + items[last].getHeight() + UniversalMenuXlet.maxPlayAllItems + yAdjust;
        ImageFrame check = new ImageFrame(imgSrc.getImage(), "underline", imgSrc.getX(), imgSrc.getY(), length - Math.abs(arrowAdjust), imgSrc.getHeight());
        ImageFrame empty = new ImageFrame(imgSrc.getImage(), "emptyUnderline", 0, 0, 0, 0);
        // Frame 0 is a zero-size empty frame and frames 1 and 2 both show the underline. 100 is
        // applied to all three frames, and the last item's z-order is passed as the final
        // argument.
        UnderlineGlyph ul = new UnderlineGlyph(items[last].duplicate(), new ImageFrame[] { empty, check, check }, x, y, 100, items[last].getZOrder());
        return ul;
    }
    
    public static UnderlineGlyph createUnderline(UnderlineGlyph[] items, ImageFrame imgSrc)
    {
        return UnderlineGlyph.createUnderline(items, imgSrc, items[items.length - 1].getWidth(), 0, 0);
    }
    
    public static UnderlineGlyph createUnderline(UnderlineGlyph[] items, ImageFrame imgSrc, int arrowAdjust, int yAdjust)
    {
        return UnderlineGlyph.createUnderline(items, imgSrc, items[items.length - 1].getWidth(), arrowAdjust, yAdjust);
    }
    
    public UnderlineGlyph(FocusNavigator par, ImageFrame[] slides, int[] midXPixels, int[] midYPixels, int[] alphas, int xPixels)
    {
        // Width and height are -1 for every frame.
        this(par, slides, midXPixels, midYPixels, UnderlineGlyph.fillValues(-1, slides.length), UnderlineGlyph.fillValues(-1, slides.length), alphas, xPixels);
    }
    
    public UnderlineGlyph(FocusNavigator par, ImageFrame[] slides, int midXPixels, int afterCenterYPixels, int imageScale, int xPixels)
    {
        this(par, slides, UnderlineGlyph.fillValues(midXPixels, slides.length), UnderlineGlyph.fillValues(afterCenterYPixels, slides.length), UnderlineGlyph.fillValues(imageScale, slides.length), xPixels);
    }
    
    public UnderlineGlyph(FocusNavigator par, ImageFrame[] slides, int midXPixels, int afterCenterYPixels, int[] imageScale, int xPixels)
    {
        this(par, slides, UnderlineGlyph.fillValues(midXPixels, imageScale.length), UnderlineGlyph.fillValues(afterCenterYPixels, imageScale.length), imageScale, xPixels);
    }
    
    public UnderlineGlyph(FocusNavigator par, ImageFrame slide, int midXPixels, int afterCenterYPixels, int[] imageScale, int xPixels)
    {
        this(par, UnderlineGlyph.fillFrames(slide, imageScale.length), UnderlineGlyph.fillValues(midXPixels, imageScale.length), UnderlineGlyph.fillValues(afterCenterYPixels, imageScale.length), imageScale, xPixels);
    }

    /**
     * Convenience constructor that applies the same slide and the same alpha to three states
     */
    public UnderlineGlyph(FocusNavigator par, ImageFrame slide, int midXPixels, int afterCenterYPixels, int fromBottomXPixels, int xPixels)
    {
        // Always builds exactly three states, whatever the frame.
        this(par, slide, midXPixels, afterCenterYPixels, UnderlineGlyph.fillValues(fromBottomXPixels, 3), xPixels);
    }

    public void setValue(int x)
    {

        // nothing to do if this frame is already shown
        if (this.frameIndex == x)
        {
            return;
        }
        this.changeFrame(x);

    }
    
    public int getStatus()
    {
        return this.frameIndex;
    }

    public int getCount()
    {
        return this.frames2.length;
    }

    public void setFrames(ImageFrame[] slides)
    {
        // This is a reference check. Changing the current array in place and passing it again does
        // not refresh the shown frame, so pass a new array.
        if (this.frames2 == slides)
        {
            return;
        }

        this.frames2 = slides;

        // ensure that the slide has been updated, in case one of the slides of the current state changed
        this.changeFrame(this.frameIndex);
    }

    public void setOpacity(int opacity)
    {
        // All alphas are overridden with opacity only while super.setOpacity runs. The stored
        // per-frame values are then restored, so the next changeFrame applies that frame's own
        // alpha again.
        int[] alphas = new int[this.alphas.length];
        for (int i = 0, max = this.alphas.length; i < max; ++i)
        {
            alphas[i] = this.alphas[i];
            this.alphas[i] = opacity;
        }
        super.setOpacity(opacity);
        this.alphas = alphas;
    }

    private void changeFrame(int value)
    {
        // Remove the current frame's offset first, then add the new one. For example, left 100 on
        // a frame with offset 4, switching to offset -2, gives 94.
        int x = this.getLeft() - this.offsetsX[this.frameIndex];
        int y = this.getTop() - this.offsetsY[this.frameIndex];

        // This must come after the old offset is read above. value must be a valid index into
        // every per-frame array; nothing here checks it.
        this.frameIndex = value;
        this.setImage(this.frames2[value]);

        x += this.offsetsX[value];
        y += this.offsetsY[value];

        this.setBounds(x, y, this.widths2[value], this.heights2[value]);

        // The alphas array keeps the same contents across this call; only the opacity passed to
        // super changes.
        int[] alphas = new int[this.alphas.length];
        for (int current = 0, max = this.alphas.length; current < max; ++current)
        {
            alphas[current] = this.alphas[current];
        }

        super.setOpacity(this.alphas[value]);

        this.alphas = alphas;
    }

    /**
     * Creates an array of the specified size and populates it with repetitions of the given
     * slide.
     * 
     * @param i
     *            the slide with which to populate the array
     * @param size
     *            the size of which the array should be created
     * @return
     *         an array of the specified size that is populated with the supplied slide
     */
    protected static ImageFrame[] fillFrames(ImageFrame i, int size)
    {
        // Every slot holds the same instance. Size 0 gives an empty array, and a negative size
        // throws NegativeArraySizeException.
        ImageFrame[] result = new ImageFrame[size];

        for (int x, min = 0, max = size; min < max; ++min)
        {
            result[x = min] = i;
        }

        return result;
    }

    /**
     * Creates an array of the specified length and populates it with repetitions of the given
     * int value.
     * 
     * @param x
     *            the int value with which to populate the array
     * @param len
     *            the size of the to be returned array
     * @return
     *         an array of the specified length
     */
    protected static int[] fillValues(int x, int len)
    {
        int[] result = new int[len];

        for (int p, min = 0, max = len; min < max; ++min)
        {
            result[p = min] = x;
        }

        return result;
    }
    
    /**
     * x must have at least one element. The result always starts with 0.
     */
    private static int[] toRelativeOffsets(int[] x)
    {
        int[] offsets = new int[x.length];
        
        int firstoffset = x[0];
        
        for (int i = 0; i < offsets.length; ++i) {
            offsets[i] = x[i] - firstoffset;
        }
        
        return offsets;
    }
}
