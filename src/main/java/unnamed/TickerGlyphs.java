/*
 * Loads one composite PNG for the ticker pop-in and cuts it into named frames held in static
 * fields: a box, a bar and 47 globe animation frames. initGraphics picks the folder and file and
 * sets image. initControls then slices that image, so it needs initGraphics to have run first.
 * Because the fields are static, each initControls call replaces the frames for every user of this
 * class.
 */
package unnamed;

import java.io.File;

public class TickerGlyphs extends BaseImageScreen
{
	public static ImageFrame tickerBox;
	public static ImageFrame tickerBar;
	public static ImageFrame globeAnim01;
	public static ImageFrame globeAnim02;
	public static ImageFrame globeAnim03;
	public static ImageFrame globeAnim04;
	public static ImageFrame globeAnim05;
	public static ImageFrame globeAnim06;
	public static ImageFrame globeAnim07;
	public static ImageFrame globeAnim08;
	public static ImageFrame globeAnim09;
	public static ImageFrame globeAnim10;
	public static ImageFrame globeAnim11;
	public static ImageFrame globeAnim12;
	public static ImageFrame globeAnim13;
	public static ImageFrame globeAnim14;
	public static ImageFrame globeAnim15;
	public static ImageFrame globeAnim16;
	public static ImageFrame globeAnim17;
	public static ImageFrame globeAnim18;
	public static ImageFrame globeAnim19;
	public static ImageFrame globeAnim20;
	public static ImageFrame globeAnim21;
	public static ImageFrame globeAnim22;
	public static ImageFrame globeAnim23;
	public static ImageFrame globeAnim24;
	public static ImageFrame globeAnim25;
	public static ImageFrame globeAnim26;
	public static ImageFrame globeAnim27;
	public static ImageFrame globeAnim28;
	public static ImageFrame globeAnim29;
	public static ImageFrame globeAnim30;
	public static ImageFrame globeAnim31;
	public static ImageFrame globeAnim32;
	public static ImageFrame globeAnim33;
	public static ImageFrame globeAnim34;
	public static ImageFrame globeAnim35;
	public static ImageFrame globeAnim36;
	public static ImageFrame globeAnim37;
	public static ImageFrame globeAnim38;
	public static ImageFrame globeAnim39;
	public static ImageFrame globeAnim40;
	public static ImageFrame globeAnim41;
	public static ImageFrame globeAnim42;
	public static ImageFrame globeAnim43;
	public static ImageFrame globeAnim44;
	public static ImageFrame globeAnim45;
	public static ImageFrame globeAnim46;
	public static ImageFrame globeAnim47;

	public TickerGlyphs(boolean hDflag)
	{
		super(hDflag);
	}

	protected void initGraphics()
	{
        String s = "";
        // Both candidate folders are built as the jar directory path plus a trailing separator.
        File file = new File((new StringBuffer(String.valueOf(mainMenuJarDir))).append(File.separator).toString());
        File file1 = new File((new StringBuffer(String.valueOf(popupJarDir))).append(File.separator).toString());
        if(highDef)
        {
            s = "_bt2020_HDR_clip1000";
            Logger.log(4, "load HDR ticker popin graphics");
        } else
        {
            Logger.log(4, "load SDR ticker popin graphics");
        }
        ImageLoader.setMediaDir(file);
        // fall back to the popup directory when the main menu directory is missing
        if(!file.exists())
            ImageLoader.setMediaDir(file1);
        // Standard definition loads TickerPopInComposite1.png; high definition loads
        // TickerPopInComposite1_bt2020_HDR_clip1000.png.
        image = ImageLoader.loadFileImage((new StringBuffer("TickerPopInComposite1")).append(s).append(".png").toString());
	}

