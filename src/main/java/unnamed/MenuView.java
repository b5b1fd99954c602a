/*
 * Contract for a menu whose items are addressed by an int index. It has calls that change one
 * item's state (select, focus, enable, hide, move, swap) and calls that query its size, labels and
 * state. Other calls bind the menu to a control group and a model, or set an item's text by string
 * id.
 */
package unnamed;

public interface MenuView extends ElementLookup {
    void selectItem(int index);

    void hideItem(int index);

    void enableItem(int index);

    void highlightItem(int index);

    void clearItem(int index);

    void refocusItem(int index);

    void focusItem(int index);

    void unfocusItem(int index);

    void moveItem(int z, int index);

    void resetItem(int index);

    void disableItem(int index);

    void swapItems(int index1, int index2);

    String getLabel(int index);

    void bindLayout(UiControlGroup group, EventPoint point);

    void setModel(ViewListener model);

    PropertyOp getItemState(int index);

    int getFocusIndex();

    int getItemCount();

    int getItemWidth(int index);

    int getItemHeight(int index);

    void setItemText(String id, String text);

    void refresh();

    void setVisible(int index);

    boolean isItemSkipped(int index);

    MenuItem getItem(int index);

    /**
     * Focuses the button at once, without a transition.
     */
    void setSelectedIndex(int index);

    /**
     * The first button bound to a loaded control (see bindLayout).
     */
    int getOffset();
}
