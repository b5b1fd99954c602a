/*
 * StepController that calls renderer.updateTime() on each step; the step index is not used.
 */
package unnamed;

class SkipController extends StepController {
    private final PlaybackScreen renderer;

    SkipController(PlaybackScreen renderer, ViewHost owner, int length) {
        super(owner, length);
        this.renderer = renderer;
    }

    public void onStep(int index) {
        renderer.updateTime();
    }
}
