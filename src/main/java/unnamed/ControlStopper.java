package unnamed;

/**
 * Stops the owner's first control, then its second.
 */
class ControlStopper extends CompositeSequence {

    private final MenuFactory owner;

    ControlStopper(final MenuFactory owner, final ViewHost viewHost) {
        super(viewHost);
        this.owner = owner;
    }

    public void execute() {
        this.owner.firstControl.stop();
        this.owner.secondControl.stop();
    }
}
