/*
 * Reads widget settings from a properties file under the disc root and chooses one of two layouts,
 * pop-in or default. Each layout creates its own driver and overlay, a LayeredGlyph layer, and
 * five option slots that share the layer. The constructor must call loadSettings before creating
 * the player, because loadSettings sets popIn and the x and y the player is given. start unloads
 * the driver and releases the overlay, and stop loads the overlay and prepares the driver.
 */
package unnamed;

import java.awt.Color;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * WidgetManager Class for loading the widget settings and creating the
 * layer, options and player that match them
 * 
 *
 */
public class WidgetManager
{

	/**
	 * These statics are shared by all instances and overwritten by each loadSettings, so the last
	 * instance built sets them for all.
	 */
	public static boolean popIn = false;
	public static Color color = Color.black;
	public static boolean hideRightEdge = false;
	public static boolean noSounds = false;
	
	private UniversalMenuXlet context;
	private FrameScheduler host;
	

	public ComponentContainer[] options;
	
	private BaseImageScreen driver;
	private BaseScreen overlay;
	private HandlerGroup player;

	private LayeredGlyph layer;
	
	private int x;
	private int y;

	public WidgetManager(FrameScheduler host, TickerScreen ts, UniversalMenuXlet context)
	{
		this.host = host;

		this.context = context;
		
		this.loadSettings();
		if (!popIn)
		{
			// popIn was just set by loadSettings, so the player type matches the layout built
			// there.
			this.player = new ScrollGeometry(host, ts, x, y);
		}else{
			this.player = new PopInPlayer(host, ts, x, y);
		}
	}

	public void start() throws InterruptedException
	{
		this.driver.unload();
		this.overlay.release();
	}

	public void stop()
	{
		
		if (this.overlay != null)
		{
			this.overlay.load();
		}
		if (this.driver != null)
		{
			this.driver.prepare();
		}
		
	}
	
	/**
	 * load widget settings from file and applies them
	 */
	public void loadSettings() 
	{
		Properties props = new Properties();
		try
		{
			// If the first path fails, the second path is tried. If both fail, the first error is
			// printed and props stays empty, so every setting below takes its default.
			loadFrom(props, BdEnvironment.getVfsRootPath() + "/BDMV/JAR/89001/widget.properties");
		} catch (Exception e)
		{
			try {
			loadFrom(props, BdEnvironment.getVfsRootPath() + "/BDMV/JAR/89011/widget.properties");
			} catch (Exception e1) {
			e.printStackTrace();
			}
		}
		
		
		// Missing x and y default to 1920, but unless useCoords is 1 they are replaced below by
		// fixed positions.
		this.x = ParseUtil.parseInt(props.getProperty("x"), 1920);
		this.y = ParseUtil.parseInt(props.getProperty("y"), 1920);
		// Only the value 1 turns a flag on; any other number leaves it off.
		this.popIn = 1 == ParseUtil.parseInt(props.getProperty("popIn"), 0);
		boolean useCoords = 1 == ParseUtil.parseInt(props.getProperty("useCoords"), 0);
		
		int r = ParseUtil.parseInt(props.getProperty("color1"), 0);
		int g = ParseUtil.parseInt(props.getProperty("color2"), 0);
		int b = ParseUtil.parseInt(props.getProperty("color3"), 0);
		color = new Color(r,g,b);
		
		this.hideRightEdge = 1 == ParseUtil.parseInt(props.getProperty("hideRightEdge"), 0);
		this.noSounds = 1 == ParseUtil.parseInt(props.getProperty("noSounds"), 0);
		
		// Without useCoords, the position depends on mode. Disc-only mode gives (985, 20) whatever
		// popIn is, pop-in gives (110, 608), and otherwise the position is (985, 60).
		if(!useCoords) {
			if(this.context.isDiscOnlyMode()) {
				this.x = 985;
				this.y = 20;
			} else {
				if(WidgetManager.popIn) {
					this.x = 110;
					this.y = 608;
					} else {
					this.x = 985;
					this.y = 60;
				}
			}
	
			
		}
		
		if(WidgetManager.popIn) {
			this.driver = new TickerGlyphs(this.context.isStandaloneMode());			
			this.overlay = new TickerFontLoader(this.context.isStandaloneMode());
			new PopInSetup().apply();

			// The pop-in layer is created at the widget position, so the setPosition call below
			// returns early without moving it.
			this.layer = new LayeredGlyph(this.host, this.x, this.y, 1920, 1080, 141);
			GlobeScreen globe = new GlobeScreen(this.host, this.layer, this.x, this.y);
			PulldownPanel pullDown = new PulldownPanel(this.host, this.layer, this.x, this.y);
			// The first two slots hold the same globe object, so getOption(0) and getOption(1)
			// return one instance.
			this.options = new ComponentContainer[] {
					globe,
					globe,
					new ScrollBarPanel(this.host, this.layer),
					new FeedMenuGroup(this.host, this.layer, this.x, this.y),
					pullDown
			};
			this.layer.setVisible(true);
			this.layer.setPosition(this.x, this.y);

			
		} else {
			this.driver = new TickerGraphics(this.context.isStandaloneMode());
			this.overlay = new TickerLayer(this.context.isStandaloneMode());
			new DefaultSetup().apply();
			
			// The default layer starts at (950, 123) and is then moved to the widget position, and
			// its children are drawn shifted by that move. For example, x 985 and y 60 shifts them
			// by 35 and -63.
			this.layer = new LayeredGlyph(this.host, 950, 123, 1035, 500, 141);

			GlobeMenuLayer globe2 = new GlobeMenuLayer(this.host, this.layer, this.context);
			PulldownScreen pullDown2 = new PulldownScreen(this.host, this.layer);
			this.options = new ComponentContainer[] {
					globe2,
					globe2,
					new ScrollBarPanel2(this.host, this.layer),
					new FeedScreen(this.host, this.layer),
					pullDown2
			};
			this.layer.setVisible(true);
			this.layer.setPosition(this.x, this.y);

		}
		
	}
	
	private static void loadFrom(Properties props, String path) throws Exception
	{
		FileInputStream in = new FileInputStream(path);
		try {
			props.load(in);
		} finally {
			// Errors from close are ignored, so they do not replace the outcome of the load.
			try { in.close(); } catch (Exception ignored) { }
		}
	}
	
	public ComponentContainer getOption(int index)
	{
		return this.options[index];
	}

	public HandlerGroup getPlayer()
	{
		return this.player;
	}
	
	public void refreshOptions()
	{
		// Hands the option slots built by loadSettings to the player.
		player.initHandlers(options);
	}
	
	public void release() {
		player.updateHandlers();
	}
	
	public void setVisible(boolean visible) {
		this.layer.setVisible(visible);
	}

}
