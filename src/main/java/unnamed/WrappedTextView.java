package unnamed;

import java.awt.Graphics2D;

public class WrappedTextView
extends AbstractGlyph implements TextItem {

    private BitmapFont font;
    private String text;
    private boolean wrap;
    private int maxLines;
    private int width;
    private int height;
    private int horizontalAlign;
    private int verticalAlign;
    private int spacingPercent;

    public WrappedTextView(FocusNavigator menuEngine, BitmapFont font, String text, int maxLines, int x, int y, int width, int height, int fogType) {
        this(menuEngine, font, text, maxLines, x, y, width, height, 0, 0, fogType);
    }

    public WrappedTextView(FocusNavigator menuEngine, BitmapFont font, String text, int maxLines, int x, int y, int width, int height, int horizontalAlign, int verticalAlign, int fogType) {
        this(menuEngine, font, text, false, maxLines, x, y, width, height, horizontalAlign, verticalAlign, fogType);
    }

    public WrappedTextView(FocusNavigator menuEngine, BitmapFont font, String text, boolean wrap, int maxLines, int x, int y, int width, int height, int horizontalAlign, int verticalAlign, int fogType) {
        this(menuEngine, font, text, wrap, maxLines, x, y, width, height, horizontalAlign, verticalAlign, 100, 100, fogType);
    }

    public WrappedTextView(FocusNavigator menuEngine, BitmapFont font, String text, boolean wrap, int maxLines, int x, int y, int width, int height, int horizontalAlign, int verticalAlign, int spacingPercent, int scrollSpeed, int fogType) {
        super(menuEngine, scrollSpeed, fogType);
        this.font = font;
        this.text = text;
        this.wrap = wrap;
        this.maxLines = maxLines;
        this.left = x;
        this.top = y;
        this.width = width;
        this.height = height;
        this.right = x + width;
        this.bottom = y + height;
        this.horizontalAlign = horizontalAlign;
        this.verticalAlign = verticalAlign;
        this.spacingPercent = spacingPercent;
        this.text = wrapText();
    }

    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        this.text = text;
        this.text = wrapText();
        repaint();
    }

    public void setPosition(int x, int y) {
        if (left == x && top == y) {
            return;
        }
        this.repaint();
        left = x;
        top = y;
        updateBounds();
        repaint();
    }

    private void updateBounds() {
        right = left + width;
        bottom = top + height;
    }

    protected void paintContent(Graphics2D g) {
        this.drawText(g);
    }

    private void drawText(Graphics2D g) {
        int lastLineBreak = 0;
        int lineHeight = font.getLineSpacing();
        int top = this.computeTop();
        int textLength = this.text.length();
        for (int i = 0; i < textLength; ++i) {
            if (this.text.charAt(i) != '\n') continue;
            this.drawLine(g, this.text.substring(lastLineBreak, i), top);
            lastLineBreak = i + 1;
            top += lineHeight * this.spacingPercent / 100;
        }
        this.drawLine(g, this.text.substring(lastLineBreak), top);
    }

    private void drawLine(Graphics2D g, String line, int lineTop) {
        if (this.font.measureText(line) > this.width) {
            line = this.ellipsize(line);
        }
        if (this.spacingPercent == 100) {
            this.font.drawText(g, line, this.computeLeft(line), lineTop);
        } else {
            this.font.drawTextScaled(g, line, this.computeLeft(line), lineTop, this.spacingPercent);
        }
    }

    private int computeTop() {
        int totalHeight = (this.getLineCount() - 1) * this.font.getLineSpacing() + this.font.getHeight();
        int parentHeight = this.bottom - this.top;
        int drawnHeight = totalHeight * this.spacingPercent / 100;
        if (this.verticalAlign == 0) {
            return this.top;
        }
        if (this.verticalAlign == 1) {
            return this.top + (parentHeight - drawnHeight) / 2;
        }
        return this.top + parentHeight - drawnHeight;
    }

    private int computeLeft(String line) {
        if (this.horizontalAlign == 0) {
            return this.left;
        }
        int drawnWidth = this.font.measureText(line) * this.spacingPercent / 100;
        if (this.horizontalAlign == 1) {
            return this.left + (this.width - drawnWidth) / 2;
        }
        return this.left + this.width - drawnWidth;
    }

    public int getLineCount() {
        int lineCount = 1;
        int textLength = this.text.length();
        for (int i = 0; i < textLength; ++i) {
            if (this.text.charAt(i) != '\n') continue;
            ++lineCount;
        }
        return lineCount;
    }

    public String ellipsize(String line) {
        int runningWidth = 0;
        int maxWidth = this.width - this.font.measureText("...");
        int last = line.length() - 1;
        for (int i = 0; i < last; ++i) {
            runningWidth += this.font.getAdvance(line.charAt(i), line.charAt(i + 1));
            if (runningWidth <= maxWidth) continue;
            return new StringBuffer().append(line.substring(0, i)).append("...").toString();
        }
        return line;
    }

    private String wrapText() {
        if (this.wrap) {
            return this.text;
        }
        StringBuffer sb = new StringBuffer();
        int lastBreak = 0;
        int lastSpace = 0;
        int runningWidth = 0;
        int widthAtLastSpace = 0;
        int maxWidth = this.width;
        int lines = 1;
        int textLength = this.text.length();
        for (int i = 0; i < textLength && lines <= this.maxLines; ++i) {
            char ch = this.text.charAt(i);
            char next = '\u0000';
            if (i < this.text.length() - 1) {
                next = this.text.charAt(i + 1);
            }
            int chWidth = this.font.getAdvance(ch, next);
            int realWidth = this.font.getGlyphWidth(ch);
            int newRunningWidth = runningWidth + realWidth;
            if (ch == '\n') {
                sb.append(this.text.substring(lastBreak, i + 1));
                lastBreak = i + 1;
                newRunningWidth = 0;
                ++lines;
            } else if (ch == ' ') {
                lastSpace = i;
                widthAtLastSpace = newRunningWidth;
            } else if (newRunningWidth > maxWidth && lastSpace > lastBreak) {
                sb.append(this.text.substring(lastBreak, lastSpace));
                sb.append("\n");
                lastBreak = lastSpace + 1;
                newRunningWidth -= widthAtLastSpace;
                ++lines;
            } else if (newRunningWidth > maxWidth) {
                sb.append(this.text.substring(lastBreak, i));
                sb.append("\n");
                newRunningWidth = realWidth;
                lastBreak = i;
                ++lines;
            }
            runningWidth = newRunningWidth - realWidth + chWidth;
        }
        if (lines <= this.maxLines) {
            sb.append(this.text.substring(lastBreak));
        } else if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
            sb.setLength(sb.length() - 1);
        }
        String result = sb.toString();
        return result;
    }

}
