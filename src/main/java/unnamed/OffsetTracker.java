/*
 * Tracks which interval of a sorted array of positions a playback position falls in, and calls the
 * subclass's onIndexChanged whenever seek re-resolves that interval. The index starts at -1,
 * meaning before the first boundary. stop detaches any earlier registration through play, resets
 * the index to -1 and registers the tracker with its ViewHost, with onAttach and onDetach as hooks
 * around those steps. seek tries the cheap cases first, staying put or stepping one interval
 * forward, and falls back to a binary search for larger jumps.
 */
package unnamed;

import java.util.Arrays;

public abstract class OffsetTracker implements PlaybackControl2
{
    private int[] boundaries;
    private ViewHost manager;
    private int index;
    
    /**
     * The array is stored by reference and must be sorted ascending, because findIndex relies on
     * Arrays.binarySearch.
     */
    public OffsetTracker(ViewHost manager, int[] boundaries) {
        this.manager = manager;
        this.boundaries = boundaries;
        this.index = -1;
    }
    
    /**
     * Detaching through play first means a repeated call removes the earlier registration before
     * adding again; onAttach runs before addView.
     */
    public void stop() {
        this.play();
        this.index = -1;
        this.onAttach();
        this.manager.addView(this);
    }
    
    /**
     * When the host does not hold this tracker, it does nothing at all, and onDetach is not called
     * either.
     */
    public void play() {
        if (!this.manager.containsView(this)) {
            return;
        }
        this.manager.removeView(this);
        this.onDetach();
    }
    
    /**
     * oldPosition is not read. With boundaries {0, 100, 200} and index 0: 50 keeps index 0 with no
     * callback, 150 steps to 1, 250 searches and lands on 2, and -5 falls below the current
     * boundary 0 and searches to -1.
     */
    public void seek(final int oldPosition, final int position) {
        if (position < this.getNextBoundary()) {
            if (position < this.getCurrentBoundary()) {
                this.setCurrentIndex(this.findIndex(position));
            }
        }
        else if (position < this.getSecondNextBoundary()) {
            this.setCurrentIndex(this.index + 1);
        }
        else {
            this.setCurrentIndex(this.findIndex(position));
        }
    }
    
    /**
     * Reports fixed values: never paused, the largest int as rate, and always ended.
     */
    public boolean isPaused() {
        return false;
    }
    
    public int getRate() {
        return Integer.MAX_VALUE;
    }
    
    public boolean isEnded() {
        return true;
    }
    
    public void onAttach() {
    }
    
    public abstract void onIndexChanged(final int index);
    
    public void onDetach() {
    }
    
    // index of the last boundary not greater than the position, -1 if before the first
    private int findIndex(final int position) {
        // A miss returns -(insertion point) - 1, so adding one, taking the absolute value and
        // subtracting one gives the slot before the insertion point. For {0, 100, 200} and 150 the
        // search returns -3, which becomes 1. An exact hit keeps its own index.
        int result = Arrays.binarySearch(this.boundaries, position);
        if (result < 0) {
            result = Math.abs(result + 1) - 1;
        }
        return result;
    }
    
    /**
     * Fires onIndexChanged on every call, even when the search lands on the index already held.
     */
    private void setCurrentIndex(final int index) {
        this.index = index;
        this.onIndexChanged(this.index);
    }
    
    private int getCurrentBoundary() {
        // Index -1 maps to MIN_VALUE, so no position counts as lying before it.
        if (this.index < 0) {
            return Integer.MIN_VALUE;
        }
        if (this.index >= this.boundaries.length) {
            return Integer.MAX_VALUE;
        }
        return this.boundaries[this.index];
    }
    
    private int getNextBoundary() {
        // At the last boundary there is no next one, and MAX_VALUE keeps later positions there.
        // With an empty array, the starting -1 also equals length - 1.
        if (this.index == this.boundaries.length - 1) {
            return Integer.MAX_VALUE;
        }
        return this.boundaries[this.index + 1];
    }
    
    private int getSecondNextBoundary() {
        if (this.index + 1 == this.boundaries.length - 1) {
            return Integer.MAX_VALUE;
        }
        return this.boundaries[this.index + 2];
    }
}
