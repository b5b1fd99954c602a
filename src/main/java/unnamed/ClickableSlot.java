/*
 * OffsetTracker that remembers the index passed to its latest seek. When the index changes, it
 * passes the new index and that remembered one to StreamController.applyIndexFrom for its owner.
 */
package unnamed;

class ClickableSlot extends OffsetTracker {
    
    private final StreamController owner;
    private int lastIndex;

    ClickableSlot(StreamController owner, ViewHost parent, int[] breakpointPositions) {
        super(parent, breakpointPositions);
        this.owner = owner;
    }

    @Override
    public void seek(int targetPosition, int currentIndex) {
        // Recorded before super.seek runs, so an index change raised during that seek already sees
        // it.
        lastIndex = currentIndex;
        super.seek(targetPosition, currentIndex);
    }

    @Override
    public void onIndexChanged(int index) {
        StreamController.applyIndexFrom(owner, index, lastIndex);
    }
}
