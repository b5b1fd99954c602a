/*
 * Lazily created singleton holding the feature-matte layout, read once from
 * featureMatte.properties on the disc. It covers whether to draw a background image or a
 * fill-color PNG, their file names and sizes, and the rectangle for the movie. The constructor
 * loads the file and then reads each key through readProperty, which turns a missing key into an
 * empty string so the parsers and name checks fall back to defaults. The values are set only in
 * the constructor, and the getters just return them.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class FeatureMatteConfig
{

	// singleton
	private FeatureMatteConfig()
	{
		// properties is already set by its field initializer when this runs, so loadFile fills
		// that object; a missing or unreadable file leaves it empty, and every value below takes
		// its default.
		loadFile();
		
		// Only a value parsing to 1 turns a flag on; any other value leaves it off, and a missing
		// key takes the default 0.
		useImage = ParseUtil.parseInt(readProperty("featureMatte.useImage"),0)==1?true:false;
		useFillColor = ParseUtil.parseInt(readProperty("featureMatte.useFillColor"),0)==1?true:false;
		String bg = readProperty("featureMatte.background");
		background = bg.equalsIgnoreCase("")?"_globals_inFeature_bg.png":bg;
		imageX = ParseUtil.parseInt(readProperty("featureMatte.imageX"),0);
		imageY = ParseUtil.parseInt(readProperty("featureMatte.imageY"),0);
		// Sizes default to a full 1920x1080 frame and positions to 0, so an empty file yields a
		// full-screen image and movie.
		imageWidth = ParseUtil.parseInt(readProperty("featureMatte.imageWidth"),1920);
		imageHeight = ParseUtil.parseInt(readProperty("featureMatte.imageHeight"),1080);
		String fill = readProperty("featureMatte.colorFillPng");
		colorFillPng = fill.equalsIgnoreCase("")?"_fillColor.png":fill;
		fillColorPngWidth = ParseUtil.parseInt(readProperty("featureMatte.fillColorPngWidth"),1920);
		fillColorPngHeight = ParseUtil.parseInt(readProperty("featureMatte.fillColorPngHeight"),1080);
		movieX = ParseUtil.parseInt(readProperty("featureMatte.movieX"),0);
		movieY = ParseUtil.parseInt(readProperty("featureMatte.movieY"),0);
		movieWidth = ParseUtil.parseInt(readProperty("featureMatte.movieWidth"),1920);
		movieHeight = ParseUtil.parseInt(readProperty("featureMatte.movieHeight"),1080);
	}
	
	/** Singleton instance. */
	private static FeatureMatteConfig instance;
	/** This object's singleton instance.
	 * @return The singleton instance of this object.
	 */
	public static FeatureMatteConfig getInstance()
	{
		// The first call constructs the instance and reads the file; later calls return that same
		// object.
		if (instance == null) {
			instance = new FeatureMatteConfig();
		}
		return (instance);
	}
	
	/** Configuration properties. */
	private Properties properties = new Properties();
	
	private boolean useImage;
	private boolean useFillColor;
	private String background;
	private int imageX;
	private int imageY;
	private int imageWidth;
	private int imageHeight;
	private int movieX;
	private int movieY;
	private int movieWidth;
	private int movieHeight;
	private String colorFillPng;
	private int fillColorPngWidth;
	private int fillColorPngHeight;
	
	public boolean isUseImage() { return useImage; }
	public boolean isUseFillColor() { return useFillColor; }
	public String getBackground() { return background; }
	public int getImageX() { return imageX; }
	public int getImageY() { return imageY; }
	public int getImageWidth() { return imageWidth; }
	public int getImageHeight() { return imageHeight; }
	public int getMovieX() { return movieX; }
	public int getMovieY() { return movieY; }
	public int getMovieWidth() { return movieWidth; }
	public int getMovieHeight() { return movieHeight; }
	public String getColorFillPng() { return colorFillPng; }
	public int getFillColorPngWidth() { return fillColorPngWidth; }
	public int getFillColorPngHeight() { return fillColorPngHeight; }
	
	
	private String readProperty(String key)
	{
		ensureLoaded();
		String value = properties.getProperty(key);
		return (value!=null?value:"");
	}
	
	/** Ensures the properties are available.
	 */
	private void ensureLoaded()
	{
		if (properties != null) {
			return;
		}
		properties = new Properties();
		loadFile();
	}

	/** Load the configuration file properties.
	 */
	private void loadFile()
	{
		// Any failure, from a missing file to a parse error, is printed and swallowed, and the
		// stream is closed in finally even when load throws.
		try {
			FileInputStream inputStream = new FileInputStream(configFile);
			try {
				properties.load(inputStream);
			} finally {
				inputStream.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/** Configuration file: featureMatte.properties in the disc's BDMV/JAR/10000 directory. */
	private static final File configFile = new File(System.getProperty("bluray.vfs.root") + File.separator + "BDMV" + File.separator + "JAR" + File.separator + "10000" + File.separator + "featureMatte.properties");
}
