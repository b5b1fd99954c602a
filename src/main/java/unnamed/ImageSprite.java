/*
 * Positions an image glyph and paints it stretched into its bounds, with optional mirroring. Each
 * setter returns early when nothing changes. Otherwise it repaints the old area, updates the
 * fields, recomputes right and bottom through updateEdges, and repaints the new area, so both the
 * vacated and the newly covered regions are redrawn.
 */
package unnamed;

import java.awt.Graphics2D;

/**
 * Draws an ImageFrame with its top-left corner at left/top. The right and bottom edges are
 * derived from the override size, or from the image's own size when the override is -1.
 */
public class ImageSprite extends AbstractGlyph {

	private ImageFrame image;
	private int overrideWidth;
	private int overrideHeight;
	private boolean flippedHorizontally;
	private boolean flippedVertically;

	public ImageSprite(FocusNavigator parent, ImageFrame image, int left,
			int top, int zIndex) {
		// A width and height of -1 mean the image's own size is used; opacity defaults to 100.
		this(parent, image, left, top, -1, -1, 100, zIndex);
	}

	public ImageSprite(FocusNavigator parent, ImageFrame image, int left,
			int top, int opacity, int zIndex) {
		this(parent, image, left, top, -1, -1, opacity, zIndex);
	}

	public ImageSprite(FocusNavigator parent, ImageFrame image, int left,
			int top, int width, int height, int opacity, int zIndex) {
		super(parent, opacity, zIndex);

		this.image = image;
		this.left = left;
		this.top = top;

		this.overrideWidth = width;
		this.overrideHeight = height;

		this.updateEdges();
	}

	public void setPosition(int left, int top) {
		if (left == this.left && top == this.top) {
			return;
		}

		this.repaint();

		this.left = left;
		this.top = top;

		this.updateEdges();

		this.repaint();
	}

	/**
	 * Sets the override width and height used by updateEdges; -1 for either follows the image's
	 * size.
	 */
	public void setOffset(int width, int height) {
		if (this.overrideWidth == width && this.overrideHeight == height) {
			return;
		}

		this.repaint();

		this.overrideWidth = width;
		this.overrideHeight = height;

		this.updateEdges();

		this.repaint();
	}

	public void setBounds(int left, int top, int width, int height) {
		if (this.left == left && this.top == top
				&& this.overrideWidth == width
				&& this.overrideHeight == height) {
			return;
		}

		this.repaint();

		this.left = left;
		this.top = top;
		this.overrideWidth = width;
		this.overrideHeight = height;

		this.updateEdges();

		this.repaint();
	}

	/**
	 * Compares by reference, so passing the same frame object does nothing; a new frame also moves
	 * right and bottom when the overrides are -1.
	 */
	public void setImage(ImageFrame image) {
		if (this.image == image) {
			return;
		}

		this.repaint();

		this.image = image;

		this.updateEdges();

		this.repaint();
	}

	public ImageFrame getImage() {
		return this.image;
	}

	protected void paintContent(Graphics2D g) {
		int sourceWidth = this.image.getWidth();
		int sourceHeight = this.image.getHeight();

		// Mirroring swaps the source corners: for a 40-pixel-wide image flipped horizontally,
		// source x runs from 40 to 0, so drawRegion draws it reversed.
		int sourceX1 = (flippedHorizontally) ? sourceWidth : 0;
		int sourceY1 = (flippedVertically) ? sourceHeight : 0;
		int sourceX2 = (flippedHorizontally) ? 0 : sourceWidth;
		int sourceY2 = (flippedVertically) ? 0 : sourceHeight;

		this.image
				.drawRegion(g, this.left, this.top, this.right, this.bottom,
						sourceX1, sourceY1, sourceX2, sourceY2);
	}

	/**
	 * Example: left 10 and an image 64 wide give right 74 with override -1, or right 40 with
	 * override 30; the image must be non-null here.
	 */
	private void updateEdges() {
		if (this.overrideWidth == -1) {
			this.right = this.left + this.image.getWidth();
		} else {
			this.right = this.left + this.overrideWidth;
		}

		if (this.overrideHeight == -1) {
			this.bottom = this.top + this.image.getHeight();
		} else {
			this.bottom = this.top + this.overrideHeight;
		}
	}
}
