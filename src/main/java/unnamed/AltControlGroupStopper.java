/*
 * When activated, refreshes the two frame sets given at construction, with the owning
 * MenuFactory's edge sprite and alternate edge sprite refreshed between them; the sprites are read
 * directly from the owner's fields.
 */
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
     * Same order as ControlGroupStopper, but it refreshes the owner's edge sprites.
     */
    public void onActivated() {
        this.first.refresh();
        this.owner.edgeSprite.refresh();
        this.owner.edgeAltSprite.refresh();
        this.second.refresh();
    }
}
