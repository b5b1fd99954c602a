/*
 * Chapter menu whose panels 0 to 3 are driven by arrow keys: it maps each key to a panel switch,
 * keeps the panel 2 and panel 3 selections matched, and redraws its model layers. Behaviour splits
 * on the xlet's disc-only mode, which changes the initial panel, the key maps and the chapter
 * arrows. switchPanel changes the selected panel and notifies the others; after a move from panel
 * 1 to panel 3, notifyOthers runs a fixed reset sequence instead of a broadcast. refreshModel
 * derives the version, header and button frames from the busy state, the duration value and the
 * position of the current language in languages.
 */
package unnamed;

import java.util.ArrayList;

import framework.display.ImageSequenceGlyph;

public class UControlMenu extends ChaptersMenu {
	
	/**
	 * True only after a switch from panel 1 to panel 3; each allowed switch clears it first.
	 */
	private boolean edgeNavigated;

	/**
	 * The languages of the disc's menu versions, or null.
	 */
	private ArrayList languages;
	
	public UControlMenu(UniversalMenuXlet xlet, MenuNode parent, MenuView view, NavigationMenu[] panels,
			boolean transitioning, ArrayList languages) {
		super(xlet, parent, view, panels, transitioning);
		this.languages = languages;
	}
	
	/**
	 * In edge mode, panels 0 to 2 get fixed selections, panel 1 is reset, the chapter and row
	 * models go back to item 0, and panel 3 receives the blue key. Otherwise every non-null panel
	 * except the source gets onSelect, and a null source reaches all of them.
	 */
	public void notifyOthers(NavigationMenu source, int reference, int item) {
		//Notify all other frames that the selection changed.
		
		if(edgeNavigated) {
			getPanel(0).onSelect(1, 0);
			
			getPanel(1).onSelect(2, 0);
			((PagedScreen) getPanel(1)).reset();
			
			getPanel(2).onSelect(1, 0);
			
			((ChapterMenu) getPanel(0).getModel()).onChapterChanged(0);
			((SelectableRow) getPanel(1).getModel()).onItemSelected(0);
			
			getPanel(3).onKeyBlue();
		} else {
			for (int i = 0; i < getPanelCount(); i++) {			
				if (getPanel(i) != null && getPanel(i) != source) {
					getPanel(i).onSelect(reference, item);
				}
			}
		}
	}
	
	public void switchPanel(int newSelection, int reference, int item) {
		// Targets outside 0 to panel count minus one are ignored.
		if (newSelection >= getPanelCount() || newSelection < 0) {
			return;
		}
		
		// The switch goes ahead only when the target reports isDisabled(reference) as true;
		// otherwise it just logs.
		if (getPanel(newSelection).isDisabled(reference)) {
			edgeNavigated = false;
			// Disable current panel
			getCurrentPanel().onLeave();
			
			int lastSelection = getSelectedIndex();
		
			// Enable new panel
			setSelectedIndex(newSelection);
			
			// When user alternates between panel 2 and 3
			if (lastSelection == 3 && newSelection == 2) {
				// Starts from panel 3's own index and replaces it with the position of the last
				// panel 2 child whose getIndex equals it; for example, children with indexes 0, 4
				// and 6 and panel 3 at 4 select position 1.
				int index = getPanel(3).getSelectedIndex();
				for (int i = 0; i < getPanel(2).getCount(); i++) {
					if (((ControlStreamPanel)((SelectionGroup)getPanel(2)).getChild(i)).getIndex() == getPanel(3).getSelectedIndex()) {
						index = i;
					}
				}
				getPanel(2).setSelectedIndex(index);
			} else if (lastSelection == 2 && newSelection == 3) {
				// The reverse move copies the index of panel 2's current child into panel 3.
				getPanel(3).setSelectedIndex(((ControlStreamPanel)((SelectionGroup)getPanel(2)).getCurrentChild()).getIndex());
			}
			
			if (lastSelection == 1 && newSelection == 3) {
				edgeNavigated = true;
			}

			// The null source makes every panel receive the new panel index as the item.
			notifyOthers(null, 0, getSelectedIndex());
			activateOption(reference);
		} else  {
			Logger.log(2, "cant navigate to edge");
		}
	
	}
	
