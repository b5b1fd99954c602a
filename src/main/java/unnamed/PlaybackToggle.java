/*
 * Action that, when performed, only refreshes the target's playback panel while the target reports
 * busy and otherwise starts forward playback; target must also be a BasePlayerScreen, or the casts
 * throw ClassCastException.
 */
package unnamed;

public class PlaybackToggle extends Action {
    protected UniversalMenuXlet target;

    public PlaybackToggle(UniversalMenuXlet target) {
        this.target = target;
    }

    public void perform() {
        if (((BasePlayerScreen) this.target).isBusy()) {
            this.target.refreshPlaybackPanel();
        } else {
            ((BasePlayerScreen) this.target).playForward();
        }
    }
}
