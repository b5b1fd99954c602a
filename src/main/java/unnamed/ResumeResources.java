/*
 * Loads one composite PNG for the Resume popup from the disc's JAR directory and cuts it into
 * named ImageFrame regions kept in static fields: popup backgrounds plus button images in two
 * states at 1080, 720 and 480 sizes. The settings' slide-menu flag chooses both the composite file
 * and which of two hard-coded layouts is cut, and standalone mode chooses a variant file name.
 * awaitBackground and prepareBackground pass that same composite to ImageLoader after
 * construction.
 */
package unnamed;

import java.awt.Image;
import java.io.File;

/**
 * Holds and creates image regions for the Resume popup.
 */
public class ResumeResources {

	/**
	 * Read during construction for the slide-menu and standalone flags that choose the composite
	 * and its layout.
	 */
	protected UniversalMenuXlet settings;
	
	/**
	 * The single loaded composite; every region created below is built on it.
	 */
	private Image background;
	
	// images
	public static ImageFrame emptyRegion;
	
	/**
	 * Static, so these hold whichever layout the most recently constructed instance cut; the
	 * episode fields are set only outside slide-menu mode and otherwise keep earlier values or
	 * stay null.
	 */
	public static ImageFrame wideBackground, wideBackground720, playEpisodeNor1080, playEpisodeSel1080, resEpisodeNor1080, resEpisodeSel1080;
	public static ImageFrame wideBackground480, playMovieNor, playMovieSel, resMovieNor, resMovieSel;
	public static ImageFrame playEpisode720Nor, playEpisode720Sel, resEpisode720Nor, resEpisode720Sel, menuNor, menuSel, nextNor, nextSel;
	public static ImageFrame playMovie720Nor, playMovie720Sel, resMovie720Nor, resMovie720Sel, menu720Nor, menu720Sel, next720Nor, next720Sel;
	
	public static ImageFrame playEpisode480Nor, playEpisode480Sel, resEpisode480Nor, resEpisode480Sel;
	public static ImageFrame playMovie480Nor, playMovie480Sel, resMovie480Nor, resMovie480Sel, menu480Nor, menu480Sel, next480Nor, next480Sel;
	
	private static final File resumeDiscDir;
	
	static {
		// Evaluated once at class load: the bluray.vfs.root system property followed by BDMV, JAR
		// and 00001, joined with the platform separator; an unset property gives a path starting
		// with "null".
		resumeDiscDir = new File(System.getProperty("bluray.vfs.root") + File.separator + "BDMV" + File.separator + "JAR" + File.separator + "00001");
	}
	
	/**
	 * Steps run in this order because createRegions wraps the image that loadBackgrounds assigns.
	 */
	public ResumeResources(UniversalMenuXlet settings) {
		this.settings = settings;
		loadBackgrounds();
		createRegions();
		initPlaceholder();
	}
	
	public void awaitBackground() throws InterruptedException {
		ImageLoader.awaitImage( background );
	}
	
	public void prepareBackground() {
		ImageLoader.flush( background );
	}
	
	private void loadBackgrounds() {
		// Set before loading; loadFileImage is then given only a file name, not a path.
		ImageLoader.setMediaDir( resumeDiscDir );
		
		String img;
		// Must agree with the flag createRegions tests, since each composite has its own region
		// layout.
		if (settings.isSlideMenuActive())
			img = "ResumeDiscNewerComposite1";
		else
			img = "ResumeDiscComposite1";
			
		// Standalone mode inserts a suffix before the extension, so ResumeDiscNewerComposite1
		// becomes ResumeDiscNewerComposite1_bt2020_HDR_clip1000.png, and otherwise the name is
		// just ResumeDiscNewerComposite1.png.
		background = ImageLoader.loadFileImage(img + (settings.isStandaloneMode() ? "_bt2020_HDR_clip1000" : "") +".png");
	}
	
