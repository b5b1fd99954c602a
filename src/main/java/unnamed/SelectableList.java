/*
 * Remembers the last index passed to onIndexChanged. play resets it to -1 first, so
 * getCurrentBoundary returns -1 until a change is reported.
 */
package unnamed;

public class SelectableList extends OffsetTracker {

    private int selectedIndex = -1;

    public SelectableList(ViewHost viewHost, int[] boundaries) {
        super(viewHost, boundaries);
    }

    @Override
    public void play() {
        this.selectedIndex = -1;
        super.play();
    }

    @Override
    public void onIndexChanged(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getCurrentBoundary() {
        return this.selectedIndex;
    }
}
