package unnamed;

/**
 * Holds the factory rather than its animations, so the factory's current group, stroke and fill
 * sprites are used at execution time.
 */
class PanelsResetTask extends CompositeSequence {

    /**
     * The animations that are refreshed around the sprites of the factory.
     */
    private final AnimatedFrameSet primary;
    private final AnimatedFrameSet secondary;
    private final MenuFactory panels;

    /**
     * Creates a new <code>PanelsResetTask</code> for the panels of the given
     * <code>MenuFactory</code>.
     * 
     * @param panels
     *            the {@link MenuFactory} whose panels are controlled by the
     *            <code>PanelsResetTask</code>
     * @param scheduler
     *            the {@link ViewHost} passed on to the {@link CompositeSequence}
     */
    PanelsResetTask(MenuFactory panels, ViewHost scheduler, AnimatedFrameSet primary, AnimatedFrameSet secondary) {
        super(scheduler);
        this.panels = panels;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Refreshes the primary animation, the group, stroke and fill sprites of
     * the factory and then the secondary animation.
     */
    public void onActivated() {
        // Order is primary, group, stroke, fill, then secondary.
        this.primary.refresh();
        this.panels.groupSprite.refresh();
        this.panels.strokeSprite.refresh();
        this.panels.fillSprite.refresh();
        this.secondary.refresh();
    }

}
