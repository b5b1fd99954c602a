package unnamed;

class AltControlGroupStopper extends CompositeSequence {

    private final AnimatedFrameSet first;
    private final AnimatedFrameSet second;
    private final MenuFactory owner;

    AltControlGroupStopper(
            MenuFactory owner,
            ViewHost viewHost,
            AnimatedFrameSet first,
            AnimatedFrameSet second
    ) {
        super(viewHost);
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Same order as ControlGroupStopper, but it stops the owner's alternate group controls.
     */
    public void execute() {
        this.first.stop();
        this.owner.altGroupFirstControl.stop();
        this.owner.altGroupSecondControl.stop();
        this.second.stop();
    }
}