	public int getInitialIndex() {
		  // Disc-only mode starts on panel 0 when busy and on panel 1 otherwise; any other mode
		  // starts on panel 3.
		  return xlet.isDiscOnlyMode()?(((BasePlayerScreen)xlet).isBusy()?0:1):3;
	  }
	
	
	public void refreshModel() {
		
		
		ChapterMenu chapters;
		FocusNavigator navigator;
		PlaybackProgressBar groupData;
		int index;
		long position;
		
		groupData = (PlaybackProgressBar)getModel();
		
		// Frame 1 when the xlet is busy or the menu has no parent, otherwise 0.
		groupData.setFrame(((BasePlayerScreen)xlet).isBusy() || getParent() == null ? 1 : 0);
		
		if(xlet.isDiscOnlyMode()) {
			// Without a language list, or unless the disc check is skipped or an international
			// player has languages, the duration alone selects the frame.
			if(languages == null || (!xlet.isDiscCheckSkipped() && (!xlet.isInternational() || languages.isEmpty()))) {
				groupData.findLayer("version").setValue(((BasePlayerScreen)xlet).getDuration());
			} else {
				Logger.log(2, new StringBuffer().append("UControlMenu - UniversalReservedGprs.getTopMenuLanguage() = ").append(GprRegisters.getRegister119()).toString());
				// The version frame is the duration value plus two per language position: duration
				// 1 with the language at position 2 gives 5. English is the fallback, then the
				// duration alone.
				int topMenuIndex = languages.indexOf(xlet.getLanguageAt(GprRegisters.getRegister119()));
				int engIdx = languages.indexOf(Language.English);				
				if (topMenuIndex >= 0) {					
					groupData.findLayer("version").setValue(topMenuIndex * 2 + ((BasePlayerScreen)xlet).getDuration());
				} else if (engIdx >= 0) {					
					groupData.findLayer("version").setValue(engIdx * 2 + ((BasePlayerScreen)xlet).getDuration());
				} else {					
					groupData.findLayer("version").setValue(((BasePlayerScreen)xlet).getDuration());
				}
			}
		} else {
			groupData.findLayer("version").setValue(((BasePlayerScreen)xlet).getDuration());
		}
		
		
		// The header is set only when it is an image sequence and the headerBg layer has at least
		// two frames.
		if((groupData.findElement("header") instanceof ImageSequenceGlyph)) {
			if(!((groupData.findLayer("headerBg").getCount()) < 2)) {
				if(languages == null || (!xlet.isDiscCheckSkipped() && (!xlet.isInternational() || languages.isEmpty()))) {
					groupData.findLayer("header").setValue(1);
				} else {
					Logger.log(2, new StringBuffer().append("UControlMenu - UniversalReservedGprs.getTopMenuLanguage() = ").append(GprRegisters.getRegister119()).toString());
					// With languages, the frame is the language position plus the list size: three
					// languages with the match at position 1 give 4, and no match with no English
					// gives 3.
					int topMenuIndex = languages.indexOf(xlet.getLanguageAt(GprRegisters.getRegister119()));
					int engIdx = languages.indexOf(Language.English);
					if (topMenuIndex >= 0) {
						groupData.findLayer("header").setValue(topMenuIndex + languages.size());
					} else if (engIdx >= 0) {
						groupData.findLayer("header").setValue(engIdx + languages.size());
					} else {
						groupData.findLayer("header").setValue(languages.size());
					}
				}
			}
		}
		
		if(groupData.findElement("ucGroup") != null) {
			groupData.findElement("ucGroup").setOpacity(0);
		}
		
		if((groupData.findElement("redButton") instanceof ImageSequenceGlyph)) {
			if(!((groupData.findLayer("redButton").getCount()) < 2)) {
				// Frame 1 while busy, otherwise 0, and only when the layer has at least two
				// frames.
				groupData.findLayer("redButton").setValue(((BasePlayerScreen)xlet).isBusy()?1:0);
			}
		}
		
		chapters = (ChapterMenu) getPanel(0).getModel();
		
		navigator = chapters.getChapterSlot(getPanel(0).getSelectedIndex());
		if(xlet.isDiscOnlyMode()) {
			index = getPanel(0).getSelectedIndex();
			
			// A selection past the last chapter position is stepped back one; for example, with 5
			// positions, selection 5 reads position 4.
			if(index >= xlet.getChapterPositions(((BasePlayerScreen)xlet).getDuration()).length) {
				index = index - 1;
			}
			
			position = xlet.getChapterTime(((BasePlayerScreen)xlet).getDuration(), index);
			((PlaybackProgressBar)getModel()).updateProgress(position);
			
			groupData.findElement("upChapterArrow").setOpacity(100);
			groupData.findElement("downChapterArrow").setOpacity(100);
		} else {
						
			// The navigator was taken from panel 0's selection before the mode check; the left
			// arrow hides on the first slot and the right arrow on the last.
			if(navigator == chapters.getFirstSlot()) {
				groupData.findElement("leftChapterArrow").setOpacity(0);
				groupData.findElement("rightChapterArrow").setOpacity(100);
			} else if(navigator == chapters.getLastSlot()) {
				groupData.findElement("leftChapterArrow").setOpacity(100);
				groupData.findElement("rightChapterArrow").setOpacity(0);
			} else {
				groupData.findElement("leftChapterArrow").setOpacity(100);
				groupData.findElement("rightChapterArrow").setOpacity(100);
			}
		}
		
		// The model is refreshed once, after all layers and opacities are set.
		getModel().refresh();
	}
	
