package unnamed;

/**
 * Refreshes the owner's five frame sets in a fixed order when the sequence starts.
 */
class FiveResourceCloser extends CompositeSequence {

    private final LayerPanel owner;

    FiveResourceCloser(LayerPanel owner, ViewHost viewHost) {
        super(viewHost);
        this.owner = owner;
    }

    public void onActivated() {
        LayerPanel.getGroupFrame(owner).refresh();
        LayerPanel.getTopFrame(owner).refresh();
        LayerPanel.getTopBGFrame(owner).refresh();
        LayerPanel.getBgFrame(owner).refresh();
        LayerPanel.getMaskFrame(owner).refresh();
    }

}
