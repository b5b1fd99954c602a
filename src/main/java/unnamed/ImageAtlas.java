/*
 * Loads three composite PNG images from the disc's JAR directory and cuts them into named
 * rectangular regions, each published as a public static ImageFrame field for the rest of the
 * program to draw from. The constructor runs three steps in a fixed order: loadImages fills the
 * three instance image fields, defineRegions builds every region frame from those images, and
 * defineAliases copies a few region references into default and current slots. Callers then use
 * awaitImages to block until the composites are loaded, and releaseImages to flush them when done.
 * The region and alias fields are static, so every construction overwrites them for all users.
 */
package unnamed;

import java.awt.Image;
import java.io.File;

/**
 * Only the three composite image fields belong to the instance; every region and alias is static.
 * If a second ImageAtlas is built, the static regions are rebuilt on the new instance's images.
 * The earlier instance's awaitImages and releaseImages still act only on its own three images.
 */
public class ImageAtlas
{

	// image handles for whole atlas images
	private Image compositeImage1;
	/**
	 * Source for the regions from featuredBonus13Thumbnail through chapterIndex06Normal in
	 * defineRegions; these are mostly the 311 by 176 chapter frames plus the larger text strips.
	 */
	private Image compositeImage2;
	/**
	 * Source for the regions from resumePopupWideBackground through backLabel in defineRegions;
	 * these are mostly the small button and index frames.
	 */
	private Image compositeImage3;

	// region accessor variables for individual images
	public static ImageFrame emptyRegion;

	/**
	 * Spans 606 by 1051 from the top-left corner of the first composite, so the regions defined
	 * after it are packed around its right and bottom edges.
	 */
	public static ImageFrame globalsPanel;

	/**
	 * Starts at x 606, which is globalsPanel's x 0 plus its width 606, so the two frames sit side
	 * by side with no gap.
	 */
	public static ImageFrame titleTreatment;

	public static ImageFrame dashboardBackground;

	public static ImageFrame featuredBonusSelector;

	/**
	 * Also becomes defaultFeaturedBonus and the starting currentFeaturedBonus in defineAliases, so
	 * the featured bonus slots start out on this frame.
	 */
	public static ImageFrame featuredBonus01Thumbnail;

	public static ImageFrame featuredBonus04Thumbnail;

	public static ImageFrame featuredBonus05Thumbnail;

	public static ImageFrame featuredBonus06Thumbnail;

	public static ImageFrame featuredBonus07Thumbnail;

	public static ImageFrame featuredBonus08Thumbnail;

	public static ImageFrame featuredBonus09Thumbnail;

	public static ImageFrame featuredBonus10Thumbnail;

	public static ImageFrame featuredBonus11Thumbnail;

	public static ImageFrame featuredBonus12Thumbnail;

	public static ImageFrame chaptersGrayBackground;

	public static ImageFrame chapterHeader;

	public static ImageFrame trailersHeader;

	public static ImageFrame sfCardsContinueActive;

	public static ImageFrame sfCardsContinueNormal;

	public static ImageFrame sfCardsContinueSelected;

	/**
	 * Frames with matching numbers are often packed next to each other with near-equal sizes:
	 * bonus01 is 258 by 43 at y 349 and featuredBonusText01 is 258 by 42 directly below it at y
	 * 392.
	 */
	public static ImageFrame bonus01;

	public static ImageFrame featuredBonusText01;

	public static ImageFrame bonusHeader;

	public static ImageFrame suSectionHeader;

	public static ImageFrame bonus05;

	public static ImageFrame bonus04;

	public static ImageFrame featuredBonusText04;

	public static ImageFrame bonus11a;

	public static ImageFrame resumeMovieNormal;

	public static ImageFrame globalsBarSelected;

	public static ImageFrame timelineFill;

	public static ImageFrame suSdhText;

	public static ImageFrame mainMenuPlayIndicator;

	public static ImageFrame mainMenuPlayNormal;

	/**
	 * The states of one chapter index button can sit in different composites. For index 06, the
	 * indicator is in the first composite, the normal frame in the second and the selected frames
	 * in the third. When a region moves, its composite argument must change along with its
	 * coordinates.
	 */
	public static ImageFrame chapterIndex07Indicator;

	public static ImageFrame bonus07b;

	public static ImageFrame chapterIndex06Indicator;

	public static ImageFrame chapterIndex02Indicator;

	public static ImageFrame trailer01;

	public static ImageFrame subtitlesOff;

	public static ImageFrame resumeCloseNormal;

	public static ImageFrame resumeCloseSelected;

	public static ImageFrame globalsArrowDown;

	public static ImageFrame globalsArrowUp;

	public static ImageFrame globalsIndicatorNormal;

	public static ImageFrame globalsIndicatorSelected;

	public static ImageFrame subtitlesEngSdhB;

	public static ImageFrame timelineMarker;

	public static ImageFrame featuredBonus13Thumbnail;

	/**
	 * The chapter frames are all 311 by 176 and are laid out in a grid inside the second
	 * composite, as traced in defineRegions.
	 */
	public static ImageFrame chapter01;

	public static ImageFrame chapter02;

	public static ImageFrame chapter03;

	public static ImageFrame chapter04;

	public static ImageFrame chapter05;

	public static ImageFrame chapter06;

	public static ImageFrame chapter07;

	public static ImageFrame chapter08;

	public static ImageFrame chapter09;

