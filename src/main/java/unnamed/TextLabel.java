/*
 * Draws one line of text in a single AWT font and color at a left/top position. Each time the text
 * or the position changes, updateBounds recomputes the baseline from the font ascent, and right
 * and bottom from the string width and the line height.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class TextLabel
extends AbstractGlyph implements TextItem {

    private Font font;
    private Color color;
    private String text;
    private int baseline;

    public TextLabel(FocusNavigator menuEngine, Font font, Color color, String text, int x, int y, int fogType) {
        // Uses a default scrollSpeed of 100.
        this(menuEngine, font, color, text, x, y, 100, fogType);
    }

    public TextLabel(FocusNavigator menuEngine, Font font, Color color, String text, int x, int y, int scrollSpeed, int fogType) {
        super(menuEngine, scrollSpeed, fogType);
        this.font = font;
        this.color = color;
        this.text = text;
        this.left = x;
        this.top = y;
        updateBounds();
    }

    public void setPosition(int x, int y) {
        // Repaints before and after the move so both the old and the new areas are redrawn.
        repaint();
        left = x;
        top = y;
        updateBounds();
        repaint();
    }

    public void setText(String text) {
        // Unchanged text skips both repaints and the bounds update.
        if (this.text.equals(text)) {
            return;
        }
        repaint();
        this.text = text;
        updateBounds();
        repaint();
    }

    public String getText() {
        return text;
    }

    protected void paintContent(Graphics2D gfx) {
        gfx.setColor(color);
        gfx.setFont(font);
        // The y passed to drawString is the baseline, not the top.
        gfx.drawString(text, left, baseline);
    }

    private void updateBounds() {
        // Example: with top 100 and an ascent of 20, text is drawn at y 120.
        baseline = top + Display.ascent(font);
        right = left + Display.stringWidth2(font, text);
        bottom = top + Display.lineHeight(font);
    }

}
