package unnamed;

/**
 * Pause timeout of the feature screen: scheduled when playback is paused, it hands the feature
 * to the screen saver (UniversalController.startTitlePlayback) if it is still paused when it fires.
 */
class SpeedCheckTask implements Action2 {
    private final FeaturePlaybackScreen screen;

    SpeedCheckTask(FeaturePlaybackScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        if (DiscSettings.getSpeed() == 0.0f) {
            FeaturePlaybackScreen.getConfig(screen).startTitlePlayback();
        }
    }
}
