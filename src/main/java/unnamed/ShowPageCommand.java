package unnamed;

/**
 * Script action "showPage": passes a page name, category id and item id to the listener. Undo
 * does nothing.
 */
public class ShowPageCommand implements PropertyOp {

    private String name;
    private String categoryId;
    private String itemId;

    public ShowPageCommand(String name, String categoryId, String itemId) {
        this.name = name;
        this.categoryId = categoryId;
        this.itemId = itemId;
    }

    public void undo(ViewListener viewListener) {
    }

    public void apply(ViewListener viewListener) {
        viewListener.onTriplet(name, categoryId, itemId);
    }

    /**
     * A BD-Live page, the same context as showContent.
     */
    public int getOrder() {
        return 8;
    }
}