	/**
	 * In disc-only mode, panels 0 and 2 call switchPanelOption3 with first arguments 1 and 0, and
	 * panels 1 and 3 go back. Otherwise panels 0 to 2 all call switchPanelOption3(3, 3) and panel
	 * 3 goes back.
	 */
	public void navigateRight() {
		if(xlet.isDiscOnlyMode()) {
			switch(getSelectedIndex()) {
			case 0:
				switchPanelOption3(1, 3);
				break;
			case 1:
				((BasePlayerScreen)xlet).goBack();
				break;
			case 2:
				switchPanelOption3(0, 3);
				break;
			case 3:
				((BasePlayerScreen)xlet).goBack();
				break;
			}
		} else {
			switch(getSelectedIndex()) {
			case 0:
				switchPanelOption3(3, 3);
				break;
			case 1:
				switchPanelOption3(3, 3);
				break;
			case 2:
				switchPanelOption3(3, 3);
				break;
			case 3:
				((BasePlayerScreen)xlet).goBack();
				break;
			}
		}
	}
	
	/**
	 * In disc-only mode, panel 0 calls switchPanelOption2(2, 2) and panel 1 calls
	 * switchPanelOption2(0, 2); panels 2 and 3 ignore the key. Otherwise only panel 3 reacts,
	 * according to its entry position.
	 */
	public void navigateLeft() {
		if(xlet.isDiscOnlyMode()) {
			switch(getSelectedIndex()) {
			case 0:
				switchPanelOption2(2, 2);
				break;
			case 1:
				switchPanelOption2(0, 2);
				break;
			}
		} else {
			switch(getSelectedIndex()) {
			case 3:
				int idx = getPanel(3).getSelectedIndex();
				int count = getPanel(3).getCount();
				// When the exit entry is last, the last entry does nothing; a non-busy
				// second-to-last entry and the third-to-last entry use 0, and anything else uses
				// 2. For example, with count 5, entry 3 while busy falls through to 2.
				if(OptionsMenu.EXIT_INDEX == (count - 1)) {
					if(idx == count - 1) {
						// Already on the last entry; nothing to do
					} else if(idx == count - 2 && !((BasePlayerScreen)xlet).isBusy()) {
						switchPanelOption2(0, 2);
					} else if(idx == count - 3) {
						switchPanelOption2(0, 2);
					} else {
						switchPanelOption2(2, 2);
					}
				} else {
					// When the exit entry is not last, the last entry and a non-busy
					// second-to-last entry use 0, and every other entry uses 2.
					if(idx == count - 1) {
						switchPanelOption2(0, 2);
					} else if(idx == count - 2 && !((BasePlayerScreen)xlet).isBusy()) {
						switchPanelOption2(0, 2);
					} else {					
						switchPanelOption2(2, 2);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * In disc-only mode, panels 0 to 2 pass their own index to switchPanelOption1. Otherwise panel
	 * 0 calls switchPanelOption1(2, 1) and panel 1 calls focusPanelOption1(0). Other panels ignore
	 * the key.
	 */
	public void navigateDown() {
		if(xlet.isDiscOnlyMode()) {
			switch(getSelectedIndex()) {
			case 0:
				switchPanelOption1(0, 1);
				break;
			case 1:
				switchPanelOption1(1, 1);
				break;
			case 2:
				switchPanelOption1(2, 1);
				break;
			}
		} else {
			switch(getSelectedIndex()) {
			case 0:
				switchPanelOption1(2, 1);
				break;
			case 1:
				focusPanelOption1(0);
				break;
			}
		}
	}
	
	/**
	 * Same shape as navigateDown but with switchPanelOption0; outside disc-only mode, panel 0 uses
	 * 1 and panel 2 focuses panel 0.
	 */
	public void navigateUp() {
		if(xlet.isDiscOnlyMode()) {
			switch(getSelectedIndex()) {
			case 0:
				switchPanelOption0(0, 0);
				break;
			case 1:
				switchPanelOption0(1, 0);
				break;
			case 2:
				switchPanelOption0(2, 0);
				break;
			}
		} else {
			switch(getSelectedIndex()) {
			case 0:
				switchPanelOption0(1, 0);
				break;
			case 2:
				focusPanel(0);
				break;
			}
		}
	}
	
	public void propagateSelection(int selection) {
		super.propagateSelection(selection);
		
		// Panel 3 is refreshed only when it exists, that is, when there are at least four panels.
		if(getPanelCount() >= 4) {
			((OptionsMenu)getPanel(3)).refreshButtons();
		}
	}
	
	public void onEnter() {
		// Clears the dimmed overlay on panel 3's image-sequence buttons before the superclass
		// runs.
		setHighlightEnabled(false);
		
		super.onEnter();
	}

	public void refreshParents() {
		setHighlightEnabled(false);
		
		super.refreshParents();
	}
	
	/**
	 * Sets the dimmed overlay of each image-sequence item in panel 3's model to the given value;
	 * other item types, and menus with fewer than four panels, are left alone.
	 */
	private void setHighlightEnabled(boolean enabled) {
		if(getPanelCount() >= 4) {
			MenuItem[] buttons = ((PopupCloser)getPanel(3).getModel()).getItems();
			for(int i=0; i<buttons.length; i++) {
				if(buttons[i] instanceof ImageSequenceMenuItem) {
					((ImageSequenceMenuItem)buttons[i]).setOverlayDimmed(enabled);
				}
			}
		}
	}
	
}
