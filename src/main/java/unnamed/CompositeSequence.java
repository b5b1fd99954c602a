/*
 * Plays a set of child PlaybackControl2 items, each starting at its own offset on a shared
 * counter. The sequence registers itself as a view of its owner. stop() first winds down any
 * earlier run through play(), then clears each child's started flag, zeroes elapsed and re-adds
 * itself. play() finishes every child and removes itself. Each seek call advances the counter and
 * starts the children whose offset has been reached.
 */
package unnamed;

import java.util.ArrayList;

public class CompositeSequence implements PlaybackControl2 {


    private ViewHost owner;


    private int elapsed;


    /**
     * ItemRef entries: item is the child, index is its start offset, and selected marks whether it
     * has been started in the current run.
     */
    private ArrayList children;


    /**
     * Set only in updatePlaying, so it reflects the children as they were when the last child was
     * added.
     */
    private boolean playing;

    public CompositeSequence(ViewHost owner) {
        this.owner = owner;
        this.elapsed = 0;
        this.children = new ArrayList();
        this.playing = false;
    }

    public void addChild(PlaybackControl2 child, int offset) {
        this.children.add(new ItemRef(child, offset));
        updatePlaying();
    }


    public void stop() {
        // Runs first so that a sequence already registered with the owner is wound down before the
        // restart.
        play();
        resetChildren();
        this.elapsed = 0;
        onActivated();
        this.owner.addView(this);
    }


    public void play() {
        // Only a sequence that is currently one of the owner's views has children to finish.
        if (!(this.owner.containsView(this))) {
            return;
        }
        finishAll();
        this.owner.removeView(this);
        onDeactivated();
    }


    public void seek(int delta, int unused) {
        // The first call after stop() ignores delta because elapsed is still 0. Example: a child
        // at offset 2 starts on the third call, when elapsed is 2, and is sought to 0.
        if (this.elapsed > 0) {
            this.elapsed += delta;
        }
        int count = this.children.size();
        int i = 0;
        while (i < count) {
            startChildIfDue(this.elapsed, (ItemRef) this.children.get(i));
            i++;
        }
        this.elapsed++;
    }


    public boolean isPaused() {
        int count = this.children.size();
        int i = 0;
        while (i < count) {
            ItemRef child = (ItemRef) this.children.get(i);
            // An empty list gives true; otherwise every child must already be started and must
            // report paused.
            if (!child.selected || !child.item.isPaused()) {
                return false;
            }
            i++;
        }
        return true;
    }


    public int getRate() {
        int result = 0;
        int count = this.children.size();
        int i = 0;
        while (i < count) {
            ItemRef child = (ItemRef) this.children.get(i);
            // Latest end across the children, with each child's rate shifted by its offset. Rates
            // 10 at offset 0 and 4 at offset 8 give 12; an empty list gives 0.
            result = Math.max(result, child.item.getRate() + child.index);
            i++;
        }
        return result;
    }


    public boolean isEnded() {
        return this.playing;
    }

    public void onActivated() {
    }

    public void onDeactivated() {
    }

    private void startChildIfDue(int offset, ItemRef item) {
        if (item.selected) {
            return;
        }
        // Once due, the child is stopped, sought to how far the counter is past its offset, and
        // played if it reports paused.
        if (offset - item.index >= 0 && (!item.selected)) {
            item.selected = true;
            item.item.stop();
            item.item.seek(offset - item.index, 0);
            if (item.item.isPaused()) {
                item.item.play();
            }
        }
    }

    private void finishAll() {
        int count = this.children.size();
        int i = 0;
        while (i < count) {
            ItemRef child = (ItemRef) this.children.get(i);
            // Children that were never started get stop() before play(), the same as the started
            // ones.
            if (!child.selected) {
                child.selected = true;
                child.item.stop();
            }
            child.item.play();
            i++;
        }
    }

    private void resetChildren() {
        int count = this.children.size();
        int i = 0;
        while (i < count) {
            ((ItemRef) this.children.get(i)).selected = false;
            i++;
        }
    }

    private void updatePlaying() {
        this.playing = false;
        int count = this.children.size();
        int i = 0;
        while (i < count) {
            if (((ItemRef) this.children.get(i)).item.isEnded()) {
                this.playing = true;
                break;
            }
            i++;
        }
    }

}
