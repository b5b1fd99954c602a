package unnamed;

/**
 * Refreshes the owner's track sprite, then its alternate track sprite.
 */
class ControlStopper extends CompositeSequence {

    private final MenuFactory owner;

    ControlStopper(final MenuFactory owner, final ViewHost viewHost) {
        super(viewHost);
        this.owner = owner;
    }

    public void onActivated() {
        this.owner.trackSprite.refresh();
        this.owner.trackAltSprite.refresh();
    }
}
