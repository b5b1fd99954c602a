/*
 * A Paginator tied to a LayerPanel whose showPage does nothing for any page.
 */
package unnamed;

class FixedValueHandler extends Paginator {

    private final LayerPanel owner;

    FixedValueHandler(LayerPanel owner, ViewHost parent, int value) {
        super(parent, value);
        this.owner = owner;
    }

    public void showPage(int page) {
    }

}
