/*
 * Lazily created singleton that loads one composite image of pop-up OK buttons from the disc's
 * JAR/00001 directory. It slices that image into static ImageFrame fields: one normal and one
 * selected frame per language prefix, plus a zero-sized empty frame. The constructor picks the SDR
 * or HDR file and then builds the frames from that image, so the static fields stay null until
 * getInstance first runs. awaitLoad and flushImage pass the same image to ImageLoader to wait for
 * it or flush it.
 */
package unnamed;

import java.awt.Image;
import java.io.File;

public class UControlImages {
	/**
	 * These fields are shared by every user and are assigned each time createSprites runs, which
	 * with the singleton happens once.
	 */
	public static ImageFrame popUpEmpty;
	public static ImageFrame popUpOkEstNormal;
	public static ImageFrame popUpOkEstSelected;
	public static ImageFrame popUpOkPolNormal;
	public static ImageFrame popUpOkPolSelected;
	public static ImageFrame popUpOkEsLSNormal;
	public static ImageFrame popUpOkEsLSSelected;
	public static ImageFrame popUpOkCatNormal;
	public static ImageFrame popUpOkCatSelected;
	public static ImageFrame popUpOkUkrNormal;
	public static ImageFrame popUpOkUkrSelected;
	public static ImageFrame popUpOkTuNormal;
	public static ImageFrame popUpOkTuSelected;
	public static ImageFrame popUpOkArNormal;
	public static ImageFrame popUpOkArSelected;
	public static ImageFrame popUpOkSlvNormal;
	public static ImageFrame popUpOkSlvSelected;
	public static ImageFrame popUpOkHewNormal;
	public static ImageFrame popUpOkHewSelected;
	public static ImageFrame popUpOkSvNormal;
	public static ImageFrame popUpOkSvSelected;
	public static ImageFrame popUpOkLitNormal;
	public static ImageFrame popUpOkLitSelected;
	public static ImageFrame popUpOkLatNormal;
	public static ImageFrame popUpOkLatSelected;
	public static ImageFrame popUpOkThNormal;
	public static ImageFrame popUpOkThSelected;
	public static ImageFrame popUpOkEnNormal;
	public static ImageFrame popUpOkEnSelected;
	public static ImageFrame popUpOkHinNormal;
	public static ImageFrame popUpOkHinSelected;
	public static ImageFrame popUpOkKoNormal;
	public static ImageFrame popUpOkKoSelected;
	public static ImageFrame popUpOkCantNormal;
	public static ImageFrame popUpOkCantSelected;
	public static ImageFrame popUpOkEsESNormal;
	public static ImageFrame popUpOkEsESSelected;

	private static UControlImages instance;
	/**
	 * Images are read from BDMV/JAR/00001 under the root given by the bluray.vfs.root system
	 * property.
	 */
	private static final String basePath = System.getProperty("bluray.vfs.root") + File.separator + "BDMV" + File.separator + "JAR" + File.separator + "00001";

	private Image image;
	private final boolean hdr;


	private UControlImages(boolean enabled)
	{
		hdr = enabled;
		// loadImage must precede createSprites, because each frame is cut from image and would
		// otherwise hold null.
		loadImage();
		createSprites();
		setup();
	}

	/**
	 * The enabled flag matters only on the first call. Later calls return the existing instance
	 * whatever they pass, so the SDR or HDR choice is fixed for the run.
	 */
	public static UControlImages getInstance(boolean enabled)
	{
		if (instance == null) {
			instance = new UControlImages(enabled);
		}
		return (instance);
	}

	public void awaitLoad() throws InterruptedException
	{
		ImageLoader.awaitImage(image);
	}

	public void flushImage()
	{
		ImageLoader.flush(image);
	}


	private void loadImage()
	{
		String hdrSuf = "";
		File imageDir = new File(basePath + File.separator);
		if (hdr) {
			// The HDR variant differs only by this suffix, giving
			// FourKWarningsComposite1_bt2020_HDR_clip1000.png, and both files must share one
			// layout because the frame rectangles below do not change.
			hdrSuf = "_bt2020_HDR_clip1000";
			Logger.log(4, "load HDR ucontrol graphics");
		} else {
			Logger.log(4, "load SDR ucontrol graphics");
		}
		ImageLoader.setMediaDir(imageDir);
		image = ImageLoader.loadFileImage("FourKWarningsComposite1" + hdrSuf + ".png");
	}

