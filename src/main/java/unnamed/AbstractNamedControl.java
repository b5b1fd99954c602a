/*
 * Menu that registers itself with its xlet under a page name while it is being constructed, and
 * loads button groups item by item through the subclass hook applyItem. Selection is split by
 * range: an index in [offset, count) applies the model's stored property op for that item, and any
 * other index goes to onItemSelected. Every activation ends with refreshModel, which also pushes
 * the model back onto the xlet's button handler.
 */
package unnamed;

/**
 * Menu that carries a name and registers itself under it with its xlet.
 */
public abstract class AbstractNamedControl extends UniversalMenu {
    /**
     * The page name
     */
    private final String pageName;

    public AbstractNamedControl(UniversalMenuXlet universalMenuXlet, String pageName, MenuNode menuNode, MenuView menuView) {
        super(universalMenuXlet, menuNode, menuView);
        this.pageName = pageName;
        // Runs inside the constructor, so a subclass's own fields are still unset when the xlet
        // receives this menu.
        universalMenuXlet.showNamedMenu(pageName, this);
    }

    public void loadItems(ButtonGroup group) {
        for (int i = 0; i < group.getButtonCount(); i++) {
            loadItem(group.getButton(i), EventPoint.END);
        }
    }

    public void loadItem(UiControlGroup control, EventPoint eventPoint) {
        if (control == null) {
            return;
        }

        applyItem(control, eventPoint);
    }

    /**
     * Applies a non-null item; implemented by subclasses.
     */
    protected abstract void applyItem(UiControlGroup control, EventPoint eventPoint);

    protected void deselectItem(int index) {
        PropertyOp op = getModel().getItemState(index);
        if (op != null) {
            op.apply(xlet.getButtonHandler());
        }
    }

    protected boolean isInRange(int index) {
        // With offset 2 and count 5, indices 2, 3 and 4 are in range.
        return (index >= getOffset()) && (index < getCount());
    }

    public void refreshModel() {
        super.refreshModel();
        resetFocus();
    }

    protected void resetFocus() {
        getModel().setModel(xlet.getButtonHandler());
    }

    public void activateSelected() {
        setSelectedIndex(getSelectedIndex());
        if (isInRange(getSelectedIndex())) {
            // Model item indices start at the offset, so index 3 with offset 2 reads item state 1.
            deselectItem(getSelectedIndex() - getOffset());
        } else {
            onItemSelected(getSelectedIndex());
        }
        refreshModel();
    }

    protected void moveRight() {
        if (!isInRange(getSelectedIndex())) {
            super.moveRight();
        }
    }

    public int getOffset() {
        return getModel().getOffset();
    }

    public String getName() {
        return pageName;
    }
}
