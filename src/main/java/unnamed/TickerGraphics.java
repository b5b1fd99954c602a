/*
 * Loads one composite PNG for the ticker and slices it into named rectangles held in public static
 * fields. initGraphics chooses the SDR or HDR file from highDef and the folder to load from, and
 * keeps the picture in the inherited image field. initControls then cuts every frame from that
 * picture, so it needs initGraphics to have run first. Because the frames are static, each
 * instance that runs initControls replaces all of them for every reader.
 */
package unnamed;

import java.io.File;

public class TickerGraphics extends BaseImageScreen {
    /**
     * Shared by every instance and read without one; null until initControls runs.
     */
    public static ImageFrame topbarLeftImage;
    public static ImageFrame globeGlowImage;
    public static ImageFrame globe00Image;
    public static ImageFrame globe01Image;
    public static ImageFrame globe02Image;
    public static ImageFrame globe03Image;
    public static ImageFrame globe04Image;
    public static ImageFrame globe05Image;
    public static ImageFrame globe06Image;
    public static ImageFrame globe07Image;
    public static ImageFrame globe08Image;
    public static ImageFrame globe09Image;
    public static ImageFrame globe10Image;
    public static ImageFrame globe11Image;
    public static ImageFrame globe12Image;
    public static ImageFrame globe13Image;
    public static ImageFrame globe14Image;
    public static ImageFrame globe15Image;
    public static ImageFrame globe16Image;
    public static ImageFrame globe17Image;
    public static ImageFrame globe18Image;
    public static ImageFrame globe19Image;
    public static ImageFrame globe20Image;
    public static ImageFrame globe21Image;
    public static ImageFrame globe22Image;
    public static ImageFrame globe23Image;
    public static ImageFrame globe24Image;
    public static ImageFrame globe25Image;
    public static ImageFrame globe26Image;
    public static ImageFrame globe27Image;
    public static ImageFrame globe28Image;
    public static ImageFrame globe29Image;
    public static ImageFrame globe30Image;
    public static ImageFrame globe31Image;
    public static ImageFrame globe32Image;
    public static ImageFrame globe33Image;
    public static ImageFrame globe34Image;
    public static ImageFrame globe35Image;
    public static ImageFrame globe36Image;
    public static ImageFrame globe37Image;
    public static ImageFrame globe38Image;
    public static ImageFrame globe39Image;
    public static ImageFrame globe40Image;
    public static ImageFrame globe41Image;
    public static ImageFrame globe42Image;
    public static ImageFrame globe43Image;
    public static ImageFrame globe44Image;
    public static ImageFrame pulldownBgLeftImage;
    public static ImageFrame pulldownFrameLeftImage;
    public static ImageFrame topbarCoverImage;
    public static ImageFrame globe45Image;
    public static ImageFrame globe46Image;
    
    public TickerGraphics(final boolean b) {
        super(b);
    }
    
    @Override
    protected void initGraphics() {
        // The suffix stays empty for SDR. With highDef, the loaded name is
        // TickerImageComposite1_bt2020_HDR_clip1000.png instead of TickerImageComposite1.png.
        String s = "";
        final File file = new File(BaseImageScreen.mainMenuJarDir + File.separator);
        final File file2 = new File(BaseImageScreen.popupJarDir + File.separator);
        if (this.highDef) {
            s = "_bt2020_HDR_clip1000";
            Logger.log(4, "load HDR ticker 20 graphics");
        }
        else {
            Logger.log(4, "load SDR ticker 20 graphics");
        }
        // The main menu folder is used when it exists. Otherwise the popup folder is used, without
        // a check that it exists.
        ImageLoader.setMediaDir(file);
        if (!file.exists()) {
            ImageLoader.setMediaDir(file2);
        }
        this.image = ImageLoader.loadFileImage("TickerImageComposite1" + s + ".png");
    }
    
