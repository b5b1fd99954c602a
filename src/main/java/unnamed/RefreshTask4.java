package unnamed;

/**
 * Runs shortly after a playback rate change on the feature screen and refreshes its state for the
 * new speed (pause timeout, playback menu).
 */
class RefreshTask4 implements Action2 {
    private final FeaturePlaybackScreen screen;

    RefreshTask4(FeaturePlaybackScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        screen.refreshState();
    }
}