	private void createSprites()
	{
		popUpEmpty = new ImageFrame(image, "empty", 0, 0, 0, 0);
		// The four numbers place each frame in the composite, packed side by side: the Est normal
		// frame at 0,0 is 213 wide, so its selected frame starts at x 213 and the Pol normal frame
		// at 426.
		popUpOkEstNormal = new ImageFrame(image, "est_popUp_ok_BT709_SDR_nor", 0, 0, 213, 42);
		popUpOkEstSelected = new ImageFrame(image, "est_popUp_ok_BT709_SDR_sel", 213, 0, 213, 42);
		popUpOkPolNormal = new ImageFrame(image, "pol_popUp_ok_BT709_SDR_nor", 426, 0, 212, 39);
		popUpOkPolSelected = new ImageFrame(image, "pol_popUp_ok_BT709_SDR_sel", 638, 0, 212, 39);
		popUpOkEsLSNormal = new ImageFrame(image, "esLS_popUp_ok_BT709_SDR_nor", 850, 0, 187, 42);
		// Frames are packed by space, not by language, so a selected frame need not sit next to
		// its normal one; the esLS selected frame starts at 426,39, just under the Pol frames,
		// which are 39 tall.
		popUpOkEsLSSelected = new ImageFrame(image, "esLS_popUp_ok_BT709_SDR_sel", 426, 39, 187, 42);
		popUpOkCatNormal = new ImageFrame(image, "cat_popUp_ok_BT709_SDR_nor", 613, 39, 180, 39);
		popUpOkCatSelected = new ImageFrame(image, "cat_popUp_ok_BT709_SDR_sel", 0, 42, 180, 39);
		popUpOkUkrNormal = new ImageFrame(image, "ukr_popUp_ok_BT709_SDR_nor", 180, 42, 162, 43);
		popUpOkUkrSelected = new ImageFrame(image, "ukr_popUp_ok_BT709_SDR_sel", 0, 81, 162, 43);
		popUpOkTuNormal = new ImageFrame(image, "tu_popUp_ok_BT709_SDR_nor", 1037, 0, 176, 39);
		popUpOkTuSelected = new ImageFrame(image, "tu_popUp_ok_BT709_SDR_sel", 1213, 0, 176, 39);
		popUpOkArNormal = new ImageFrame(image, "ar_popUp_ok_BT709_SDR_nor", 1158, 117, 149, 46);
		popUpOkArSelected = new ImageFrame(image, "ar_popUp_ok_BT709_SDR_sel", 1037, 39, 149, 46);
		popUpOkSlvNormal = new ImageFrame(image, "slv_popUp_ok_BT709_SDR_nor", 1186, 39, 167, 39);
		popUpOkSlvSelected = new ImageFrame(image, "slv_popUp_ok_BT709_SDR_sel", 793, 42, 167, 39);
		popUpOkHewNormal = new ImageFrame(image, "hew_popUp_ok_BT709_SDR_nor", 613, 78, 149, 41);
		popUpOkHewSelected = new ImageFrame(image, "hew_popUp_ok_BT709_SDR_sel", 342, 81, 149, 41);
		popUpOkSvNormal = new ImageFrame(image, "sv_popUp_ok_BT709_SDR_nor", 162, 85, 139, 42);
		popUpOkSvSelected = new ImageFrame(image, "sv_popUp_ok_BT709_SDR_sel", 0, 124, 139, 42);
		popUpOkLitNormal = new ImageFrame(image, "lit_popUp_ok_BT709_SDR_nor", 762, 81, 148, 39);
		popUpOkLitSelected = new ImageFrame(image, "lit_popUp_ok_BT709_SDR_sel", 435, 122, 148, 39);
		popUpOkLatNormal = new ImageFrame(image, "lat_popUp_ok_BT709_SDR_nor", 301, 122, 134, 39);
		popUpOkLatSelected = new ImageFrame(image, "lat_popUp_ok_BT709_SDR_sel", 139, 127, 134, 39);
		popUpOkThNormal = new ImageFrame(image, "th_popUp_ok_BT709_SDR_nor", 1307, 120, 129, 40);
		popUpOkThSelected = new ImageFrame(image, "th_popUp_ok_BT709_SDR_sel", 1029, 124, 129, 40);
		popUpOkEnNormal = new ImageFrame(image, "en_popUp_ok_BT709_SDR_nor", 491, 81, 121, 39);
		popUpOkEnSelected = new ImageFrame(image, "en_popUp_ok_BT709_SDR_sel", 910, 81, 121, 39);
		popUpOkHinNormal = new ImageFrame(image, "hin_popUp_ok_BT709_SDR_nor", 583, 120, 121, 39);
		popUpOkHinSelected = new ImageFrame(image, "hin_popUp_ok_BT709_SDR_sel", 704, 120, 121, 39);
		popUpOkKoNormal = new ImageFrame(image, "ko_popUp_ok_BT709_SDR_nor", 1307, 78, 101, 42);
		popUpOkKoSelected = new ImageFrame(image, "ko_popUp_ok_BT709_SDR_sel", 928, 120, 101, 42);
		popUpOkCantNormal = new ImageFrame(image, "cant_popUp_ok_BT709_SDR_nor", 825, 120, 103, 41);
		popUpOkCantSelected = new ImageFrame(image, "cant_popUp_ok_BT709_SDR_sel", 1389, 0, 103, 41);
		popUpOkEsESNormal = new ImageFrame(image, "esES_popUp_ok_BT709_SDR_nor", 1186, 78, 105, 39);
		popUpOkEsESSelected = new ImageFrame(image, "esES_popUp_ok_BT709_SDR_sel", 1031, 85, 105, 39);

	}

	private void setup()
	{}
}
