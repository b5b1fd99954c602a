package framework.display;

import unnamed.FocusNavigator;
import unnamed.ImageFrame;
import unnamed.ImageSprite;
import unnamed.Selectable;

/**
 * An ImageSequenceGlyph represents a sequence of images that can be displayed
 * in the same location on the screen.
 */
public class ImageSequenceGlyph extends ImageSprite implements Selectable
{
  //
  // Instance Variables
  //
  private ImageFrame[] frames;
  private int[] frameXOffsets;
  private int[] frameYOffsets;
  private int[] frameWidths;
  private int[] frameHeights;
  private int[] frameDelays;
  private int frameIndex;

  //
  // Constructors
  //

  public ImageSequenceGlyph(FocusNavigator menuState, ImageFrame[] frames, int[] frameXOffsets, int[] frameYOffsets,
                            int[] frameWidths, int[] frameHeights, int[] frameDelays, int defaultOpacity)
  {
    // Every array must be non-empty with one entry per frame; frame 0 supplies the initial image,
    // position, size and values handed to the superclass.
    super(menuState, frames[0], frameXOffsets[0], frameYOffsets[0], frameWidths[0],
          frameHeights[0], frameDelays[0], defaultOpacity);
    this.frames = frames;
    // Offsets become relative to frame 0, e.g. x offsets {10, 14, 7} become {0, 4, -3}.
    this.frameXOffsets = toRelativeOffsets(frameXOffsets);
    this.frameYOffsets = toRelativeOffsets(frameYOffsets);
    this.frameWidths = frameWidths;
    this.frameHeights = frameHeights;
    // Stored without copying, so setOpacity writes into the array the caller passed in.
    this.frameDelays = frameDelays;
    frameIndex = 0;
  }

  public ImageSequenceGlyph(FocusNavigator menuState, ImageFrame[] frames, int[] frameXOffsets,
                            int[] frameYOffsets, int[] frameDelays, int defaultOpacity)
  {
    // default bounds to that of background image
    this(menuState, frames, frameXOffsets, frameYOffsets, createFilledArray(-1, frames.length),
         createFilledArray(-1, frames.length), frameDelays, defaultOpacity);
  }

  public ImageSequenceGlyph(FocusNavigator menuState, ImageFrame[] frames, int frameXOffset,
                            int frameYOffset, int frameDelay, int defaultOpacity)
  {
    this(menuState, frames, createFilledArray(frameXOffset, frames.length),
         createFilledArray(frameYOffset, frames.length), createFilledArray(frameDelay, frames.length),
         defaultOpacity);
  }

  //
  // Selectable Interface Methods
  //
  public void setValue(int i)
  {
    // This value must always be an index value that the Selectable is
    // aware of internally
    if (frameIndex == i) return;

    // Skipping an unchanged index avoids resetting the image and bounds.
    showFrame(i);
  }

  public int getStatus()
  {
    return frameIndex;
  }

  public int getCount()
  {
    return frames.length;
  }

  //
  // Operational Methods
  //

  /**
   * Sets the frames this ImageSequenceGlyph uses.
   *
   * @param frames the images
   */
  public void setFrames(ImageFrame[] frames)
  {
    // Compared by reference, so an array edited in place and passed again does not refresh. The
    // new array must still have an entry at the current frameIndex.
    if (this.frames == frames) return;
    this.frames = frames;

    // Reload the frame to get it to refresh
    showFrame(frameIndex);
  }

  /**
   * Override to change all frame opacities.
   *
   * @param i the opacity
   */
  public void setOpacity(int i)
  {
    for(int index = 0, length = frameDelays.length; index < length ; index++)
    {
      // showFrame passes these per-frame values to super.setOpacity, so overwriting them keeps the
      // new opacity when the frame changes later.
      frameDelays[index] = i;
    }
    super.setOpacity(i);
  }

  //
  // Misc. Methods
  //

  /**
   * Shows the frame at the given index.  All of the offset data is relative
   * to the very first frame.
   *
   * @param newFrameIndex
   */
  private void showFrame(int newFrameIndex)
  {
    // position of new frame = current position - old offset + new offset
    int newX = getLeft() - frameXOffsets[frameIndex];
    int newY = getTop() - frameYOffsets[frameIndex];
    // The base is taken with the old index before it changes. Example: left 100 on a frame with
    // relative offset 4 gives base 96; a frame with offset -3 then lands at 93.
    frameIndex = newFrameIndex;
    setImage(frames[frameIndex]);
    setBounds(newX + frameXOffsets[frameIndex], newY + frameYOffsets[frameIndex], frameWidths[frameIndex],
              frameHeights[frameIndex]);
    super.setOpacity(frameDelays[frameIndex]);
  }

  protected static int[] createFilledArray(int value, int size)
  {
    // A size of zero gives an empty array; a negative size throws NegativeArraySizeException.
    int[] a = new int[size];
    for (int i = 0; i < size; i++)
    {
      a[i] = value;
    }
    return a;
  }

  private static int[] toRelativeOffsets(int[] offsets)
  {
    int[] relativeOffsets = new int[offsets.length];
    // An empty offsets array throws here.
    int firstOffset = offsets[0];
    for(int i = 0; i < relativeOffsets.length ; i++)
    {
      relativeOffsets[i] = offsets[i] - firstOffset;
    }
    return relativeOffsets;
  }
}
