/*
 * Pre-roll startup step that logs its length. On start it pauses the animation and schedules a
 * ResumeAction after the given seconds. seconds * 1000L is computed in long, so large values do
 * not overflow int.
 */
package unnamed;

public class PreRollAnimation extends PreRollStartupSequence {

    private int seconds;

    public PreRollAnimation(UniversalMenuXlet xlet, int seconds) {
        super(xlet);
        DebugLog.log(2, (new StringBuffer()).append("PreRoll Loading Animation Startup Sequence: ").append(seconds).append(" seconds").toString());
        this.seconds = seconds;
    }

    protected void onStart() {
        playbackController.pauseAnimation();
        ((MainScreen) playbackController).scheduleEvent(seconds * 1000L, new ResumeAction(this));
    }
}
