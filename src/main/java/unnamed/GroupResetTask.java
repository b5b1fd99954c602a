package unnamed;

/**
 * Holds the factory rather than its label sprite, so the current one is used at execution time.
 */
class GroupResetTask extends CompositeSequence {

    /**
     * The animations that are refreshed around the label sprite.
     */
    private final AnimatedFrameSet primary;
    private final AnimatedFrameSet secondary;
    private final MenuFactory panels;

    /**
     * Creates a new <code>GroupResetTask</code> for the panels of the given
     * <code>MenuFactory</code>.
     * 
     * @param panels
     *            the {@link MenuFactory} whose panels are controlled by the
     *            <code>GroupResetTask</code>
     * @param scheduler
     *            the {@link ViewHost} passed on to the {@link CompositeSequence}
     */
    GroupResetTask(MenuFactory panels, ViewHost scheduler, AnimatedFrameSet primary, AnimatedFrameSet secondary) {
        super(scheduler);
        this.panels = panels;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Refreshes the primary animation, the label sprite of the factory and
     * then the secondary animation.
     */
    public void onActivated() {
        // The label sprite is refreshed between primary and secondary.
        this.primary.refresh();
        this.panels.labelSprite.refresh();
        this.secondary.refresh();
    }

}
