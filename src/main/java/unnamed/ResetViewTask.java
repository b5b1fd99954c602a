package unnamed;

/**
 * Ends the hold at the start of feature playback: if the feature is still held at speed 0, normal
 * speed is restored.
 */
class ResetViewTask implements Action2 {
    private final FeaturePlaybackScreen screen;

    ResetViewTask(FeaturePlaybackScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        if (DiscSettings.getSpeed() == 0.0f) {
            DiscSettings.setSpeed(1.0f);
        }
    }
}
