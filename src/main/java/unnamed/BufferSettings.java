/*
 * ItemInfo that also records an index and a long offset through setters.
 */
package unnamed;

public class BufferSettings extends ItemInfo {

    private int index;
    private long offset;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
