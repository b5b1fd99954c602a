package unnamed;

public class PlaybackToggle extends Action {
    protected UniversalMenuXlet target;

    public void toggle() {
        // While busy, only the panel is refreshed; target must be a BasePlayerScreen.
        if (((BasePlayerScreen) this.target).isBusy()) {
            this.target.refreshPlaybackPanel();
        } else {
            ((BasePlayerScreen) this.target).playForward();
        }
    }
}