	public static ImageFrame chapter10;

	public static ImageFrame chapter11;

	public static ImageFrame chapter12;

	public static ImageFrame chapter13;

	public static ImageFrame chapter14;

	public static ImageFrame chapter15;

	public static ImageFrame chapter16;

	public static ImageFrame chapter17;

	public static ImageFrame chapter18;

	public static ImageFrame chapter19;

	public static ImageFrame chapter20;

	public static ImageFrame chapter21;

	public static ImageFrame chapter22;

	public static ImageFrame chapter23;

	public static ImageFrame chapter24;

	public static ImageFrame chapter25;

	public static ImageFrame chapter26;

	public static ImageFrame chapter27;

	public static ImageFrame chapter28;

	/**
	 * Has the same 311 by 176 size as each chapter frame, so it can be placed at the same position
	 * as any of them without scaling.
	 */
	public static ImageFrame chapterSelected;

	public static ImageFrame extrasHeader;

	public static ImageFrame bonus02;

	public static ImageFrame featuredBonusText02;

	public static ImageFrame audioFrench51Dts;

	public static ImageFrame audioSpanish51Dts;

	public static ImageFrame featuredBonusText11;

	public static ImageFrame audioEnglish51DtsHd;

	public static ImageFrame mainMenuReturnIndicator;

	public static ImageFrame mainMenuReturnNormal;

	public static ImageFrame mainMenuReturnSelected;

	public static ImageFrame featuredBonusText12;

	public static ImageFrame timecodeFontstrip24pt;

	public static ImageFrame bonus06;

	public static ImageFrame featuredBonusText07;

	public static ImageFrame featuredBonusText06;

	public static ImageFrame featuredBonusText09;

	public static ImageFrame bonus08;

	public static ImageFrame featuredBonusText08;

	public static ImageFrame mainMenuMainIndicator;

	public static ImageFrame mainMenuMainNormal;

	public static ImageFrame mainMenuChaptersIndicator;

	public static ImageFrame mainMenuChaptersNormal;

	public static ImageFrame bonus03;

	public static ImageFrame suResumeMovie;

	public static ImageFrame bonus09b;

	public static ImageFrame chapterIndex06Normal;

	public static ImageFrame resumePopupWideBackground;

	public static ImageFrame mainMenuMainSelected;

	public static ImageFrame featuredBonusText05;

	public static ImageFrame mainMenuChaptersSelected;

	public static ImageFrame resumeMovieSelected;

	public static ImageFrame featuredBonusText03;

	public static ImageFrame extras02a;

	public static ImageFrame trailer03;

	public static ImageFrame bonus12a;

	public static ImageFrame extras03a;

	public static ImageFrame bonus07a;

	public static ImageFrame extras01a;

	public static ImageFrame bonus09a;

	public static ImageFrame timelineMainNormal;

	public static ImageFrame timelineMainSelected;

	public static ImageFrame mainMenuBonusIndicator;

	public static ImageFrame mainMenuBonusNormal;

	public static ImageFrame mainMenuBonusSelected;

	public static ImageFrame bonus11b;

	public static ImageFrame extras03b;

	public static ImageFrame suSubtitlesHeader;

	public static ImageFrame mainMenuSetupIndicator;

	public static ImageFrame mainMenuSetupNormal;

	public static ImageFrame mainMenuSetupSelected;

	/**
	 * defineAliases also copies this frame into defaultExtras01b, so that copy keeps the frame
	 * built here even if this field is later reassigned.
	 */
	public static ImageFrame extras01b;

	public static ImageFrame subtitlesEngSdhA;

	public static ImageFrame trailer04;

	public static ImageFrame trailer02;

	public static ImageFrame subtitlesFrench;

	public static ImageFrame subtitlesSpanish;

	public static ImageFrame bonus12b;

	public static ImageFrame mainMenuPlaySelected;

	public static ImageFrame timecodeFontstrip17pt;

	public static ImageFrame chapterIndex07Normal;

	public static ImageFrame chapterIndex07Selected;

	public static ImageFrame chapterIndex07SelectedIndicator;

	public static ImageFrame suAudioHeader;

	public static ImageFrame chapterIndex06Selected;

	public static ImageFrame chapterIndex06SelectedIndicator;

	public static ImageFrame chapterIndex05Indicator;

	public static ImageFrame chapterIndex05Normal;

	public static ImageFrame chapterIndex05Selected;

	public static ImageFrame chapterIndex05SelectedIndicator;

	public static ImageFrame chapterIndex04Indicator;

	public static ImageFrame chapterIndex04Normal;

	public static ImageFrame chapterIndex04Selected;

	public static ImageFrame chapterIndex04SelectedIndicator;

	public static ImageFrame chapterIndex03Indicator;

	public static ImageFrame chapterIndex03Normal;

	public static ImageFrame chapterIndex03Selected;

	public static ImageFrame chapterIndex03SelectedIndicator;

	public static ImageFrame resumeMenuNormal;

	public static ImageFrame resumeMenuSelected;

	public static ImageFrame bonus10;

	public static ImageFrame bonus13;

	public static ImageFrame featuredBonusText10;

	public static ImageFrame resumeNextNormal;

	public static ImageFrame resumeNextSelected;

	public static ImageFrame featuredBonusText13;

	public static ImageFrame chapterIndex02Normal;

	public static ImageFrame chapterIndex02Selected;

