package unnamed;

public class AnimatedGlyph extends ImageSprite implements Selectable {

	private ImageFrame[] frames;

	private int[] xOffsets;

	private int[] yOffsets;

	private int[] heights;

	private int index;

	/**
	 * The arrays are parallel and indexed by frame, and frame 0 is shown first. The opacities
	 * array is stored, not copied, so setOpacity also writes into the caller's array.
	 */
	public AnimatedGlyph(FocusNavigator parent, ImageFrame[] frames,
			int[] xOffsets, int[] yOffsets, int[] opacities, int zIndex) {
		super(parent, frames[0], xOffsets[0], yOffsets[0],
				opacities[0], zIndex);
		this.frames = frames;
		this.xOffsets = xOffsets;
		this.yOffsets = yOffsets;
		this.heights = opacities;
		index = 0;
	}

	/**
	 * Shows the frame at the given index in this 
	 * frame grid.
	 * @param index The index of the frame to show
	 */
	public void setValue(int index) {
		// Choosing the current frame again does not restore its position or opacity.
		if (this.index == index) {
			return;
		}
		// Show the frame at the given index.
		showFrame(index);
	}

	public int getStatus() {
		return index;
	}

	/**
	 * Returns the number of frames in this frame 
	 * grid.
	 * @return The frame count
	 */
	public int getCount() {
		return frames.length;
	}

	/**
	 * Sets the opacity of all frames to the given 
	 * value and repaints this frame grid.
	 * @param o The new opacity value
	 */
	public void setOpacity(int o) {
		// Every per-frame opacity is overwritten, so later frame changes keep this value instead
		// of the original per-frame ones.
		int len = heights.length;
		for (int i = 0; i < len; i++) {
			heights[i] = o;
		}
		super.setOpacity(o);
	}

	private void showFrame(int index) {
		// Record the new active frame.
		this.index = index;
		// Change the image for this glyph and layout
		// accordingly.
		setImage(frames[index]);
		setPosition(xOffsets[index], yOffsets[index]);
		super.setOpacity(heights[index]);
	}
}
