/*
 * Groups a row of UnderlineGlyphs (optionally followed by a terminator) and an overlay, and drives
 * them all with one index. setValue pushes the index to the ImageSequenceGlyph members and to the
 * overlay. setPosition lays the row out left to right. Both hide the current ImageOverlay and
 * build a new one from the glyphs, made visible only while the index is above 0. Visibility,
 * opacity and parent changes are forwarded to the members.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

import java.awt.Graphics2D;

public class CompositeGlyph2 extends AbstractGlyph implements Selectable {

	private int currentIndex;
	
	public boolean repeat;

	public UnderlineGlyph[] glyphs;
	public UnderlineGlyph overlay;
	public ImageOverlay sequence;

	public CompositeGlyph2(UnderlineGlyph[] glyphs,
			UnderlineGlyph terminator, UnderlineGlyph overlay,
			boolean repeat) {
		// glyphs needs at least one element; a duplicate of the first member and its z-order seed
		// the superclass.
		super(glyphs[0].duplicate(), glyphs[0].getZOrder());
		if (terminator != null) {
			// The terminator goes at the end: three glyphs plus a terminator give a four-element
			// array with the terminator at index 3.
			UnderlineGlyph[] withTerminator = new UnderlineGlyph[glyphs.length + 1];
			System.arraycopy(glyphs, 0, withTerminator, 0, glyphs.length);
			withTerminator[glyphs.length] = terminator;
			glyphs = withTerminator;
		}
		this.glyphs = glyphs;
		this.overlay = overlay;
		this.repeat = repeat;
		// Each instance keeps its own overlay in sequence.
		sequence = new ImageOverlay(glyphs[0].duplicate(), 
				glyphs, glyphs[0].getZOrder(), repeat);
		currentIndex = 0;
		// currentIndex is already 0, so this call returns at once and changes nothing.
		setValue(0);
	}

	public CompositeGlyph2(UnderlineGlyph[] glyphs,
			UnderlineGlyph overlay, boolean repeat) {
		this(glyphs, null, overlay, repeat);
	}

	public CompositeGlyph2(UnderlineGlyph prefix,
			UnderlineGlyph overlay, boolean repeat) {
		this(ArrayUtils.filledUnderlineGlyphArray(prefix),
				overlay, repeat);
	}

	public void setValue(int index) {
		// Setting the same index again returns early and does not rebuild the overlay.
		if (currentIndex == index) {
			return;
		}
		// The old overlay is hidden before the field is replaced, so it does not stay on screen.
		sequence.setVisible(false);
		for (int i = 0; i < glyphs.length; i++) {
			if (glyphs[i] instanceof ImageSequenceGlyph) {
				glyphs[i].setValue(index);
			}
		}
		if (overlay != null) {
			overlay.setValue(index);		
		}
		sequence = new ImageOverlay(glyphs[0].duplicate(), 
				glyphs, glyphs[0].getZOrder(), repeat);
		if (index > 0) {
			sequence.setVisible(true);
		}
		currentIndex = index;
	}

	public int getStatus() {
		return currentIndex;
	}

	public void setVisible(boolean visible) {
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i].setVisible(visible);
		}
		if (overlay != null) {
			overlay.setVisible(visible);
		}
	}

	public int getCount() {
		return 3;
	}

	public void setOpacity(int height) {
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i].setOpacity(height);
		}
	}

	protected void paintContent(Graphics2D g) {		// Nothing to paint.
	}

	public int getLeft() {
		return glyphs[0].getLeft();
	}

	public int getTop() {
		return glyphs[0].getTop();
	}

	public void setPosition(int left, int bottom) {
		super.setPosition(left, bottom);
		glyphs[0].setPosition(left, bottom);
		// relativeY is the vertical centre of the first glyph. Each later glyph is centred on it
		// and placed 3 px right of the previous one's right edge; for example, a first glyph at
		// top 100 with height 40 gives 120, so a glyph of height 20 gets top 110.
		int relativeY = glyphs[0].getHeight() / 2
				+ glyphs[0].getTop();
		for (int i = 1; i < glyphs.length; i++) {
			glyphs[i].setPosition(glyphs[i - 1].getLeft()
					+ glyphs[i - 1].getWidth() + 3, relativeY
					- glyphs[i].getHeight() / 2);
		}
		sequence.setVisible(false);
		sequence = new ImageOverlay(glyphs[0].duplicate(), 
				glyphs, glyphs[0].getZOrder(), repeat);
		if (currentIndex > 0) {
			sequence.setVisible(true);
		}
	}

	public void setParent(FocusNavigator parent) {
		super.setParent(parent);
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i].setParent(parent);
		}
		if (overlay != null) {
			overlay.setParent(parent);
		}
		// The overlay built most recently also receives the parent.
		sequence.setParent(parent);
	}

	public int getHeight() {
		return glyphs[0].getHeight();
	}

}
