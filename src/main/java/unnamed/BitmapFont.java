/*
 * Draws text from one glyph strip image, using parallel arrays indexed by a character's position
 * in charset for each glyph's source x, y, width and advance. drawTextRange moves a pen through
 * the text, copying regions via drawGlyph and stepping by getAdvance, and measureRange reuses
 * those same advances. drawTextScaled renders into an offscreen buffer shared by all instances,
 * then stretches it onto the target.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

// Renders text from a bitmap glyph strip
public class BitmapFont {

	// Offscreen buffer reused across renders
	private static Image buffer;
	private static Graphics2D bufferGraphics;

	private ImageFrame glyphImage;
	private int[] glyphWidths;
	private int spaceWidth;
	private int glyphHeight;
	private int[] glyphX;
	private int[] glyphY;
	private String charset;
	private int[] advances;
	/**
	 * Must not be null; getAdvance reads its length.
	 */
	private KerningTable[] kerning;
	private int lineSpacing;
	private static final KerningTable[] EMPTY_KERNING = new KerningTable[0];
	
	public BitmapFont(ImageFrame glyphImage, int[] glyphX, int[] glyphY, int[] glyphWidth, int glyphHeight, int spaceWidth, String charset, int[] advances, KerningTable[] kerning, int lineSpacing) {
		this.glyphImage = glyphImage;
		this.glyphWidths = glyphWidth;
		this.spaceWidth = spaceWidth;
		this.glyphHeight = glyphHeight;
		this.glyphX = glyphX;
		this.glyphY = glyphY;
		this.charset = charset;
		this.advances = advances;
		this.kerning = kerning;
		this.lineSpacing = lineSpacing;
	}

    public void drawText ( Graphics2D g, String s, int x, int y ) {
    	
    	drawTextRange( g, s, 0, s.length(), x, y );
    	
    }
	
	// Draws text into the offscreen buffer, then copies it scaled by a percentage
	public void drawTextScaled(Graphics2D g, String text, int x, int y, int scale) {
		int xx = measureText(text);
		int yy = getLineSpacing() * (countLines(text) - 1) + glyphHeight;
		
		// The buffer only grows; Math.max(1, ...) keeps both dimensions positive for empty text,
		// as BufferedImage requires.
		if (buffer == null || buffer.getWidth(null) < xx || buffer.getHeight(null) < yy) {
			int bw = Math.max(1, Math.max(xx, buffer == null ? 0 : buffer.getWidth(null)));
			int bh = Math.max(1, Math.max(yy, buffer == null ? 0 : buffer.getHeight(null)));
			if (bufferGraphics != null)
				bufferGraphics.dispose();
			buffer = new BufferedImage(bw, bh, BufferedImage.TYPE_INT_ARGB);
			bufferGraphics = (Graphics2D) buffer.getGraphics();
		}
		
		// Clears the used area so pixels from an earlier, longer string don't show through, then
		// restores normal blending for the glyph draws.
		bufferGraphics.setComposite(AlphaComposite.Clear);
		bufferGraphics.fillRect(0, 0, xx, yy);
		bufferGraphics.setComposite(AlphaComposite.SrcOver);
		
		drawText(bufferGraphics, text, 0, 0);
		
		// Scale is a percentage: 30x22 text at 150 becomes 45x33, truncated by integer division.
		int scaledX = xx * scale / 100;
		int scaledY = yy * scale / 100;
		
		g.drawImage(buffer, x, y, x + scaledX, y + scaledY, 0, 0, xx, yy, null);
	}
	
	public void drawTextRange(Graphics2D g, String text, int start, int end, int x, int y) {
		int xx = x;
		int yy = y;
		for (int i = start; i < end; i++) {
			char c = text.charAt(i);
			
			if (c == '\n') {
				yy += lineSpacing;
				xx = x;
				continue;
			}
			
			// At the string's last character '\0' is passed; when end stops earlier, the range's
			// last glyph is kerned against the character that follows the range.
			char nextChar = (i < text.length() - 1) ? text.charAt(i + 1) : '\0';
			
			drawGlyph(g, c, xx, yy);
			xx += getAdvance(c, nextChar);
		}
	}
	
	/**
	 * A space always uses spaceWidth; otherwise the first kerning table not returning -1 for the
	 * pair wins, then the charset-indexed advance, and 0 for characters outside charset.
	 */
	public int getAdvance(char ch, char nextCh) {
		if (ch == ' ')
			return spaceWidth;
		
		for (int i = 0; i < kerning.length; i++) {
			int f = kerning[i].getKernedAdvance(ch, nextCh);
			if (f != -1)
				return f;
		}
		
		int i = charset.indexOf(ch);
		if (i == -1)
			return 0;
		
		return advances[i];
	}
	
	public int getLineSpacing() {
		return lineSpacing;
	}
	
	public int getHeight() {
		return glyphHeight;
	}
	
	public int measureText(String s) {
		return measureRange(s, 0, s.length());
	}
	
	/**
	 * All but the last character add their pair advance; the last adds its glyph width instead, so
	 * "12:" in the primary font gives 13 + 13 + 4 = 30. An empty range gives 0.
	 */
	public int measureRange(String text, int start, int end) {
		int k = 0;
		for (int i = start; i < end - 1; i++)
			k += getAdvance(text.charAt(i), text.charAt(i + 1));
		
		if (end > start)
			k += getGlyphWidth(text.charAt(end - 1));
		
		return k;
	}
	
	public int getGlyphWidth(char ch) {
		if (ch == ' ')
			return spaceWidth;
		
		int i = charset.indexOf(ch);
		if (i < 0)
			return 0;
		
		return glyphWidths[i];
	}
	
	public void drawGlyph(Graphics g, char ch, int x, int y) {
		if (ch == ' ')
			return;
		
		int i = charset.indexOf(ch);
		if (i < 0)
			return;
		
		int w = glyphWidths[i];
		int x1 = glyphX[i];
		int y1 = glyphY[i];
		
		glyphImage.drawRegion(g, x, y, x + w, y + glyphHeight, x1, y1, x1 + w, y1 + glyphHeight);
	}
	
	/**
	 * One plus the number of newlines, so empty text still counts as one line.
	 */
	private static int countLines(String s) {
		int i = 1;
		for (int k = 0, l = s.length(); k < l; k++) {
			if (s.charAt(k) == '\n') i++;
		}
		return i;
	}
	
}
