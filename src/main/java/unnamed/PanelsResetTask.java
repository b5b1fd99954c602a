package unnamed;

/**
 * Holds the factory rather than its animations, so the factory's current header, body and footer
 * animations are used at execution time.
 */
class PanelsResetTask extends CompositeSequence {

    /**
     * The animations that are started around the panels of the factory.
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
     * Starts the primary animation, the three panel animations of the factory
     * and then the secondary animation.
     */
    public void execute() {
        // Start order is primary, header, body, footer, then secondary.
        this.primary.start();
        this.panels.headerAnimation.start();
        this.panels.bodyAnimation.start();
        this.panels.footerAnimation.start();
        this.secondary.start();
    }

}
