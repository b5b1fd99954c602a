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
     * Fixed order: the first set, the owner's two group controls, then the second set.
     */
    public void execute() {
        this.first.stop();
        this.owner.groupFirstControl.stop();
        this.owner.groupSecondControl.stop();
        this.second.stop();
    }
}
