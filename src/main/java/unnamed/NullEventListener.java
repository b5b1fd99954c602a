/*
 * MenuView that does nothing: every method either is empty or returns 0, false, null or an empty
 * string. It can stand in where a view is required but no menu should react.
 */
package unnamed;

public class NullEventListener implements MenuView {
    public void selectItem(int index) {
    }

    public void highlightItem(int index) {
    }

    public void clearItem(int index) {
    }

    public void refocusItem(int index) {
    }

    public void disableItem(int index) {
    }

    public void swapItems(int from, int to) {
    }

    public int getItemWidth(int index) {
        return 0;
    }

    public int getItemHeight(int index) {
        return 0;
    }

    public void setItemText(String id, String text) {
    }

    public void refresh() {
    }

    public void setVisible(int index) {
    }

    /**
     * No item is skipped.
     */
    public boolean isItemSkipped(int index) {
        return false;
    }

    /**
     * Item and element lookups return null rather than a placeholder object.
     */
    public MenuItem getItem(int index) {
        return null;
    }

    public void hideItem(int index) {
    }

    public void enableItem(int index) {
    }

    public void focusItem(int index) {
    }

    public void unfocusItem(int index) {
    }

    public void moveItem(int from, int to) {
    }

    public void resetItem(int index) {
    }

    /**
     * Every label is the empty string.
     */
    public String getLabel(int index) {
        return "";
    }

    public void bindLayout(UiControlGroup layout, EventPoint view) {
    }

    public void setModel(ViewListener handler) {
    }

    public PropertyOp getItemState(int index) {
        return null;
    }

    /**
     * The focus index and offset are both reported as 0 whatever was set before.
     */
    public int getFocusIndex() {
        return 0;
    }

    public MenuItem findElement(String id) {
        return null;
    }

    public Selectable findLayer(String id) {
        return null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void setSelectedIndex(int index) {
    }

    public int getOffset() {
        return 0;
    }
}
