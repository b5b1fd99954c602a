package unnamed;

class ControlGroupStopper extends CompositeSequence {

    private final AnimatedFrameSet first;
    private final AnimatedFrameSet second;
    private final MenuFactory owner;

    ControlGroupStopper(
            MenuFactory owner, 
            ViewHost viewHost, 
            AnimatedFrameSet first,
            AnimatedFrameSet second) {
        
        super(viewHost);
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixed order: the first set, the owner's two wide edge sprites, then the second set.
     */
    public void onActivated() {
        this.first.refresh();
        this.owner.wideEdgeSprite.refresh();
        this.owner.wideEdgeAltSprite.refresh();
        this.second.refresh();
    }
}