	protected void initControls()
	{
		// graphics is given a zero-sized region, so it covers no pixels of the sheet.
		graphics = new ImageFrame(image, "empty", 0, 0, 0, 0);
		// Sheet layout: the 511x405 box sits at the top left and the 503x66 bar directly under it
		// at y 405. Every globe frame is 77x77.
		tickerBox = new ImageFrame(image, "Ticker_Box", 0, 0, 511, 405);
		tickerBar = new ImageFrame(image, "Ticker_Bar", 0, 405, 503, 66);
		// Frame 01 sits right of the bar at x 503, y 405. Frames 02 to 07 fill the row under the
		// bar at y 471, stepping 77 from x 0 to 385.
		globeAnim01 = new ImageFrame(image, "UNI_Ticker_Globe_Anim01", 503, 405, 77, 77);
		globeAnim02 = new ImageFrame(image, "UNI_Ticker_Globe_Anim02", 0, 471, 77, 77);
		globeAnim03 = new ImageFrame(image, "UNI_Ticker_Globe_Anim03", 77, 471, 77, 77);
		globeAnim04 = new ImageFrame(image, "UNI_Ticker_Globe_Anim04", 154, 471, 77, 77);
		globeAnim05 = new ImageFrame(image, "UNI_Ticker_Globe_Anim05", 231, 471, 77, 77);
		globeAnim06 = new ImageFrame(image, "UNI_Ticker_Globe_Anim06", 308, 471, 77, 77);
		globeAnim07 = new ImageFrame(image, "UNI_Ticker_Globe_Anim07", 385, 471, 77, 77);
		// Frames 08 to 12 form a column right of the box at x 511, stepping 77 from y 0 to 308, so
		// the sheet is at least 588 pixels wide.
		globeAnim08 = new ImageFrame(image, "UNI_Ticker_Globe_Anim08", 511, 0, 77, 77);
		globeAnim09 = new ImageFrame(image, "UNI_Ticker_Globe_Anim09", 511, 77, 77, 77);
		globeAnim10 = new ImageFrame(image, "UNI_Ticker_Globe_Anim10", 511, 154, 77, 77);
		globeAnim11 = new ImageFrame(image, "UNI_Ticker_Globe_Anim11", 511, 231, 77, 77);
		globeAnim12 = new ImageFrame(image, "UNI_Ticker_Globe_Anim12", 511, 308, 77, 77);
		// Frames 13, 20, 27, 34 and 41 form a column at x 462, just right of the rows, starting at
		// y 482 and stepping 77. Each sits 11 pixels lower than the row it follows, for example
		// 482 against 471 and 559 against 548.
		globeAnim13 = new ImageFrame(image, "UNI_Ticker_Globe_Anim13", 462, 482, 77, 77);
		// Rows of six at x 0 to 385 continue every 77 pixels: 14 to 19 at y 548, 21 to 26 at 625,
		// 28 to 33 at 702, 35 to 40 at 779, and 42 to 47 at 856.
		globeAnim14 = new ImageFrame(image, "UNI_Ticker_Globe_Anim14", 0, 548, 77, 77);
		globeAnim15 = new ImageFrame(image, "UNI_Ticker_Globe_Anim15", 77, 548, 77, 77);
		globeAnim16 = new ImageFrame(image, "UNI_Ticker_Globe_Anim16", 154, 548, 77, 77);
		globeAnim17 = new ImageFrame(image, "UNI_Ticker_Globe_Anim17", 231, 548, 77, 77);
		globeAnim18 = new ImageFrame(image, "UNI_Ticker_Globe_Anim18", 308, 548, 77, 77);
		globeAnim19 = new ImageFrame(image, "UNI_Ticker_Globe_Anim19", 385, 548, 77, 77);
		globeAnim20 = new ImageFrame(image, "UNI_Ticker_Globe_Anim20", 462, 559, 77, 77);
		globeAnim21 = new ImageFrame(image, "UNI_Ticker_Globe_Anim21", 0, 625, 77, 77);
		globeAnim22 = new ImageFrame(image, "UNI_Ticker_Globe_Anim22", 77, 625, 77, 77);
		globeAnim23 = new ImageFrame(image, "UNI_Ticker_Globe_Anim23", 154, 625, 77, 77);
		globeAnim24 = new ImageFrame(image, "UNI_Ticker_Globe_Anim24", 231, 625, 77, 77);
		globeAnim25 = new ImageFrame(image, "UNI_Ticker_Globe_Anim25", 308, 625, 77, 77);
		globeAnim26 = new ImageFrame(image, "UNI_Ticker_Globe_Anim26", 385, 625, 77, 77);
		globeAnim27 = new ImageFrame(image, "UNI_Ticker_Globe_Anim27", 462, 636, 77, 77);
		globeAnim28 = new ImageFrame(image, "UNI_Ticker_Globe_Anim28", 0, 702, 77, 77);
		globeAnim29 = new ImageFrame(image, "UNI_Ticker_Globe_Anim29", 77, 702, 77, 77);
		globeAnim30 = new ImageFrame(image, "UNI_Ticker_Globe_Anim30", 154, 702, 77, 77);
		globeAnim31 = new ImageFrame(image, "UNI_Ticker_Globe_Anim31", 231, 702, 77, 77);
		globeAnim32 = new ImageFrame(image, "UNI_Ticker_Globe_Anim32", 308, 702, 77, 77);
		globeAnim33 = new ImageFrame(image, "UNI_Ticker_Globe_Anim33", 385, 702, 77, 77);
		globeAnim34 = new ImageFrame(image, "UNI_Ticker_Globe_Anim34", 462, 713, 77, 77);
		globeAnim35 = new ImageFrame(image, "UNI_Ticker_Globe_Anim35", 0, 779, 77, 77);
		globeAnim36 = new ImageFrame(image, "UNI_Ticker_Globe_Anim36", 77, 779, 77, 77);
		globeAnim37 = new ImageFrame(image, "UNI_Ticker_Globe_Anim37", 154, 779, 77, 77);
		globeAnim38 = new ImageFrame(image, "UNI_Ticker_Globe_Anim38", 231, 779, 77, 77);
		globeAnim39 = new ImageFrame(image, "UNI_Ticker_Globe_Anim39", 308, 779, 77, 77);
		globeAnim40 = new ImageFrame(image, "UNI_Ticker_Globe_Anim40", 385, 779, 77, 77);
		globeAnim41 = new ImageFrame(image, "UNI_Ticker_Globe_Anim41", 462, 790, 77, 77);
		globeAnim42 = new ImageFrame(image, "UNI_Ticker_Globe_Anim42", 0, 856, 77, 77);
		globeAnim43 = new ImageFrame(image, "UNI_Ticker_Globe_Anim43", 77, 856, 77, 77);
		globeAnim44 = new ImageFrame(image, "UNI_Ticker_Globe_Anim44", 154, 856, 77, 77);
		globeAnim45 = new ImageFrame(image, "UNI_Ticker_Globe_Anim45", 231, 856, 77, 77);
		globeAnim46 = new ImageFrame(image, "UNI_Ticker_Globe_Anim46", 308, 856, 77, 77);
		// This last row reaches down to y 933, the lowest edge of any frame, so the sheet must be
		// at least 933 pixels tall.
		globeAnim47 = new ImageFrame(image, "UNI_Ticker_Globe_Anim47", 385, 856, 77, 77);
	}

	/**
	 * Nothing to lay out; this screen only supplies frames.
	 */
	protected void initLayout()
	{

	}

}
