package unnamed;

import java.awt.Image;
import java.io.File;

/**
 * Contains general functions and properties related to image menu screens.
 */
public abstract class BaseImageScreen
{

	/**
	 * Holds the image for this menu.
	 */
	protected Image image;

	/**
	 * Flag given to the constructor.
	 */
	protected final boolean highDef;

	// constants ///////////////////////////////////////////////////////////////////////

	public static ImageFrame graphics;

	/**
	 * Path of the JAR directory 89001.
	 */
	protected static final String mainMenuJarPath =
	    new StringBuffer()
	        .append(System.getProperty("bluray.vfs.root"))
	        .append(File.separator)
	        .append("BDMV")
	        .append(File.separator)
	        .append("JAR").append(File.separator)
	        .append("89001")
	        .toString();

	protected static File mainMenuJarDir = new File(mainMenuJarPath);

	/**
	 * Path of the JAR directory 89011.
	 */
	protected static final String popupJarPath =
	    new StringBuffer()
	        .append(System.getProperty("bluray.vfs.root"))
	        .append(File.separator)
	        .append("BDMV")
	        .append(File.separator)
	        .append("JAR").append(File.separator)
	        .append("89011")
	        .toString();

	protected static File popupJarDir = new File(popupJarPath);

	// constructors ///////////////////////////////////////////////////////////////////////

	/**
	 * Stores the flag, then calls {@link #initGraphics()}, {@link #initControls()} and {@link #initLayout()}.
	 */
	public BaseImageScreen(boolean highDef)
	{
		// The flag is stored before the init hooks run. Subclass fields are not yet initialized
		// while the super constructor runs, so overrides can rely only on this flag.
		this.highDef = highDef;
		this.initGraphics();
		this.initControls();
		this.initLayout();
	}

	// public methods ///////////////////////////////////////////////////////////////////////

	public void unload() throws InterruptedException
	{
		// Blocks until the image has been handed to awaitImage; it may throw if the thread is
		// interrupted.
		ImageLoader. awaitImage(this.image);
	}

	 
	public void prepare ()
	{
		ImageLoader. flush(this.image);
	}

	// protected methods //////////////////////////////////////////////////////////////////////////////

	/**
	 * Loads graphics and creates {@link ImageFrame}s from them.
	 */
	protected abstract void initGraphics();

	protected abstract void initControls();

	protected abstract void initLayout();

}
