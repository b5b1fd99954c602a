/*
 * A PlaybackControl2 that registers itself with a view host and, on each seek report, checks the
 * total time against two bounds set for it, telling its owner ClipPlaylist when either bound is
 * crossed.
 */
package unnamed;

class ScrollListener implements PlaybackControl2 {

    private ViewHost screen;
    private int lowerBound;
    private int upperBound;
    private final ClipPlaylist owner;

    public ScrollListener(ClipPlaylist owner, ViewHost screen) {
        this.owner = owner;
        this.screen = screen;
    }

    public void setLowerBound(int lowerBound) {
        this.lowerBound = lowerBound;
    }

    public void setUpperBound(int upperBound) {
        this.upperBound = upperBound;
    }

    /**
     * Any existing registration is removed first, so repeated stop calls leave this listener added
     * once.
     */
    public void stop() {
        play();
        screen.addView(this);
    }

    public void play() {
        if (!screen.containsView(this))
            return;
        screen.removeView(this);
    }

    public void seek(int curTimeMsecs, int totalTimeMsecs) {
        // With lowerBound 5000, a time of 3999 calls readCount but 4000 does not; the clip ends
        // only when the time is above upperBound.
        if (totalTimeMsecs < lowerBound - 1000 && totalTimeMsecs >= 0)
            owner.readCount();
        else
        if (totalTimeMsecs > upperBound)
            ClipPlaylist.endClipFromOuter(owner);
    }

    public boolean isPaused() {
        return false;
    }

    public int getRate() {
        return Integer.MAX_VALUE;
    }

    public boolean isEnded() {
        return true;
    }
}
