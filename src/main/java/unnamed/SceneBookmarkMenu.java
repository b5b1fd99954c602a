/*
 * Shows the active player's bookmarks four at a time in slots 1 to 4, with in and out times. A
 * page change re-binds the slots to bookmarks pageIndex * 4 onward. Scrolling binds the current
 * and target pages into the start and end sliders and runs the paginator transition, then re-binds
 * the start slider. Focus and key actions show the delete icon of the focused slot and report that
 * bookmark's chapter to the dashboard panel. Button 15 maps to the panel glyph at selectedIndex.
 */
package unnamed;

public class SceneBookmarkMenu extends BaseMenu {
	private PlaybackScreen panel;
	private Paginator scrollTransition;
	protected LayeredGlyph startSlider;
	protected LayeredGlyph endSlider;
	/**
	 * pageIndex counts pages of four bookmarks. selectedIndex is the panel glyph index that button
	 * 15 resolves to.
	 */
	private int pageIndex, selectedIndex;
	protected boolean reverse;
	private String[] bookmarkNames;
	private MenuItem[] bookmarkItems;
	/**
	 * Indexed 0 in disc-only mode and 1 otherwise; each holds the start slider's x and its
	 * distance to the end slider.
	 */
	int[][] pageTimes;
	int[] pageOffsets;

