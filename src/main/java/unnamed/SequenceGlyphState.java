/*
 * Screen that sizes and positions its first glyph from layout tables, picked by playlist flags and
 * disc language, and then leaves on its own after a timer or at once on any action. The scheduled
 * callback calls execute(), which acts only while this screen is still current.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class SequenceGlyphState extends UniversalMenu implements Action2 {


    public SequenceGlyphState(UniversalMenuXlet player, MenuNode holder, MenuView parent) {
        super(player, holder, parent);
    }


    public boolean isTitleVisible() {
        // The title stays hidden while a popup is showing.
        if (((BasePlayerScreen) xlet).isPopupShowing()) {
            return false;
        }
        return super.isTitleVisible();
    }


    public void onSelectionAction(int paramInt) {
        byte playlistType = ((ExtendedPlayer) xlet).getPlayer().getRecord(TitleInfo.getCurrentPlaylist()).getTitleFlags();
        // Style 0 is used unless the disc is international, in which case register 119 (the menu
        // language) picks the table row.
        int styleIndex = xlet.isInternational() ? GprRegisters.getRegister119() : 0;
        // Flag value 91 picks the large position table and anything else the small one; both use
        // the same frame row.
        if (playlistType == 91) {
            ((ImageSequenceGlyph) ((BaseMenu) getModel()).getGlyphs()[0]).setFrames(LayoutTables.styleTable[styleIndex]);
            ((BaseMenu) getModel()).getGlyphs()[0].setPosition(LayoutTables.sizesLarge[styleIndex][0], LayoutTables.sizesLarge[styleIndex][1]);
        } else {
            ((ImageSequenceGlyph) ((BaseMenu) getModel()).getGlyphs()[0]).setFrames(LayoutTables.styleTable[styleIndex]);
            ((BaseMenu) getModel()).getGlyphs()[0].setPosition(LayoutTables.sizesSmall[styleIndex][0], LayoutTables.sizesSmall[styleIndex][1]);
        }
        super.onSelectionAction(paramInt);
        // leaves this screen automatically after 240 seconds
        ((MainScreen) xlet).scheduleEvent(240000L, this);
    }


    public void execute() {
        // Guards the timer callback so it does nothing once another screen is current.
        if (((ExtendedPlayer) xlet).getCurrentItem() == this) {
            performAction(getSelectedIndex());
        }
    }

    /**
     * Cancelling first keeps the scheduled callback from firing after a manual exit.
     */
    public void performAction(int currentSelection) {
        ((MainScreen) xlet).cancelEvent(this);
        ((ExtendedPlayer) xlet).reset();
        xlet.returnToMainMenuOrTitle();
    }
}