	public static ImageFrame chapterIndex02SelectedIndicator;

	/**
	 * defineAliases also copies this frame into defaultBonusPlayAll, so that copy keeps the frame
	 * built here even if this field is later reassigned.
	 */
	public static ImageFrame bonusPlayAll;

	public static ImageFrame chapterIndex01Indicator;

	public static ImageFrame chapterIndex01Normal;

	public static ImageFrame chapterIndex01Selected;

	public static ImageFrame chapterIndex01SelectedIndicator;

	public static ImageFrame bonusLabel;

	public static ImageFrame moreLabel;

	public static ImageFrame backLabel;

	// default and current assigned image aliases

	public static ImageFrame defaultFeaturedBonus;

	/**
	 * Starts equal to defaultFeaturedBonus and, being public and static, can be reassigned by
	 * other code. Each new ImageAtlas resets it to the default.
	 */
	public static ImageFrame currentFeaturedBonus;

	/**
	 * Holds the extras01b frame as it was when defineAliases ran, so the original remains
	 * available if extras01b itself is replaced.
	 */
	public static ImageFrame defaultExtras01b;

	public static ImageFrame defaultBonusPlayAll;

	/**
	 * Built once during class initialization from the bluray.vfs.root system property, followed by
	 * BDMV, JAR and 00001 joined with the platform separator. The property must therefore be set
	 * before this class is first touched; changing it later does not change this path.
	 */
	public static final File jarDirectory =
			new File(System.getProperty("bluray.vfs.root") + File.separator + "BDMV" + File.separator + "JAR" + File.separator + "00001");

	/**
	 * The order of the three calls matters. defineRegions reads the composite fields that
	 * loadImages sets, and defineAliases copies static fields that defineRegions assigns. In any
	 * other order, frames would be built on null images or the aliases would copy null.
	 */
	public ImageAtlas()
	{
		loadImages();

		defineRegions();

		defineAliases();

	}

	/**
	 * Waits on each of the three composites of this instance in turn, so it returns only after all
	 * three waits return. An interrupt of the calling thread during any wait ends the method with
	 * InterruptedException, and the remaining images are not awaited.
	 */
	public void awaitImages() throws InterruptedException
	{
		ImageLoader.awaitImage(compositeImage1);
		ImageLoader.awaitImage(compositeImage2);
		ImageLoader.awaitImage(compositeImage3);

	}

	/**
	 * Flushes only this instance's three composite images. The static region and alias fields are
	 * not cleared here, so code that still holds them keeps references to frames built on the
	 * flushed images.
	 */
	public void releaseImages()
	{

		ImageLoader.flush(compositeImage1);
		ImageLoader.flush(compositeImage2);
		ImageLoader.flush(compositeImage3);

	}

	/**
	 * The media directory is set before the three loads because the file names passed in carry no
	 * directory part. All three images therefore come from jarDirectory.
	 */
	private void loadImages()
	{
		// set the current image media directory
		ImageLoader.setMediaDir(jarDirectory);

		// read in composite image files
		compositeImage1 = ImageLoader.loadFileImage("IB_Composite1.png");
		compositeImage2 = ImageLoader.loadFileImage("IB_Composite2.png");
		compositeImage3 = ImageLoader.loadFileImage("IB_Composite3.png");
	}

