/*
 * An abstract three-button pager over an IndexedPage. Subclasses supply loadItems and layoutItems,
 * which refreshModel runs in that order. Button 0 goes to the previous page unless the list is
 * already at its minimum index. Button 1 resets and flushes the player screen. Button 2 goes to
 * the next page unless the index equals pageSize, so pageSize acts as the last page index.
 */
package unnamed;

public abstract class PagedMenu extends UniversalMenu {

    protected IndexedPage list;
    protected int pageSize;
    protected int selected;

    protected PagedMenu(UniversalMenuXlet xlet, MenuNode parent, MenuView view) {
        super(xlet, parent, view);
    }

    public void refreshModel() {
        loadItems();
        layoutItems();
    }

    public void onItemSelected(int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                // Both selected and the stored disc page move together, e.g. index 4 with minimum
                // 1 becomes 3.
                if (list.getIndex3() != list.getMinIndex()) {
                    selected = list.getIndex3() - 1;
                    DiscSettings.setPage(list.getIndex3() - 1);
                }
                break;
            case 1:
                ((BasePlayerScreen) xlet).reset();
                ((BasePlayerScreen) xlet).flush();
                break;
            case 2:
                // With pageSize 3 and the list at index 3, nothing changes; at index 2, the page
                // becomes 3.
                if (list.getIndex3() != pageSize) {
                    selected = list.getIndex3() + 1;
                    DiscSettings.setPage(list.getIndex3() + 1);
                }
                break;
        }
    }

    /**
     * Highlights the button in the view; -1 highlights none.
     */
    public void setHighlight(int index) {
        getModel().highlightItem(index);
    }

    protected abstract void layoutItems();

    protected abstract void loadItems();
}
