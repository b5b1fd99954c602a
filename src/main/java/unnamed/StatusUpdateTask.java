package unnamed;

/**
 * Reapplies the feature screen's movie rectangle (and matte) for the current display state.
 */
class StatusUpdateTask implements Action2 {
    private final FeaturePlaybackScreen screen;

    StatusUpdateTask(FeaturePlaybackScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        screen.applyPlaneRect();
    }
}
