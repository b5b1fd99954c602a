package unnamed;

class PanelRefreshTask extends CompositeSequence {

    /**
     * The panels that are controlled by this task.
     */
    private final MenuFactory panels;

    /**
     * Creates a new <code>PanelRefreshTask</code> for the panels of the given
     * <code>MenuFactory</code>.
     * 
     * @param panels
     *            the {@link MenuFactory} whose panels are controlled by the
     *            <code>PanelRefreshTask</code>
     * @param scheduler
     *            the {@link ViewHost} passed on to the {@link CompositeSequence}
     */
    PanelRefreshTask(MenuFactory panels, ViewHost scheduler) {
        super(scheduler);
        this.panels = panels;
    }

    /**
     * Refreshes the two bar sprites of the factory.
     */
    public void onActivated() {
        this.panels.barSprite.refresh();
        this.panels.barAltSprite.refresh();
    }

}
