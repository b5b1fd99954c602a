package unnamed;

/**
 * Like GroupResetTask, but also steps the factory's group counter back by one each run.
 */
class GroupCounterResetTask extends CompositeSequence {

    /**
     * The animations that are started around the group panel.
     */
    private final AnimatedFrameSet primary;
    private final AnimatedFrameSet secondary;
    private final MenuFactory panels;

    /**
     * Creates a new <code>GroupCounterResetTask</code> for the panels of the given
     * <code>MenuFactory</code>.
     * 
     * @param panels
     *            the {@link MenuFactory} whose panels are controlled by the
     *            <code>GroupCounterResetTask</code>
     * @param scheduler
     *            the {@link ViewHost} passed on to the {@link CompositeSequence}
     */
    GroupCounterResetTask(MenuFactory panels, ViewHost scheduler, AnimatedFrameSet primary, AnimatedFrameSet secondary) {
        super(scheduler);
        this.panels = panels;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Starts the primary animation and the group animation, steps the group
     * counter back by one and then starts the secondary animation.
     */
    public void execute() {
        this.primary.start();
        this.panels.groupAnimation.start();
        // This always subtracts one, so an index of 0 is passed on as -1; any clamping is left to
        // setIndex.
        this.panels.groupCounter.setIndex(this.panels.groupCounter.getIndex() - 1);
        this.secondary.start();
    }

}
