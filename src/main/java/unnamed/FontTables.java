/*
 * Holds the layout tables for two bitmap fonts covering the ten digits, colon and parentheses, and
 * initFonts builds one BitmapFont from each set over its ImageAtlas strip. Every per-glyph array
 * is indexed by a character's position in the matching charset, so each must keep the same 13
 * entries in the same order as that string.
 */
package unnamed;

/**
 * Static bitmap font layouts used by the renderer.
 */
public class FontTables {

    // Primary font
    public static BitmapFont primaryFont;
    /**
     * Digits sit 14 pixels apart on row 0, with ':' at 140 and the parentheses after it.
     */
    public static int [ ] primaryGlyphX              = new int [ ] { 0, 14, 28, 42, 56, 70, 84, 98, 112, 126, 140, 144, 151 };
    public static int [ ] primaryGlyphY              = new int [ ] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    public static int [ ] primaryWidths              = new int [ ] { 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 4, 7, 8 };
    public static int primaryGlyphHeight            = 22;
    public static int primarySpaceWidth             = 14;
    public static String primaryCharset              = "0123456789:()";
    /**
     * Digits advance 13 against a 14-pixel width, so neighbouring digits overlap by one pixel.
     */
    public static int [ ] primaryAdvances            = new int [ ] { 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 4, 8, 8 };
    /**
     * Empty, so non-space characters always fall through to the advance table.
     */
    public static KerningTable [ ] primaryKerning           = new KerningTable [ ] { };
    public static int primaryLineSpacing            = 22;
    
    // Secondary font
    public static BitmapFont secondaryFont;
    public static int [ ] secondaryGlyphX            = new int [ ] { 0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 299, 316, 337 };
    public static int [ ] secondaryGlyphY            = new int [ ] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    public static int [ ] secondaryWidths            = new int [ ] { 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 17, 21, 20 };
    public static int secondaryGlyphHeight          = 37;
    public static int secondarySpaceWidth           = 20;
    public static String secondaryCharset            = "0123456789:()";
    /**
     * Digits advance 18 against a 30-pixel width, so each digit's region overlaps the next by 12
     * pixels.
     */
    public static int [ ] secondaryAdvances          = new int [ ] { 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 7, 13, 12 };
    public static KerningTable [ ] secondaryKerning         = new KerningTable [ ] { };
    public static int secondaryLineSpacing          = 37;
    
    /**
     * BitmapFont stores these arrays by reference, so later changes to the static tables alter how
     * the fonts draw.
     */
    public void initFonts() {
        primaryFont = new BitmapFont(
            ImageAtlas.timecodeFontstrip17pt,
            primaryGlyphX,
            primaryGlyphY,
            primaryWidths,
            primaryGlyphHeight,
            primarySpaceWidth,
            primaryCharset,
            primaryAdvances,
            primaryKerning,
            primaryLineSpacing
        );
        
        secondaryFont = new BitmapFont(
            ImageAtlas.timecodeFontstrip24pt,
            secondaryGlyphX, 
            secondaryGlyphY, 
            secondaryWidths, 
            secondaryGlyphHeight, 
            secondarySpaceWidth, 
            secondaryCharset, 
            secondaryAdvances, 
            secondaryKerning, 
            secondaryLineSpacing
        );
    }
    
}
