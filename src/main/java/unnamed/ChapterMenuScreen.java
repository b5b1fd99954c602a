/*
 * Builds a chapter-selection menu page. It finds the buttonGroup layer in the supplied graphics,
 * places a full-screen 1920x1080 layer inside it and stacks seven chapter entries on that layer.
 * The inherited names, components and items arrays are then filled so the ItemSet base can look
 * elements up by name and move focus among the entries.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class ChapterMenuScreen extends ItemSet
{
	public ChapterMenuScreen(ViewHost host, ChapterMenuScreen2 graphics)
	{
		super(host);

		// The cast assumes the element named buttonGroup is a LayeredGlyph; any other type throws
		// ClassCastException here.
		LayeredGlyph buttonGroup = (LayeredGlyph)graphics.findElement("buttonGroup");
		LayeredGlyph pageOne = new LayeredGlyph(buttonGroup, 0, 0, 1920, 1080, 0);

		// Each entry gets four frames in the order normal, selected indicator twice, then
		// indicator. Rows sit 60 pixels apart, from y 375 for chapter 1 down to 735 for chapter 7,
		// with x easing left from 1350 to 1331.
		ImageSequenceGlyph chapter1 = new ImageSequenceGlyph(pageOne,
			new ImageFrame[] {ImageAtlas.chapterIndex01Normal, ImageAtlas.chapterIndex01SelectedIndicator, ImageAtlas.chapterIndex01SelectedIndicator, ImageAtlas.chapterIndex01Indicator},
			1350, 375, 100, 8);
		ImageSequenceGlyph chapter2 = new ImageSequenceGlyph(pageOne,
			new ImageFrame[] {ImageAtlas.chapterIndex02Normal, ImageAtlas.chapterIndex02SelectedIndicator, ImageAtlas.chapterIndex02SelectedIndicator, ImageAtlas.chapterIndex02Indicator},
			1348, 435, 100, 7);
		ImageSequenceGlyph chapter3 = new ImageSequenceGlyph(pageOne,
			new ImageFrame[] {ImageAtlas.chapterIndex03Normal, ImageAtlas.chapterIndex03SelectedIndicator, ImageAtlas.chapterIndex03SelectedIndicator, ImageAtlas.chapterIndex03Indicator},
			1342, 495, 100, 6);
		ImageSequenceGlyph chapter4 = new ImageSequenceGlyph(pageOne,
			new ImageFrame[] {ImageAtlas.chapterIndex04Normal, ImageAtlas.chapterIndex04SelectedIndicator, ImageAtlas.chapterIndex04SelectedIndicator, ImageAtlas.chapterIndex04Indicator},
			1336, 555, 100, 5);
		ImageSequenceGlyph chapter5 = new ImageSequenceGlyph(pageOne,
			new ImageFrame[] {ImageAtlas.chapterIndex05Normal, ImageAtlas.chapterIndex05SelectedIndicator, ImageAtlas.chapterIndex05SelectedIndicator, ImageAtlas.chapterIndex05Indicator},
			1334, 615, 100, 4);
		ImageSequenceGlyph chapter6 = new ImageSequenceGlyph(pageOne,
			new ImageFrame[] {ImageAtlas.chapterIndex06Normal, ImageAtlas.chapterIndex06SelectedIndicator, ImageAtlas.chapterIndex06SelectedIndicator, ImageAtlas.chapterIndex06Indicator},
			1333, 675, 100, 4);
		ImageSequenceGlyph chapter7 = new ImageSequenceGlyph(pageOne,
			new ImageFrame[] {ImageAtlas.chapterIndex07Normal, ImageAtlas.chapterIndex07SelectedIndicator, ImageAtlas.chapterIndex07SelectedIndicator, ImageAtlas.chapterIndex07Indicator},
			1331, 735, 100, 4);

		// names is index-aligned with components, so names[0] labels pageOne and names[k] labels
		// chapter k.
		names = new String[] {"pageOne", "chapters_ssGroup01_nor", "chapters_ssGroup02_nor", "chapters_ssGroup03_nor", "chapters_ssGroup04_nor", "chapters_ssGroup05_nor", "chapters_ssGroup06_nor", "chapters_ssGroup07_nor"};
		components = new MenuItem[] {pageOne, chapter1, chapter2, chapter3, chapter4, chapter5, chapter6, chapter7};
		// items holds only the seven chapters and leaves out pageOne, so items[0] is chapter 1 and
		// the focusable list is one shorter than components.
		items = new MenuItem[] {chapter1, chapter2, chapter3, chapter4, chapter5, chapter6, chapter7};
	}
}
