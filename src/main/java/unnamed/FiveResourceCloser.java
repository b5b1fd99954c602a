package unnamed;

/**
 * Calls buildFrames on the owner's five frame sets in a fixed order.
 */
class FiveResourceCloser extends CompositeSequence {

    private final LayerPanel owner;

    FiveResourceCloser(LayerPanel owner, ViewHost viewHost) {
        super(viewHost);
        this.owner = owner;
    }

    public void closeAll() {
        LayerPanel.getGroupFrame(owner).buildFrames();
        LayerPanel.getTopFrame(owner).buildFrames();
        LayerPanel.getTopBGFrame(owner).buildFrames();
        LayerPanel.getBgFrame(owner).buildFrames();
        LayerPanel.getMaskFrame(owner).buildFrames();
    }

}
