package unnamed;

/**
 * Follows the pre-roll player for the menu xlet: the pre-roll's preview animation runs while the
 * pre-roll plays and pauses with it, and a pre-roll that ends or fails goes on to the disc's end
 * title.
 */
class PreRollDelegate implements PlaybackListener3 {

    private final UniversalMenuXlet xlet;

    PreRollDelegate(UniversalMenuXlet xlet) {
        this.xlet = xlet;
    }

    public void onPlaybackBegins(int position) {
        Logger.log(2, "PreRollDelegate - playback begins at " + position);
    }

    public void onShowBuffering() {
        Logger.log(2, "PreRollDelegate - onShowBuffering");
    }

    public void onHideBuffering() {
        xlet.pausePreviewAnimation();
    }

    public void onBufferingProgress(int percent) {
    }

    public void onPlay() {
        xlet.resumePreviewAnimation();
    }

    public void onBuffering() {
        Logger.log(2, "PreRollDelegate - onBuffering");
    }

    /**
     * The pre-roll's content has ended: it leaves for the disc's end title.
     */
    public void onEnd() {
        Logger.log(2, "PreRollDelegate - content ended");
        xlet.jumpToEndTitle();
    }

    public void onReady() {
        Logger.log(2, "PreRollDelegate - segment started");
    }

    public void onSegmentEnded(long segmentId) {
    }

    public void onFailure(Throwable t) {
        Logger.log(2, "PreRollDelegate - playback error", t);
        xlet.jumpToEndTitle();
    }
}
