package unnamed;

/**
 * Sets up the ticker's fonts for the top-bar ticker: the feed text is drawn from the font strip
 * that TickerLayer has just loaded (BaseScreen.defaultFrame). The top bar has no header strip, so
 * both fonts are the text font.
 */
public class DefaultSetup {

    /**
     * The glyphs of a ticker font strip, in this order, one row of equal cells from x 0; a space
     * is drawn as a gap of half a cell. The club stands for the "#blue#" mark of the feed.
     */
    static final String STRIP_CHARSET;

    static {
        StringBuffer charset = new StringBuffer();
        for (char c = '!'; c <= '~'; c++) {
            charset.append(c);
        }
        charset.append('\u2663');
        STRIP_CHARSET = charset.toString();
    }

    public void apply() {
        ScreenTransition.transitionIn = createStripFont(BaseScreen.defaultFrame);
        ScreenTransition.transitionOut = ScreenTransition.transitionIn;
    }

    /**
     * Cell width is the strip's width over the glyph count, and glyphs are as tall as the strip.
     * A 1555 x 36 strip gives 16-pixel cells.
     */
    static BitmapFont createStripFont(ImageFrame strip) {
        int count = STRIP_CHARSET.length();
        int cell = strip.getWidth() / count;
        int[] glyphX = new int[count];
        int[] glyphY = new int[count];
        int[] widths = new int[count];
        for (int i = 0; i < count; i++) {
            glyphX[i] = i * cell;
            glyphY[i] = 0;
            widths[i] = cell;
        }
        return new BitmapFont(strip, glyphX, glyphY, widths, strip.getHeight(), cell / 2,
                STRIP_CHARSET, widths, new KerningTable[0], strip.getHeight());
    }
}