	private void createRegions() {
		// These numbers belong to the slide-menu composite, which has movie, menu and next buttons
		// but no episode buttons.
		if (settings.isSlideMenuActive()) {
			
			// All four numbers are zero in both layouts.
			emptyRegion           = new ImageFrame( background, "empty",        0,    0,    0,   0);
			
			// The wide background's last two numbers, 826 by 64, shrink to 550 by 43 for 720,
			// about two thirds of each.
			wideBackground        = new ImageFrame( background, "resume_popUp_wide_bg",        0,    0,   826,  64);
			wideBackground720     = new ImageFrame( background, "resume_popUp_wide_bg_720",   826,    0,   550,  43);
			wideBackground480     = new ImageFrame( background, "resume_popUp_wide_bg_480",  1376,    0,   310,  28);
			
			// A button's two states share their last two numbers, 210 and 32 here, so switching
			// states keeps the same footprint.
			playMovieNor          = new ImageFrame( background, "en_resume_playMovie_nor",   1686,    0,   210,  32);
			playMovieSel          = new ImageFrame( background, "en_resume_playMovie_sel",   1376,   28,   210,  32);
			resMovieNor           = new ImageFrame( background, "en_resume_resMovie_nor",    1586,   32,   210,  32);
			resMovieSel           = new ImageFrame( background, "en_resume_resMovie_sel",     826,   43,   210,  32);
			
			playMovie720Nor       = new ImageFrame( background, "en_resume_playMovie_720_nor",  1036,  43,   139,  21);
			playMovie720Sel       = new ImageFrame( background, "en_resume_playMovie_720_sel",  1175,  43,   139,  21);
			resMovie720Nor        = new ImageFrame( background, "en_resume_resMovie_720_nor",   1314,  60,   139,  21);
			resMovie720Sel        = new ImageFrame( background, "en_resume_resMovie_720_sel",   1036,  64,   139,  21);
			
			menuNor               = new ImageFrame( background, "en_resume_menu_nor",           1796,  32,    77,  32);
			menuSel               = new ImageFrame( background, "en_resume_menu_sel",           1453,  60,    77,  32);
			nextNor               = new ImageFrame( background, "en_resume_next_nor",           1175,  64,    72,  32);
			nextSel               = new ImageFrame( background, "en_resume_next_sel",           1247,  81,    72,  32);
			
			playMovie480Nor       = new ImageFrame( background, "en_resume_playMovie_480_nor",  1319,  81,    80,  15);
			playMovie480Sel       = new ImageFrame( background, "en_resume_playMovie_480_sel",  1530,  64,    80,  15);
			resMovie480Nor        = new ImageFrame( background, "en_resume_resMovie_480_nor",   1610,  64,    80,  15);
			resMovie480Sel        = new ImageFrame( background, "en_resume_resMovie_480_sel",   1690,  64,    80,  15);
			
			menu720Nor            = new ImageFrame( background, "en_resume_menu_720_nor",       1399,  81,    52,  21);
			menu720Sel            = new ImageFrame( background, "en_resume_menu_720_sel",       1319,  96,    52,  21);
			
			next720Nor            = new ImageFrame( background, "en_resume_next_720_nor",       1770,  64,    48,  21);
			next720Sel            = new ImageFrame( background, "en_resume_next_720_sel",       1818,  64,    48,  21);
			
			// The 480 menu and next pairs sit side by side: each second region starts where the
			// first ends, 1314 + 30 = 1344 and 1247 + 27 = 1274.
			menu480Nor            = new ImageFrame( background, "en_resume_menu_480_nor",       1314,  43,    30,  15);
			menu480Sel            = new ImageFrame( background, "en_resume_menu_480_sel",       1344,  43,    30,  15);
			next480Nor            = new ImageFrame( background, "en_resume_next_480_nor",       1247,  64,    27,  15);
			next480Sel            = new ImageFrame( background, "en_resume_next_480_sel",       1274,  64,    27,  15);
			
		} else {
			
			emptyRegion           = new ImageFrame( background, "empty",        0,    0,   0,   0);
			
			// Non-slide layout: adds episode buttons at all three sizes and puts the 480
			// background at 0, 64 instead of beside the 720 one.
			wideBackground        = new ImageFrame( background, "resume_popUp_wide_bg_1080", 0,    0,   826,  64);
			wideBackground720     = new ImageFrame( background, "resume_popUp_wide_bg_720",  826,  0,   550,  43);
			
			// This pair is stacked: the second region starts 39 lower, right under the first one's
			// height of 39; the movie pair at 1660 follows the same pattern.
			playEpisodeNor1080    = new ImageFrame( background, "en_resume_playEpisode_1080_nor", 1376,  0,   284,  39);
			playEpisodeSel1080    = new ImageFrame( background, "en_resume_playEpisode_1080_sel", 1376, 39,   284,  39);
			resEpisodeNor1080     = new ImageFrame( background, "en_resume_resEpisode_1080_nor",  826, 43,   284,  39);
			resEpisodeSel1080     = new ImageFrame( background, "en_resume_resEpisode_1080_sel", 1110, 78,   284,  39);
			
			playMovieNor          = new ImageFrame( background, "en_resume_playMovie_1080_nor", 1660,  0,   239,  39);
			playMovieSel          = new ImageFrame( background, "en_resume_playMovie_1080_sel", 1660, 39,   239,  39);
			resMovieNor           = new ImageFrame( background, "en_resume_resMovie_1080_nor",  1394, 78,   239,  39);
			resMovieSel           = new ImageFrame( background, "en_resume_resMovie_1080_sel",  1633, 78,   239 , 39);
			
			wideBackground480     = new ImageFrame( background, "resume_popUp_wide_bg_480",     0,  64,   310,  28);
			
			// The 720 sizes are two thirds of the 1080 ones, rounded down: 284 by 39 becomes 189
			// by 26.
			playEpisode720Nor     = new ImageFrame( background, "en_resume_playEpisode_720_nor", 1110,  43,   189,  26);
			playEpisode720Sel     = new ImageFrame( background, "en_resume_playEpisode_720_sel",  310,  64,   189,  26);
			resEpisode720Nor      = new ImageFrame( background, "en_resume_resEpisode_720_nor",   499,  64,   189,  26);
			resEpisode720Sel      = new ImageFrame( background, "en_resume_resEpisode_720_sel",   688,  82,   189,  26);
			
			menuNor               = new ImageFrame( background, "en_resume_menu_1080_nor",        877,  82,   121,  39);
			menuSel               = new ImageFrame( background, "en_resume_menu_1080_sel",        310,  90,   121,  39);
			nextNor               = new ImageFrame( background, "en_resume_next_1080_nor",        431,  90,   121,  39);
			nextSel               = new ImageFrame( background, "en_resume_next_1080_sel",        552,  90,   121,  39);
			
			playMovie720Nor       = new ImageFrame( background, "en_resume_playMovie_720_nor",    673, 108,   160,  26);
			playMovie720Sel       = new ImageFrame( background, "en_resume_playMovie_720_sel",      0,  92,   160,  26);
			resMovie720Nor        = new ImageFrame( background, "en_resume_resMovie_720_nor",       0, 118,   160,  26);
			resMovie720Sel        = new ImageFrame( background, "en_resume_resMovie_720_sel",     160, 129,   160,  26);
			
			menu720Nor            = new ImageFrame( background, "en_resume_menu_720_nor",         160,  92,    81,  27);
			menu720Sel            = new ImageFrame( background, "en_resume_menu_720_sel",         998,  82,    81,  27);
			next720Nor            = new ImageFrame( background, "en_resume_next_720_nor",         998, 109,    81,  27);
			next720Sel            = new ImageFrame( background, "en_resume_next_720_sel",           0, 144,    81,  27);
			
			playEpisode480Nor     = new ImageFrame( background, "en_resume_playEpisode_480_nor",  688,  64,   107,  17);
			playEpisode480Sel     = new ImageFrame( background, "en_resume_playEpisode_480_sel",  833, 121,   107,  17);
			
			resEpisode480Nor      = new ImageFrame( background, "en_resume_resEpisode_480_nor",   320, 129,   107,  17);
			resEpisode480Sel      = new ImageFrame( background, "en_resume_resEpisode_480_sel",   427, 129,   107,  17);
			
			playMovie480Nor       = new ImageFrame( background, "en_resume_playMovie_480_nor",    534, 129,    89,  17);
			playMovie480Sel       = new ImageFrame( background, "en_resume_playMovie_480_sel",    623, 134,    89,  17);
			
			resMovie480Nor        = new ImageFrame( background, "en_resume_resMovie_480_nor",     712, 134,    89,  17);
			resMovie480Sel        = new ImageFrame( background, "en_resume_resMovie_480_sel",     320, 146,    89,  17);
			
			// The 480 menu and next pairs are stacked 17 apart, the second region of each directly
			// under the first.
			menu480Nor            = new ImageFrame( background, "en_resume_menu_480_nor",         241,  92,    45,  17);
			menu480Sel            = new ImageFrame( background, "en_resume_menu_480_sel",         241, 109,    45,  17);
			
			next480Nor            = new ImageFrame( background, "en_resume_next_480_nor",        1299,  43,    44,  17);
			next480Sel            = new ImageFrame( background, "en_resume_next_480_sel",        1299,  60,    44,  17);
		}
	}
	
	private void initPlaceholder() {
		
	}
	
}