	/**
	 * The bookmark slots are the icons "myScenes_bookmarkIcon1" to "8": slots 1-4 lie in the start
	 * slider, 5-8 in the end slider, which shows the other page during a scroll. Button 15 stands
	 * for the dashboard's panel buttons.
	 *
	 * @param panel the dashboard shown with the bookmarks
	 * @param scrollTransition slides the two sliders one page on (forward) or back
	 */
	public SceneBookmarkMenu(UniversalMenuXlet xlet, ContentSource source, int layoutIndex, int transitionsIndex,
			PlaybackScreen panel, Paginator scrollTransition) {
		super(xlet, source, layoutIndex, transitionsIndex);
		this.panel = panel;
		this.scrollTransition = scrollTransition;
		this.bookmarkItems = panel.getGlyphs();
		// bookmarkNames is parallel to items, so an item index can be mapped to its element name
		// in getBookmarkSlot.
		this.bookmarkNames = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			this.bookmarkNames[i] = itemSet.nameOf(items[i]);
		}
		this.startSlider = (LayeredGlyph) parentOf(findElement("myScenes_bookmarkIcon1"));
		this.endSlider = (LayeredGlyph) parentOf(findElement("myScenes_bookmarkIcon5"));
		// The same slider positions serve both modes.
		int start = startSlider.getLeft();
		int offset = endSlider.getLeft() - start;
		this.pageTimes = new int[][] { { start }, { start } };
		this.pageOffsets = new int[] { offset, offset };
	}

	@Override
	public void selectEntry(int index) {
		if (xlet.isDiscOnlyMode()) {
			// Disc-only mode plays panel transition 10 on the button instead of the base
			// selection.
			dispatch(actions.selectPanel(10, (MenuItem) getButton(index), findElement(""), null));
		} else {
			super.selectEntry(index);
		}
	}

	public void updatePage() {
		// This clamps pageIndex to the last page. setPageIndex runs even when the page is
		// unchanged so the scroll arrows are refreshed.
		if (pageIndex > getLastPageIndex()) {
			setPageIndex(getLastPageIndex());
		} else {
			setPageIndex(getPageIndex());
		}
		// Slots 0 to 3 get bookmarks from pageIndex * 4; slots past the last bookmark are cleared.
		bindSlots(0, pageIndex * 4);

		this.panel.updateProgress();
	}

	public int getPanelCount() {
		return this.panel.getItemCount();
	}

	public void setPanelSelection(int position, int selection) {
		this.panel.moveItem(position, selection);
		this.selectedIndex = selection;
	}

	public boolean isBookmarkValid(int selectedIndex) {
		// A bookmark counts as valid only if its index is below the count and the player also
		// reports it valid.
		return selectedIndex < xlet.getActivePlayer().getCount() && xlet.getActivePlayer().isValid(selectedIndex);
	}

	public long getStartTime(int selectedIndex) {
		return xlet.getActivePlayer().getStart(selectedIndex);
	}

	public long getEndTime(int selectedIndex) {
		return xlet.getActivePlayer().getEnd(selectedIndex);
	}

	public int getLastSlotIndex() {
		// For example, with 10 bookmarks on page 2 this gives min(4, 2) - 1 = 1, and a full page
		// gives 3.
		return Math.min(4, xlet.getActivePlayer().getCount() - (pageIndex) * 4) - 1;
	}

	public boolean isSlotInRange(int selectedIndex) {
		return getSlotIndex(selectedIndex) < xlet.getActivePlayer().getCount();
	}

	public int getSlotIndex(int selectedIndex) {
		// Converts a slot on the current page to a bookmark index: page 1, slot 2 gives 6.
		return pageIndex * 4 + selectedIndex;
	}

	public int getBookmarkCount() {
		return xlet.getActivePlayer().getCount();
	}

	public int getPageSize() {
		return 4;
	}

	public int getPageOf(int selectedIndex) {
		// The reverse mapping: bookmark 6 is on page 1 in slot 2.
		return selectedIndex / 4;
	}

	public int getSlotOf(int selectedIndex) {
		return selectedIndex % 4;
	}

	public boolean hasBookmarks() {
		return xlet.getActivePlayer().getCount() > 0;
	}

	@Override
	public void setActive(boolean newFocus) {
		super.setActive(newFocus);
		this.panel.setActive(newFocus);
		// All delete icons start hidden, and the end slider is shown only while scrollPages runs.
		for (int i = 0; i < 4; i++) {
			findElement("myScenes_bookmarkDelete" + (i + 1)).setOpacity(0);
		}
		endSlider.setVisible(false);
	}

	@Override
	public void onHide(int selectedIndex) {
		super.onHide(selectedIndex);
		this.panel.stopRefresh();
	}

	@Override
	public void onActivate(int selectedIndex) {
		// The panel refresh starts before activation and stops in onHide.
		this.panel.startRefresh();
		setActive(true);
		super.onActivate(selectedIndex);
	}

	@Override
	public void onPageEnter(int key) {
		bindSlots(0, pageIndex * 4);
		super.onPageEnter(key);
	}

	public void hideBackground(int index) {
			findElement("background").setVisible(false);
	}

	public void showBackground(int index) {
		findElement("background").setVisible(true);
	}

	@Override
	protected void onKeyAction(int selectedIndex, int action) {
		dispatchSlotKey(selectedIndex, action);
		if (selectedIndex == 15) {
			// Button 15 clears the panel selection to -1 on release (action 0) and restores the
			// stored selectedIndex on press.
			if (action == 0) {
				this.panel.setSelection(-1);
			} else {
				this.panel.setSelection(this.selectedIndex);
			}
		}
		updateBookmarkIcons(selectedIndex);
	}

	public void setSelected(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	protected void dispatchSlotKey(int selectedIndex, int action) {
		if (getButton(selectedIndex) != null) {
			getButton(selectedIndex).setValue(action);
		}
	}

	public Selectable getButton(int selectedIndex) {
		if (selectedIndex == 15) {
			return (Selectable) bookmarkItems[this.selectedIndex];
		}
		return super.getButton(selectedIndex);
	}

	@Override
	protected void layoutButtons() {
	}

	@Override
	protected void onSlotFocus(int selectedIndex) {
	}

	@Override
	public String getGroupName(int selectedIndex) {
		return "group";
	}

	/**
	 * In reverse, slots 0-3 show page animController and slots 4-7 page frameCount, and the
	 * transition plays forward; otherwise the pages swap sides and it plays backward. For example,
	 * reverse false with 0 and 1 puts bookmarks 4-7 in the start slider. After dispatch, slots 0-3
	 * are bound to page frameCount and both sliders are put back at their starting x.
	 */
	public void scrollPages(int animController, int frameCount) {
		Logger.log(2, "scroll pages");
		endSlider.setVisible(true);
		startSlider.setX(pageTimes[xlet.isDiscOnlyMode() ? 0 : 1][0]);
		endSlider.setX(pageTimes[xlet.isDiscOnlyMode() ? 0 : 1][0] + pageOffsets[xlet.isDiscOnlyMode() ? 0 : 1]);
		if (reverse) {
			bindSlots(0, animController * 4);
			bindSlots(4, frameCount * 4);
			this.scrollTransition.prepareForward();
			dispatch(this.scrollTransition);
		} else {
			bindSlots(0, frameCount * 4);
			bindSlots(4, animController * 4);
			this.scrollTransition.prepareBackward();
			dispatch(this.scrollTransition);
		}
		bindSlots(0, frameCount * 4);
		startSlider.setX(pageTimes[xlet.isDiscOnlyMode() ? 0 : 1][0]);
		endSlider.setX(pageTimes[xlet.isDiscOnlyMode() ? 0 : 1][0] + pageOffsets[xlet.isDiscOnlyMode() ? 0 : 1]);

	}

	protected void bindSlots(int source, int offset) {
		for (int i = 0; i < 4; i++) {
			// For example, with 6 bookmarks and offset 4, slots 0 and 1 get bookmarks 4 and 5, and
			// slots 2 and 3 are cleared.
			if (offset + i < xlet.getActivePlayer().getCount()) {
				bindSlot(source + i, offset + i);
			} else {
				clearBookmarkSlot(source + i);
			}
		}
	}

	@Override
	public void onFocusMove(int lose, int gain) {
			// Unlike ChapterMenu there is no group switch; only the release and press key actions
			// run.
			onKeyAction(lose, 0);
			onKeyAction(gain, 1);
	}

	public int getPageIndex() {
		return this.pageIndex;
	}

	public void setPageIndex(int number) {
		this.pageIndex = number;
		// The scroll arrows show at full opacity only when there are more than four bookmarks.
		findElement("myScenes_scrollLeft").setOpacity(isSinglePage() ? 0 : 100);
		findElement("myScenes_scrollBeginning").setOpacity(isSinglePage() ? 0 : 100);
		findElement("myScenes_scrollRight").setOpacity(isSinglePage() ? 0 : 100);
		findElement("myScenes_scrollEnd").setOpacity(isSinglePage() ? 0 : 100);
	}

	public boolean isSinglePage() {
		return xlet.getActivePlayer().getCount() <= 4;
	}

	public boolean isFirstPage() {
		return this.pageIndex == 0;
	}

	public boolean isLastPage() {
		return this.pageIndex == getLastPageIndex();
	}

	public int getLastPageIndex() {
		// 8 bookmarks give page 1 and 9 give page 2. With 0 bookmarks, -1 / 4 truncates to page 0.
		return (xlet.getActivePlayer().getCount() - 1) / 4;
	}

	private void updateBookmarkIcons(int selectedIndex) {
		int slot = this.getBookmarkSlot(selectedIndex);
		for (int i = 0; i < 4; ++i) {
			// Only the focused slot's delete icon is shown; non-slot items give -1 and hide all
			// four.
			this.setDeleteVisible(i, slot == i ? 100 : 0);
		}
		if (slot == -1) {
			this.panel.setProgress(-1);
		} else {
			// The panel progress gets the chapter number of the focused bookmark on the current
			// page.
			this.panel.setProgress(xlet.getActivePlayer().getChapterNumber(this.pageIndex * 4 + slot));
		}
	}

	private int getBookmarkSlot(int selectedIndex) {
		final String string = this.bookmarkNames[selectedIndex];
		// A slot's icon and its delete icon map to the same slot index.
		if (string.equals("myScenes_bookmarkIcon1") || string.equals("myScenes_bookmarkDelete1")) {
			return 0;
		}
		if (string.equals("myScenes_bookmarkIcon2") || string.equals("myScenes_bookmarkDelete2")) {
			return 1;
		}
		if (string.equals("myScenes_bookmarkIcon3") || string.equals("myScenes_bookmarkDelete3")) {
			return 2;
		}
		if (string.equals("myScenes_bookmarkIcon4") || string.equals("myScenes_bookmarkDelete4")) {
			return 3;
		}
		return -1;
	}

	private void setDeleteVisible(int selectedIndex, int opacity) {
		this.findElement("myScenes_bookmarkDelete" + (selectedIndex + 1)).setOpacity(opacity);
	}

	protected void bindSlot(int selectedIndex, int bookmark) {
		final MenuItem inTime = findElement("inTime" + (selectedIndex + 1));
		final MenuItem outTime = findElement("outTime" + (selectedIndex + 1));
		this.findElement("myScenes_bookmarkIcon" + (selectedIndex + 1)).setOpacity(100);
		inTime.setOpacity(100);
		((TextItem) inTime).setText("");
		// Disc-only mode formats the start time with formatRight; otherwise formatLeft is used.
		if (xlet.isDiscOnlyMode()) {
			((TextItem) inTime)
					.setText(ActionCode.formatRight(ActionCode.toFrames(xlet.getActivePlayer()
							.getStart(bookmark))));
		} else {
			((TextItem) inTime)
					.setText(ActionCode.formatLeft(ActionCode.toFrames(xlet.getActivePlayer()
							.getStart(bookmark))));
		}
		// A bookmark the player reports valid shows no out time; any other bookmark shows its end
		// time.
		if (xlet.getActivePlayer().isValid(bookmark)) {
			((TextItem) outTime).setText("");
			outTime.setOpacity(0);
		} else {
			((TextItem) outTime).setText("");
			if (xlet.isDiscOnlyMode()) {
				((TextItem) outTime)
						.setText(ActionCode.formatRight(ActionCode.toFrames(xlet
								.getActivePlayer().getEnd(bookmark))));
			} else {
				((TextItem) outTime)
						.setText(ActionCode.formatLeft(ActionCode.toFrames(xlet
								.getActivePlayer().getEnd(bookmark))));
			}
			outTime.setOpacity(100);
		}

	}

	protected void clearBookmarkSlot(int selectedIndex) {
		final MenuItem inTime = findElement("inTime" + (selectedIndex + 1));
		final MenuItem outTime = findElement("outTime" + (selectedIndex + 1));
		// A cleared slot hides its icon and both time fields and blanks their text.
		this.findElement("myScenes_bookmarkIcon" + (selectedIndex + 1)).setOpacity(0);
		inTime.setOpacity(0);
		((TextItem) inTime).setText("");
		outTime.setOpacity(0);
		((TextItem) outTime).setText("");
	}

	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}

}
