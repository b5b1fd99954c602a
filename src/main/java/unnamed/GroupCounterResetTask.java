package unnamed;

/**
 * Like GroupResetTask, but also shows the last page of the factory's active sprite, which runs
 * reversed.
 */
class GroupCounterResetTask extends CompositeSequence {

    /**
     * The animations that are refreshed around the label sprite.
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
     * Refreshes the primary animation and the label sprite, shows the active
     * sprite's last page and then refreshes the secondary animation.
     */
    public void onActivated() {
        this.primary.refresh();
        this.panels.labelSprite.refresh();
        this.panels.activeSprite.showPage(this.panels.activeSprite.getRate() - 1);
        this.secondary.refresh();
    }

}
