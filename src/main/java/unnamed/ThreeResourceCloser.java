package unnamed;

/**
 * Refreshes the three frame sets given at construction, in that order, when the sequence starts.
 */
class ThreeResourceCloser extends CompositeSequence {

    private final AnimatedFrameSet first;
    private final AnimatedFrameSet second;
    private final AnimatedFrameSet third;
    private final LayerPanel owner;

    ThreeResourceCloser(LayerPanel owner, ViewHost parent, AnimatedFrameSet frame0, AnimatedFrameSet frame1, AnimatedFrameSet frame2) {
        super(parent);
        this.owner = owner;
        this.first = frame0;
        this.second = frame1;
        this.third = frame2;
    }

    public void onActivated() {
        this.first.refresh();
        this.second.refresh();
        this.third.refresh();
    }

}