	/**
	 * Each frame takes a source composite, a name string, and four numbers laid out as x, y, width
	 * and height within that composite. The packing shows this reading: featuredBonusSelector is
	 * 189 high at y 0, and featuredBonus01Thumbnail starts right under it at y 189.
	 */
	private void defineRegions()
	{

		// A zero-width, zero-height frame at the origin of the first composite, which gives code a
		// region that covers no pixels.
		emptyRegion = new ImageFrame(compositeImage1, "empty", 0, 0, 0, 0);

		globalsPanel = new ImageFrame(compositeImage1, "_globals_panel_BT2020_HDR", 0, 0, 606, 1051);

		titleTreatment = new ImageFrame(compositeImage1, "en_titleTreatment_BT2020_HDR", 606, 0, 704, 592);

		dashboardBackground = new ImageFrame(compositeImage1, "dashboard_bg_BT2020_HDR", 606, 592, 1014, 83);

		featuredBonusSelector = new ImageFrame(compositeImage1, "_globals_fb_featuredBonus_sel_BT2020_HDR", 1310, 0, 332, 189);

		// The 328 by 185 thumbnails are stacked in a column. Thumbnail 01 starts at y 189, and
		// thumbnail 04 starts at 189 plus 185, which is 374.
		featuredBonus01Thumbnail = new ImageFrame(compositeImage1, "fb_featuredBonus_01_thumbnail_BT2020_HDR", 1310, 189, 328, 185);

		featuredBonus04Thumbnail = new ImageFrame(compositeImage1, "fb_featuredBonus_04_thumbnail_BT2020_HDR", 1310, 374, 328, 185);

		// These thumbnails form a grid below dashboardBackground. Its y of 592 plus its height of
		// 83 gives the first row's y of 675, and 675 plus 185 gives the second row's y of 860.
		featuredBonus05Thumbnail = new ImageFrame(compositeImage1, "fb_featuredBonus_05_thumbnail_BT2020_HDR", 606, 675, 328, 185);

		featuredBonus06Thumbnail = new ImageFrame(compositeImage1, "fb_featuredBonus_06_thumbnail_BT2020_HDR", 606, 860, 328, 185);

		featuredBonus07Thumbnail = new ImageFrame(compositeImage1, "fb_featuredBonus_07_thumbnail_BT2020_HDR", 934, 675, 328, 185);

		featuredBonus08Thumbnail = new ImageFrame(compositeImage1, "fb_featuredBonus_08_thumbnail_BT2020_HDR", 934, 860, 328, 185);

		featuredBonus09Thumbnail = new ImageFrame(compositeImage1, "fb_featuredBonus_09_thumbnail_BT2020_HDR", 1262, 675, 328, 185);

		featuredBonus10Thumbnail = new ImageFrame(compositeImage1, "fb_featuredBonus_10_thumbnail_BT2020_HDR", 1590, 675, 328, 185);

		featuredBonus11Thumbnail = new ImageFrame(compositeImage1, "fb_featuredBonus_11_thumbnail_BT2020_HDR", 1262, 860, 328, 185);

		featuredBonus12Thumbnail = new ImageFrame(compositeImage1, "fb_featuredBonus_12_thumbnail_BT2020_HDR", 1590, 860, 328, 185);

		chaptersGrayBackground = new ImageFrame(compositeImage1, "_global_chapters_gray_bg_BT2020_HDR_clip1000", 1638, 189, 250, 160);

		chapterHeader = new ImageFrame(compositeImage1, "en_ch_header_BT2020_HDR", 1620, 559, 266, 59);

		trailersHeader = new ImageFrame(compositeImage1, "en_trailers_header_BT2020_HDR", 1642, 0, 250, 59);

		sfCardsContinueActive = new ImageFrame(compositeImage1, "en_sf_cards_cont_act_BT2020_HDR", 1620, 618, 233, 57);

		sfCardsContinueNormal = new ImageFrame(compositeImage1, "en_sf_cards_cont_nor_BT2020_HDR", 1642, 59, 233, 57);

		sfCardsContinueSelected = new ImageFrame(compositeImage1, "en_sf_cards_cont_sel_BT2020_HDR", 1642, 116, 233, 57);

		bonus01 = new ImageFrame(compositeImage1, "en_bn_01_BT2020_HDR", 1638, 349, 258, 43);

		featuredBonusText01 = new ImageFrame(compositeImage1, "en_fb_featuredBonus_01_BT2020_HDR", 1638, 392, 258, 42);

		bonusHeader = new ImageFrame(compositeImage1, "en_bn_header_BT2020_HDR", 1638, 434, 180, 59);

		suSectionHeader = new ImageFrame(compositeImage1, "en_su_header_BT2020_HDR", 1638, 493, 172, 59);

		// Sits at y 1045, just under the lower thumbnail row, which starts at 860 and is 185 high.
		bonus05 = new ImageFrame(compositeImage1, "en_bn_05_BT2020_HDR", 606, 1045, 419, 19);

		bonus04 = new ImageFrame(compositeImage1, "en_bn_04_BT2020_HDR", 0, 1051, 417, 19);

		featuredBonusText04 = new ImageFrame(compositeImage1, "en_fb_featuredBonus_04_BT2020_HDR", 1025, 1045, 417, 18);

		bonus11a = new ImageFrame(compositeImage1, "en_bn_11a_BT2020_HDR", 1442, 1045, 369, 19);

		resumeMovieNormal = new ImageFrame(compositeImage1, "en_resume_resMovie_nor_BT2020_HDR", 1310, 559, 210, 32);

		// Its y of 1070 is bonus04's y of 1051 plus its height of 19, so the bar sits directly
		// beneath that text strip.
		globalsBarSelected = new ImageFrame(compositeImage1, "_globals_bar_sel_BT2020_HDR", 0, 1070, 591, 8);

		timelineFill = new ImageFrame(compositeImage1, "timeline_fill_BT2020_HDR", 591, 1064, 583, 8);

		suSdhText = new ImageFrame(compositeImage1, "en_su_sdhTxt_BT2020_HDR", 1174, 1064, 388, 12);

		mainMenuPlayIndicator = new ImageFrame(compositeImage1, "en_mm_play_ind_BT2020_HDR", 1810, 493, 99, 41);

		mainMenuPlayNormal = new ImageFrame(compositeImage1, "en_mm_play_nor_BT2020_HDR", 1818, 434, 99, 41);

		chapterIndex07Indicator = new ImageFrame(compositeImage1, "ch_index_07_ind_BT2020_HDR", 1811, 1045, 101, 32);

		bonus07b = new ImageFrame(compositeImage1, "en_bn_07b_BT2020_HDR", 417, 1051, 166, 19);

		chapterIndex06Indicator = new ImageFrame(compositeImage1, "ch_index_06_ind_BT2020_HDR", 1520, 559, 97, 32);

		chapterIndex02Indicator = new ImageFrame(compositeImage1, "ch_index_02_ind_BT2020_HDR", 1853, 618, 67, 32);

		trailer01 = new ImageFrame(compositeImage1, "en_trailer01_BT2020_HDR", 1810, 534, 98, 19);

		subtitlesOff = new ImageFrame(compositeImage1, "en_subtitles_off_BT2020_HDR", 1853, 650, 63, 23);

		resumeCloseNormal = new ImageFrame(compositeImage1, "en_resume_close_nor_BT2020_HDR", 1886, 553, 19, 32);

		resumeCloseSelected = new ImageFrame(compositeImage1, "en_resume_close_sel_BT2020_HDR", 1886, 585, 19, 32);

		globalsArrowDown = new ImageFrame(compositeImage1, "_globals_arrow_down_BT2020_HDR", 1818, 475, 17, 15);

		globalsArrowUp = new ImageFrame(compositeImage1, "_globals_arrow_up_BT2020_HDR", 1835, 475, 17, 15);

		globalsIndicatorNormal = new ImageFrame(compositeImage1, "_globals_indicator_nor_BT2020_HDR", 1905, 553, 15, 15);

		globalsIndicatorSelected = new ImageFrame(compositeImage1, "_globals_indicator_sel_BT2020_HDR", 1905, 568, 15, 15);

		subtitlesEngSdhB = new ImageFrame(compositeImage1, "en_subtitles_engSDH_b_BT2020_HDR", 1908, 534, 11, 11);

		// A 1 by 59 strip whose x of 1919 plus width 1 reaches a right edge of 1920, the same edge
		// reached by globalsIndicatorNormal at 1905 plus 15.
		timelineMarker = new ImageFrame(compositeImage1, "timeline_marker_BT2020_HDR", 1919, 0, 1, 59);

		// First region in the second composite. It is 185 high, so the chapter column below it
		// begins at y 185.
		featuredBonus13Thumbnail = new ImageFrame(compositeImage2, "fb_featuredBonus_13_thumbnail_BT2020_HDR", 0, 0, 328, 185);

		// Chapters 01 to 05 form the first column at x 0, each 176 below the last. The y values
		// run 185, 361, 537, 713 and 889, so chapter05 ends at 1065.
		chapter01 = new ImageFrame(compositeImage2, "ch_01_BT2020_HDR", 0, 185, 311, 176);

		chapter02 = new ImageFrame(compositeImage2, "ch_02_BT2020_HDR", 0, 361, 311, 176);

		chapter03 = new ImageFrame(compositeImage2, "ch_03_BT2020_HDR", 0, 537, 311, 176);

		chapter04 = new ImageFrame(compositeImage2, "ch_04_BT2020_HDR", 0, 713, 311, 176);

		chapter05 = new ImageFrame(compositeImage2, "ch_05_BT2020_HDR", 0, 889, 311, 176);

		chapter06 = new ImageFrame(compositeImage2, "ch_06_BT2020_HDR", 311, 185, 311, 176);

		// Sits at x 328, right of featuredBonus13Thumbnail's width of 328, so it is on the top row
		// rather than in the 311-wide columns that start at 0 and 311.
		chapter07 = new ImageFrame(compositeImage2, "ch_07_BT2020_HDR", 328, 0, 311, 176);

		chapter08 = new ImageFrame(compositeImage2, "ch_08_BT2020_HDR", 311, 361, 311, 176);

		chapter09 = new ImageFrame(compositeImage2, "ch_09_BT2020_HDR", 311, 537, 311, 176);

		chapter10 = new ImageFrame(compositeImage2, "ch_10_BT2020_HDR", 311, 713, 311, 176);

		chapter11 = new ImageFrame(compositeImage2, "ch_11_BT2020_HDR", 311, 889, 311, 176);

		// From here, chapters alternate between a row at y 176 and a row at y 0. The x steps by
		// 311 each time: the y 176 row runs 622, 933, 1244 and 1555, and the y 0 row runs 639,
		// 950, 1261 and 1572, which is 328 plus 311 times each count.
		chapter12 = new ImageFrame(compositeImage2, "ch_12_BT2020_HDR", 622, 176, 311, 176);

		chapter13 = new ImageFrame(compositeImage2, "ch_13_BT2020_HDR", 639, 0, 311, 176);

		chapter14 = new ImageFrame(compositeImage2, "ch_14_BT2020_HDR", 933, 176, 311, 176);

		chapter15 = new ImageFrame(compositeImage2, "ch_15_BT2020_HDR", 950, 0, 311, 176);

		chapter16 = new ImageFrame(compositeImage2, "ch_16_BT2020_HDR", 1244, 176, 311, 176);

		chapter17 = new ImageFrame(compositeImage2, "ch_17_BT2020_HDR", 1261, 0, 311, 176);

		chapter18 = new ImageFrame(compositeImage2, "ch_18_BT2020_HDR", 1555, 176, 311, 176);

		chapter19 = new ImageFrame(compositeImage2, "ch_19_BT2020_HDR", 1572, 0, 311, 176);

		chapter20 = new ImageFrame(compositeImage2, "ch_20_BT2020_HDR", 622, 352, 311, 176);

		chapter21 = new ImageFrame(compositeImage2, "ch_21_BT2020_HDR", 622, 528, 311, 176);

		chapter22 = new ImageFrame(compositeImage2, "ch_22_BT2020_HDR", 622, 704, 311, 176);

		chapter23 = new ImageFrame(compositeImage2, "ch_23_BT2020_HDR", 622, 880, 311, 176);

		chapter24 = new ImageFrame(compositeImage2, "ch_24_BT2020_HDR", 933, 352, 311, 176);

		chapter25 = new ImageFrame(compositeImage2, "ch_25_BT2020_HDR", 1244, 352, 311, 176);

		chapter26 = new ImageFrame(compositeImage2, "ch_26_BT2020_HDR", 1555, 352, 311, 176);

		chapter27 = new ImageFrame(compositeImage2, "ch_27_BT2020_HDR", 933, 528, 311, 176);

		chapter28 = new ImageFrame(compositeImage2, "ch_28_BT2020_HDR", 933, 704, 311, 176);

		// Fills the last grid cell at x 933, y 880, after chapter28 at y 704. It is 311 by 176,
		// like the chapters.
		chapterSelected = new ImageFrame(compositeImage2, "ch_sel_BT2020_HDR", 933, 880, 311, 176);

		extrasHeader = new ImageFrame(compositeImage2, "en_Ext_header_BT2020_HDR", 1244, 528, 472, 107);

		bonus02 = new ImageFrame(compositeImage2, "en_bn_02_BT2020_HDR", 1244, 635, 410, 67);

		featuredBonusText02 = new ImageFrame(compositeImage2, "en_fb_featuredBonus_02_BT2020_HDR", 1244, 702, 410, 66);

		audioFrench51Dts = new ImageFrame(compositeImage2, "en_audio_fra51dts_BT2020_HDR", 1244, 768, 351, 47);

		audioSpanish51Dts = new ImageFrame(compositeImage2, "en_audio_spa51dts_BT2020_HDR", 1244, 815, 332, 47);

		featuredBonusText11 = new ImageFrame(compositeImage2, "en_fb_featuredBonus_11_BT2020_HDR", 1244, 862, 370, 42);

		audioEnglish51DtsHd = new ImageFrame(compositeImage2, "en_audio_eng51DTSHD_BT2020_HDR", 1576, 815, 324, 47);

		mainMenuReturnIndicator = new ImageFrame(compositeImage2, "en_mm_return_ind_BT2020_HDR", 1244, 904, 352, 41);

		mainMenuReturnNormal = new ImageFrame(compositeImage2, "en_mm_return_nor_BT2020_HDR", 1244, 945, 352, 41);

		mainMenuReturnSelected = new ImageFrame(compositeImage2, "en_mm_return_sel_BT2020_HDR", 1244, 986, 352, 41);

		featuredBonusText12 = new ImageFrame(compositeImage2, "en_fb_featuredBonus_12_BT2020_HDR", 1595, 768, 320, 42);

		timecodeFontstrip24pt = new ImageFrame(compositeImage2, "timecode_fontstrip_24pt_BT2020_HDR_clip1000", 1244, 1027, 357, 37);

		bonus06 = new ImageFrame(compositeImage2, "en_bn_06_BT2020_HDR", 1596, 904, 305, 43);

		featuredBonusText07 = new ImageFrame(compositeImage2, "en_fb_featuredBonus_07_BT2020_HDR", 1614, 862, 306, 42);

		featuredBonusText06 = new ImageFrame(compositeImage2, "en_fb_featuredBonus_06_BT2020_HDR", 1596, 947, 305, 42);

		featuredBonusText09 = new ImageFrame(compositeImage2, "en_fb_featuredBonus_09_BT2020_HDR", 1601, 989, 297, 42);

		bonus08 = new ImageFrame(compositeImage2, "en_bn_08_BT2020_HDR", 1601, 1031, 221, 43);

		featuredBonusText08 = new ImageFrame(compositeImage2, "en_fb_featuredBonus_08_BT2020_HDR", 1654, 635, 221, 42);

		mainMenuMainIndicator = new ImageFrame(compositeImage2, "en_mm_mm_ind_BT2020_HDR", 1654, 677, 218, 41);

		mainMenuMainNormal = new ImageFrame(compositeImage2, "en_mm_mm_nor_BT2020_HDR", 1654, 718, 218, 41);

		mainMenuChaptersIndicator = new ImageFrame(compositeImage2, "en_mm_chapters_ind_BT2020_HDR", 1716, 528, 200, 41);

		mainMenuChaptersNormal = new ImageFrame(compositeImage2, "en_mm_chapters_nor_BT2020_HDR", 1716, 569, 200, 41);

		bonus03 = new ImageFrame(compositeImage2, "en_bn_03_BT2020_HDR", 622, 1056, 368, 19);

		suResumeMovie = new ImageFrame(compositeImage2, "en_su_resume_movie_BT2020_HDR", 990, 1056, 239, 23);

		bonus09b = new ImageFrame(compositeImage2, "en_bn_09b_BT2020_HDR", 1716, 610, 204, 19);

		chapterIndex06Normal = new ImageFrame(compositeImage2, "ch_index_06_nor_BT2020_HDR", 1822, 1031, 97, 32);

		// First region in the third composite. Its height of 64 sets the y of 64 used by extras03a
		// and bonus07a in the next row.
		resumePopupWideBackground = new ImageFrame(compositeImage3, "resume_popUp_wide_bg_BT2020_HDR", 0, 0, 826, 64);

		mainMenuMainSelected = new ImageFrame(compositeImage3, "en_mm_mm_sel_BT2020_HDR", 826, 0, 218, 41);

		featuredBonusText05 = new ImageFrame(compositeImage3, "en_fb_featuredBonus_05_BT2020_HDR", 1044, 0, 207, 42);

		mainMenuChaptersSelected = new ImageFrame(compositeImage3, "en_mm_chapters_sel_BT2020_HDR", 826, 41, 200, 41);

		resumeMovieSelected = new ImageFrame(compositeImage3, "en_resume_resMovie_sel_BT2020_HDR", 1251, 0, 210, 32);

		featuredBonusText03 = new ImageFrame(compositeImage3, "en_fb_featuredBonus_03_BT2020_HDR", 1461, 0, 367, 18);

		extras02a = new ImageFrame(compositeImage3, "en_ext02a_BT2020_HDR", 1461, 18, 339, 19);

		trailer03 = new ImageFrame(compositeImage3, "en_trailer03_BT2020_HDR", 1251, 37, 324, 19);

		bonus12a = new ImageFrame(compositeImage3, "en_bn_12a_BT2020_HDR", 1575, 37, 321, 19);

		extras03a = new ImageFrame(compositeImage3, "en_ext03a_BT2020_HDR", 0, 64, 307, 19);

		bonus07a = new ImageFrame(compositeImage3, "en_bn_07a_BT2020_HDR", 307, 64, 306, 19);

		extras01a = new ImageFrame(compositeImage3, "en_ext01a_BT2020_HDR", 1026, 56, 305, 19);

		bonus09a = new ImageFrame(compositeImage3, "en_bn_09a_BT2020_HDR", 1331, 56, 296, 19);

		timelineMainNormal = new ImageFrame(compositeImage3, "en_timeline_main_nor_BT2020_HDR", 613, 64, 141, 39);

		timelineMainSelected = new ImageFrame(compositeImage3, "en_timeline_main_sel_BT2020_HDR", 1627, 56, 141, 39);

		mainMenuBonusIndicator = new ImageFrame(compositeImage3, "en_mm_bonus_ind_BT2020_HDR", 1768, 56, 131, 41);

		mainMenuBonusNormal = new ImageFrame(compositeImage3, "en_mm_bonus_nor_BT2020_HDR", 1026, 75, 131, 41);

		mainMenuBonusSelected = new ImageFrame(compositeImage3, "en_mm_bonus_sel_BT2020_HDR", 754, 82, 131, 41);

		bonus11b = new ImageFrame(compositeImage3, "en_bn_11b_BT2020_HDR", 1157, 75, 282, 19);

		extras03b = new ImageFrame(compositeImage3, "en_ext03b_BT2020_HDR", 1157, 94, 272, 19);

		suSubtitlesHeader = new ImageFrame(compositeImage3, "en_su_subtitles_header_BT2020_HDR", 1429, 94, 197, 26);

		mainMenuSetupIndicator = new ImageFrame(compositeImage3, "en_mm_setup_ind_BT2020_HDR", 1626, 95, 120, 41);

		mainMenuSetupNormal = new ImageFrame(compositeImage3, "en_mm_setup_nor_BT2020_HDR", 885, 82, 120, 41);

		mainMenuSetupSelected = new ImageFrame(compositeImage3, "en_mm_setup_sel_BT2020_HDR", 1746, 97, 120, 41);

		extras01b = new ImageFrame(compositeImage3, "en_ext01b_BT2020_HDR", 1157, 113, 256, 19);

		subtitlesEngSdhA = new ImageFrame(compositeImage3, "en_subtitles_engSDH_a_BT2020_HDR", 1413, 120, 208, 23);

		trailer04 = new ImageFrame(compositeImage3, "en_trailer04_BT2020_HDR", 1621, 138, 249, 19);

		trailer02 = new ImageFrame(compositeImage3, "en_trailer02_BT2020_HDR", 0, 83, 247, 19);

		subtitlesFrench = new ImageFrame(compositeImage3, "en_subtitles_fra_BT2020_HDR", 247, 83, 161, 28);

		subtitlesSpanish = new ImageFrame(compositeImage3, "en_subtitles_spa_BT2020_HDR", 1005, 116, 148, 29);

		bonus12b = new ImageFrame(compositeImage3, "en_bn_12b_BT2020_HDR", 0, 102, 225, 19);

		mainMenuPlaySelected = new ImageFrame(compositeImage3, "en_mm_play_sel_BT2020_HDR", 408, 83, 99, 41);

		timecodeFontstrip17pt = new ImageFrame(compositeImage3, "timecode_fontstrip_17pt_BT2020_HDR_clip1000", 225, 111, 159, 22);

		chapterIndex07Normal = new ImageFrame(compositeImage3, "ch_index_07_nor_BT2020_HDR", 507, 83, 101, 32);

		chapterIndex07Selected = new ImageFrame(compositeImage3, "ch_index_07_sel_BT2020_HDR", 608, 103, 101, 32);

		// All four states of chapter index 07 are 101 by 32. The indicator is in the first
		// composite, and the normal, selected and selected-indicator frames are here. Swapping
		// between them keeps the on-screen footprint the same.
		chapterIndex07SelectedIndicator = new ImageFrame(compositeImage3, "ch_index_07_sel_ind_BT2020_HDR", 507, 115, 101, 32);

		suAudioHeader = new ImageFrame(compositeImage3, "en_su_audio_header_BT2020_HDR", 384, 124, 121, 26);

		chapterIndex06Selected = new ImageFrame(compositeImage3, "ch_index_06_sel_BT2020_HDR", 0, 121, 97, 32);

		chapterIndex06SelectedIndicator = new ImageFrame(compositeImage3, "ch_index_06_sel_ind_BT2020_HDR", 97, 121, 97, 32);

		chapterIndex05Indicator = new ImageFrame(compositeImage3, "ch_index_05_ind_BT2020_HDR", 194, 133, 96, 32);

		chapterIndex05Normal = new ImageFrame(compositeImage3, "ch_index_05_nor_BT2020_HDR", 0, 153, 96, 32);

		chapterIndex05Selected = new ImageFrame(compositeImage3, "ch_index_05_sel_BT2020_HDR", 96, 153, 96, 32);

		chapterIndex05SelectedIndicator = new ImageFrame(compositeImage3, "ch_index_05_sel_ind_BT2020_HDR", 1153, 132, 96, 32);

		chapterIndex04Indicator = new ImageFrame(compositeImage3, "ch_index_04_ind_BT2020_HDR", 1828, 0, 90, 32);

		chapterIndex04Normal = new ImageFrame(compositeImage3, "ch_index_04_nor_BT2020_HDR", 290, 133, 90, 32);

		chapterIndex04Selected = new ImageFrame(compositeImage3, "ch_index_04_sel_BT2020_HDR", 1249, 132, 90, 32);

		chapterIndex04SelectedIndicator = new ImageFrame(compositeImage3, "ch_index_04_sel_ind_BT2020_HDR", 1339, 143, 90, 32);

		chapterIndex03Indicator = new ImageFrame(compositeImage3, "ch_index_03_ind_BT2020_HDR", 1429, 143, 79, 32);

		chapterIndex03Normal = new ImageFrame(compositeImage3, "ch_index_03_nor_BT2020_HDR", 1508, 143, 79, 32);

		chapterIndex03Selected = new ImageFrame(compositeImage3, "ch_index_03_sel_BT2020_HDR", 709, 123, 79, 32);

		chapterIndex03SelectedIndicator = new ImageFrame(compositeImage3, "ch_index_03_sel_ind_BT2020_HDR", 608, 135, 79, 32);

		resumeMenuNormal = new ImageFrame(compositeImage3, "en_resume_menu_nor_BT2020_HDR", 505, 147, 77, 32);

		resumeMenuSelected = new ImageFrame(compositeImage3, "en_resume_menu_sel_BT2020_HDR", 380, 150, 77, 32);

		bonus10 = new ImageFrame(compositeImage3, "en_bn_10_BT2020_HDR", 1439, 75, 128, 19);

		bonus13 = new ImageFrame(compositeImage3, "en_bn_13_BT2020_HDR", 192, 165, 122, 19);

		featuredBonusText10 = new ImageFrame(compositeImage3, "en_fb_featuredBonus_10_BT2020_HDR", 788, 123, 128, 18);

		resumeNextNormal = new ImageFrame(compositeImage3, "en_resume_next_nor_BT2020_HDR", 916, 123, 72, 32);

		resumeNextSelected = new ImageFrame(compositeImage3, "en_resume_next_sel_BT2020_HDR", 788, 141, 72, 32);

		featuredBonusText13 = new ImageFrame(compositeImage3, "en_fb_featuredBonus_13_BT2020_HDR", 988, 145, 123, 18);

		chapterIndex02Normal = new ImageFrame(compositeImage3, "ch_index_02_nor_BT2020_HDR", 687, 155, 67, 32);

		chapterIndex02Selected = new ImageFrame(compositeImage3, "ch_index_02_sel_BT2020_HDR", 582, 167, 67, 32);

		chapterIndex02SelectedIndicator = new ImageFrame(compositeImage3, "ch_index_02_sel_ind_BT2020_HDR", 457, 179, 67, 32);

		// Its size of 121 by 17 differs from the 19-high text strips around it, so layout code
		// that assumes 19 rows would not fit this frame exactly.
		bonusPlayAll = new ImageFrame(compositeImage3, "en_bn_playAll_BT2020_HDR", 860, 155, 121, 17);

		chapterIndex01Indicator = new ImageFrame(compositeImage3, "ch_index_01_ind_BT2020_HDR", 314, 165, 63, 32);

		chapterIndex01Normal = new ImageFrame(compositeImage3, "ch_index_01_nor_BT2020_HDR", 377, 182, 63, 32);

		chapterIndex01Selected = new ImageFrame(compositeImage3, "ch_index_01_sel_BT2020_HDR", 192, 184, 63, 32);

		chapterIndex01SelectedIndicator = new ImageFrame(compositeImage3, "ch_index_01_sel_ind_BT2020_HDR", 255, 197, 63, 32);

		bonusLabel = new ImageFrame(compositeImage3, "en_bonus_BT2020_HDR", 981, 163, 88, 19);

		moreLabel = new ImageFrame(compositeImage3, "en_more_BT2020_HDR", 1069, 163, 73, 19);

		// Last frame defined. defineAliases runs after this and relies on bonusPlayAll and
		// extras01b already being assigned above.
		backLabel = new ImageFrame(compositeImage3, "en_back_BT2020_HDR", 860, 172, 70, 19);

	}
	
	/**
	 * Copies current static references, so the aliases point at the frames built by the most
	 * recent defineRegions. Because the copy is by reference, later reassignment of a source field
	 * does not change an alias that was already set.
	 */
	private void defineAliases()
	{
		defaultFeaturedBonus = ImageAtlas.featuredBonus01Thumbnail;
		// Assigned from the default just set, not from featuredBonus01Thumbnail directly, so both
		// slots start on the same frame. Any earlier reassignment of the current slot is discarded
		// on each construction.
		currentFeaturedBonus = defaultFeaturedBonus;
		defaultExtras01b = ImageAtlas.extras01b;
		defaultBonusPlayAll = ImageAtlas.bonusPlayAll;

	}

}
