/*
 * Counts a fixed number of steps while mounted on a ViewHost. stop mounts it at step 0, and each
 * seek reports a step to onStep. play finishes by reporting the last step, unmounting and calling
 * onStop.
 */
package unnamed;

public abstract class StepController implements PlaybackControl2 {
    private ViewHost owner;
    private int length;
    private int index;

    public StepController(ViewHost owner, int length) {
        this.owner = owner;
        this.length = length;
        index = 0;
    }

    public void stop() {
        // Calling play first finishes and unmounts a controller that is still mounted before the
        // count restarts.
        play();
        index = 0;
        onStart();
        owner.addView(this);
    }

    public void play() {
        if (!owner.containsView(this))
            return;

        onStep(length - 1);
        index = length;
        owner.removeView(this);
        onStop();
    }

    /**
     * The first seek after stop always reports 0, because index is 0. Later seeks jump ahead by i,
     * capped at length - 1. Example with length 5: seek(0) reports 0, seek(2) reports 3 and
     * seek(9) reports 4, leaving index 5, so isPaused is true.
     */
    public void seek(int i, int ignored) {
        if (index > 0)
            index = Math.min(index + i, length - 1);
        onStep(index);
        index++;
    }

    public boolean isPaused() {
        return index == length;
    }

    public int getRate() {
        return length;
    }

    public boolean isEnded() {
        return false;
    }

    public void onStart() { }

    public abstract void onStep(int index);

    public void onStop() { }
}
