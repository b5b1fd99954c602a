package unnamed;

import java.util.ArrayList;

/**
 * A menu that allows the user to switch between different content versions.
 * Handles selection and focus movement.
 */
public class VersionSwitchMenu extends UniversalMenu implements ItemFactory {
    private MenuView[][] buttons;
    private int focusRow;
    private int focusColumn;
    private ArrayList languages;

    /**
     * @param aButtons  the views by version (row) and language (column); aButtons[0][0] is the
     *                  starting view, createItem picks the one for the current version.
     * @param aLanguages the language of each column, or null for the first column only.
     */
    public VersionSwitchMenu(UniversalMenuXlet aXlet, MenuNode aParent, MenuView[][] aButtons, ArrayList aLanguages) {
        super(aXlet, aParent, aButtons[0][0]);
        this.buttons = aButtons;
        this.languages = aLanguages;
    }

    /**
     * Clears the click sound so this menu gives no audio feedback.
     */
    protected void initialize() {
        this.clickSound = null;
    }

    /**
     * Callback when an item is selected.
     * Index 0 plays the focused version (column) with the focused audio stream (row); index 1
     * returns to the previous screen.
     *
     * @param aIndex The index of the selected item.
     */
    public void onItemSelected(int aIndex) {
        switch (aIndex) {
            case 0:
                this.xlet.playAlternateVersionWithAudio(this.focusColumn, this.focusRow);
                return;
            case 1:
                ((BasePlayerScreen) this.xlet).goBack();
                return;
            default:
                return;
        }
    }

    /**
     * Sets the currently focused column.
     *
     * @param aColumnIndex The column index to set as active.
     */
    public void setColumn(int aColumnIndex) {
        this.focusColumn = aColumnIndex;
    }

    /**
     * Handles upward navigation input.
     */
    @Override
    protected void moveUp() {
        selectPrevious();
    }
    /**
     * Handles downward navigation input.
     */
    @Override
    protected void moveDown() {
        selectNext();
    }
    /**
     * Handles left navigation (maps to upward behavior).
     */
    @Override
    protected void moveLeft() {
        selectPrevious();
    }
    /**
     * Handles right navigation (maps to downward behavior).
     */
    @Override
    protected void moveRight() {
        selectNext();
    }

    /**
     * Returns the menu item for a row. The column is chosen by the top menu language,
     * falling back to English and then to the first column.
     *
     * @param aCollapsed Ignored in this implementation.
     * @param aRow       The row index for which to retrieve the button.
     * @return A MenuView instance from the preloaded array.
     */
    @Override
    public MenuView createItem(boolean aCollapsed, int aRow) {
        if (this.languages == null || this.languages.isEmpty()) {
            return this.buttons[aRow][0];
        }
        Logger.log(2, "SwitchVersionMenu - UniversalReservedGprs.getTopMenuLanguage() = " + GprRegisters.getRegister119());
        int menuLanguageIndex = this.languages.indexOf(this.xlet.getLanguageAt(GprRegisters.getRegister119()));
        int englishIndex = this.languages.indexOf(Language.English);
        return menuLanguageIndex >= 0 ? this.buttons[aRow][menuLanguageIndex] : englishIndex >= 0 ? this.buttons[aRow][englishIndex] : this.buttons[aRow][0];
    }

    /**
     * Indicates that this menu supports collapsible layout mode.
     *
     * @return true if collapsible behavior is supported.
     */
    @Override
    public boolean isCollapsible() {
        return true;
    }

    /**
     * Sets the currently focused row.
     *
     * @param aRowIndex The row index to set as active.
     */
    public void setRow(int aRowIndex) {
        this.focusRow = aRowIndex;
    }
}