    @Override
    protected void initControls() {
        // The base class's static graphics field gets a zero-sized frame named empty, overwriting
        // any earlier value.
        BaseImageScreen.graphics = new ImageFrame(this.image, "empty", 0, 0, 0, 0);
        // The four numbers read as left, top, width and height in the composite: the first globe
        // row, at top 57, steps its left edge by 126, which equals each globe's size.
        TickerGraphics.topbarLeftImage = new ImageFrame(this.image, "UniTicker_topbar_left", 0, 0, 723, 57);
        TickerGraphics.globeGlowImage = new ImageFrame(this.image, "UniTicker_globe_glow", 757, 686, 174, 173);
        // Most globes sit on a grid of 126-pixel cells, with columns from 0 to 630 and rows from
        // 57 to 813, but the numbering does not follow grid order. globe05 is at 757,56, while its
        // grid slot 630,57 holds globe06. Globes 13, 20, 27 and 46 sit in a column near 756. Read
        // each position from its own line rather than computing it.
        TickerGraphics.globe00Image = new ImageFrame(this.image, "UniTicker_globe_00", 0, 57, 126, 126);
        TickerGraphics.globe01Image = new ImageFrame(this.image, "UniTicker_globe_01", 126, 57, 126, 126);
        TickerGraphics.globe02Image = new ImageFrame(this.image, "UniTicker_globe_02", 252, 57, 126, 126);
        TickerGraphics.globe03Image = new ImageFrame(this.image, "UniTicker_globe_03", 378, 57, 126, 126);
        TickerGraphics.globe04Image = new ImageFrame(this.image, "UniTicker_globe_04", 504, 57, 126, 126);
        TickerGraphics.globe05Image = new ImageFrame(this.image, "UniTicker_globe_05", 757, 56, 126, 126);
        TickerGraphics.globe06Image = new ImageFrame(this.image, "UniTicker_globe_06", 630, 57, 126, 126);
        TickerGraphics.globe07Image = new ImageFrame(this.image, "UniTicker_globe_07", 0, 183, 126, 126);
        TickerGraphics.globe08Image = new ImageFrame(this.image, "UniTicker_globe_08", 126, 183, 126, 126);
        TickerGraphics.globe09Image = new ImageFrame(this.image, "UniTicker_globe_09", 252, 183, 126, 126);
        TickerGraphics.globe10Image = new ImageFrame(this.image, "UniTicker_globe_10", 378, 183, 126, 126);
        TickerGraphics.globe11Image = new ImageFrame(this.image, "UniTicker_globe_11", 504, 183, 126, 126);
        TickerGraphics.globe12Image = new ImageFrame(this.image, "UniTicker_globe_12", 630, 183, 126, 126);
        TickerGraphics.globe13Image = new ImageFrame(this.image, "UniTicker_globe_13", 756, 308, 126, 126);
        TickerGraphics.globe14Image = new ImageFrame(this.image, "UniTicker_globe_14", 0, 309, 126, 126);
        TickerGraphics.globe15Image = new ImageFrame(this.image, "UniTicker_globe_15", 126, 309, 126, 126);
        TickerGraphics.globe16Image = new ImageFrame(this.image, "UniTicker_globe_16", 252, 309, 126, 126);
        TickerGraphics.globe17Image = new ImageFrame(this.image, "UniTicker_globe_17", 378, 309, 126, 126);
        TickerGraphics.globe18Image = new ImageFrame(this.image, "UniTicker_globe_18", 504, 309, 126, 126);
        TickerGraphics.globe19Image = new ImageFrame(this.image, "UniTicker_globe_19", 630, 309, 126, 126);
        TickerGraphics.globe20Image = new ImageFrame(this.image, "UniTicker_globe_20", 756, 434, 126, 126);
        TickerGraphics.globe21Image = new ImageFrame(this.image, "UniTicker_globe_21", 0, 435, 126, 126);
        TickerGraphics.globe22Image = new ImageFrame(this.image, "UniTicker_globe_22", 126, 435, 126, 126);
        TickerGraphics.globe23Image = new ImageFrame(this.image, "UniTicker_globe_23", 252, 435, 126, 126);
        TickerGraphics.globe24Image = new ImageFrame(this.image, "UniTicker_globe_24", 378, 435, 126, 126);
        TickerGraphics.globe25Image = new ImageFrame(this.image, "UniTicker_globe_25", 504, 435, 126, 126);
        TickerGraphics.globe26Image = new ImageFrame(this.image, "UniTicker_globe_26", 630, 435, 126, 126);
        TickerGraphics.globe27Image = new ImageFrame(this.image, "UniTicker_globe_27", 756, 560, 126, 126);
        TickerGraphics.globe28Image = new ImageFrame(this.image, "UniTicker_globe_28", 0, 561, 126, 126);
        TickerGraphics.globe29Image = new ImageFrame(this.image, "UniTicker_globe_29", 126, 561, 126, 126);
        TickerGraphics.globe30Image = new ImageFrame(this.image, "UniTicker_globe_30", 252, 561, 126, 126);
        TickerGraphics.globe31Image = new ImageFrame(this.image, "UniTicker_globe_31", 378, 561, 126, 126);
        TickerGraphics.globe32Image = new ImageFrame(this.image, "UniTicker_globe_32", 504, 561, 126, 126);
        // globe33 and globe34 break the row pattern: 33 lies in the row at top 687, and 34 sits at
        // top 563 instead of 561.
        TickerGraphics.globe33Image = new ImageFrame(this.image, "UniTicker_globe_33", 504, 687, 126, 126);
        TickerGraphics.globe34Image = new ImageFrame(this.image, "UniTicker_globe_34", 630, 563, 126, 126);
        // In the last rows several tops are off the 126 step, such as 689, 815 and 824. globe35
        // starts the row at 813, while 37 and 36 fill the first two cells of the row at 687 in
        // reverse order.
        TickerGraphics.globe35Image = new ImageFrame(this.image, "UniTicker_globe_35", 0, 813, 126, 126);
        TickerGraphics.globe36Image = new ImageFrame(this.image, "UniTicker_globe_36", 126, 687, 126, 126);
        TickerGraphics.globe37Image = new ImageFrame(this.image, "UniTicker_globe_37", 0, 687, 126, 126);
        TickerGraphics.globe38Image = new ImageFrame(this.image, "UniTicker_globe_38", 252, 687, 126, 126);
        TickerGraphics.globe39Image = new ImageFrame(this.image, "UniTicker_globe_39", 378, 687, 126, 126);
        TickerGraphics.globe40Image = new ImageFrame(this.image, "UniTicker_globe_40", 504, 824, 126, 126);
        TickerGraphics.globe41Image = new ImageFrame(this.image, "UniTicker_globe_41", 630, 689, 126, 126);
        TickerGraphics.globe42Image = new ImageFrame(this.image, "UniTicker_globe_42", 126, 813, 126, 126);
        TickerGraphics.globe43Image = new ImageFrame(this.image, "UniTicker_globe_43", 252, 813, 126, 126);
        TickerGraphics.globe44Image = new ImageFrame(this.image, "UniTicker_globe_44", 378, 815, 126, 126);
        // The pulldown and cover pieces lie right of the globe grid, with left edges from 723 to
        // 916 and heights unlike the globe cells.
        TickerGraphics.pulldownBgLeftImage = new ImageFrame(this.image, "UniTicker_pulldown_BG_Left", 897, 0, 38, 297);
        TickerGraphics.pulldownFrameLeftImage = new ImageFrame(this.image, "UniTicker_pulldown_frame_left", 916, 298, 34, 245);
        TickerGraphics.topbarCoverImage = new ImageFrame(this.image, "UniTicker_Topbar_cover", 723, 0, 58, 56);
        // globe45 and globe46 sit outside the numbered run: 631,815 at the bottom, and 757,182 in
        // the right column between globe05 and globe13.
        TickerGraphics.globe45Image = new ImageFrame(this.image, "UniTicker_globe_45", 631, 815, 126, 126);
        TickerGraphics.globe46Image = new ImageFrame(this.image, "UniTicker_globe_46", 757, 182, 126, 126);
    }
    
    @Override
    protected void initLayout() {
    }
}
