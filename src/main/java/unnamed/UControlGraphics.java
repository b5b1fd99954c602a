/*
 * Loads the UControl composite image once and cuts named ImageFrames from it into static fields
 * for other code to draw. getInstance builds the single instance, whose constructor loads the
 * image, then creates the frames from it, then calls the empty hook; the flag picks the HDR or SDR
 * file.
 */
package unnamed;

import java.awt.Image;
import java.io.File;

public class UControlGraphics
{
	// the singleton object
	private static UControlGraphics instance;

	// holds the background image for UControl
	private Image image;

	// false if standard dynamic range resources shall be used, true for HDR
	private final boolean highDynamicRange;


	/**
	 * Set by createSprites; because the constructor is private and getInstance builds only one
	 * instance, they are written once.
	 */
	public static ImageFrame emptySprite;
	public static ImageFrame iconGlowSprite;
	public static ImageFrame inMovieControlSprite;
	public static ImageFrame iconBotSprite;
	public static ImageFrame brPtControlSprite;
	public static ImageFrame iconBotBkgSprite;
	public static ImageFrame enControlSprite;
	public static ImageFrame iconTopSprite;
	public static ImageFrame iconTopBkgSprite;
	public static ImageFrame controlTmSprite;


	// the JAR directory for UControl files
	private static final String uControlPath =
		new StringBuffer()
		.append( System.getProperty ("bluray.vfs.root"))
		.append(File.separator)
		.append("BDMV")
		.append(File.separator)
		.append("JAR").append(File.separator)
		.append("00001")
		.toString();

	/**
	 * loadImage must run before createSprites, since every frame is cut from this.image.
	 */
	private UControlGraphics (boolean highDynamicRange)
	{
		this.highDynamicRange = highDynamicRange;
		this.loadImage();
		this.createSprites();
		this.initHook();
	}

	/**
	 * The flag counts only on the first call; later calls return that instance whatever they pass.
	 */
	public static UControlGraphics getInstance (boolean highDynamicRange)
	{
		if (instance == null)
			instance = new UControlGraphics (highDynamicRange);
		return instance;
	}


	/**
	 * Waits through ImageLoader for the composite image.
	 */
	public void release () throws InterruptedException
	{
		ImageLoader. awaitImage (this.image);
	}


	public void prepare ()
	{
		ImageLoader. flush (this.image);
	}


	// loads the UControl background image
	private void loadImage ()
	{
		// The suffix goes between the base name and the extension: HDR loads
		// UControlComposite1_bt2020_HDR_clip1000.png, SDR loads UControlComposite1.png.
		String hdrSuffix = "";
		File loadFrom = new File (new StringBuffer(). append (uControlPath).append (File.separator).toString());

		if (this. highDynamicRange)
		{
			hdrSuffix = "_bt2020_HDR_clip1000";
			Logger.log(4, "load HDR ucontrol graphics");
		}
		else
		{
			Logger.log(4, "load SDR ucontrol graphics");
		}

		// The media directory is set before the file is loaded by its bare name.
		ImageLoader.setMediaDir(loadFrom);

		this. image = ImageLoader.loadFileImage(
			new StringBuffer(). append ("UControlComposite1"). append (hdrSuffix). append (".png").toString()
		);
	}


	// creates the ImageFrames using the loaded UControl background image
	private void createSprites()
	{
		UControlGraphics. emptySprite       = new ImageFrame (this.image, "empty",                               0,     0,   0,  0);
		UControlGraphics. iconGlowSprite    = new ImageFrame (this.image, "uc_inmovie_iconGlow",                 0,     0,  96, 94);
		UControlGraphics. inMovieControlSprite = new ImageFrame (this.image, "nl_uc_inmovie_control",            0,   102, 199, 22);
		UControlGraphics. iconBotSprite     = new ImageFrame (this.image, "uc_inmovie_iconBot",                 96,     0,  70, 52);
		UControlGraphics. brPtControlSprite = new ImageFrame (this.image, "brPT_uc_inmovie_control",             0,   124, 161, 21);
		UControlGraphics. iconBotBkgSprite  = new ImageFrame (this.image, "uc_inmovie_iconBotBkg",              96,    52,  66, 50);
		UControlGraphics. enControlSprite   = new ImageFrame (this.image, "en_uc_inmovie_control",               0,   145, 142, 22);
		UControlGraphics. iconTopSprite     = new ImageFrame (this.image, "uc_inmovie_iconTop",                  0,   167,  70, 28);
		UControlGraphics. iconTopBkgSprite  = new ImageFrame (this.image, "uc_inmovie_iconTopBkg",              70,   167,  66, 24);
		UControlGraphics. controlTmSprite   = new ImageFrame (this.image, "uc_inmovie_control_tm",              166,     0,  15,  9);

	}


	/**
	 * Called last by the constructor, after the frames exist; it does nothing here.
	 */
	private void initHook()
	{
	}

}
