package unnamed;

/**
 * One computed column of the merged stream table: its stream-index row and how many of its
 * entries are defined.
 */
public class IndexedEntry {

    /** The stream index at each menu position. */
    public final IntArrayHolder entry;

    /** The number of positions that hold a stream index. */
    public final int index;

    public IndexedEntry(IntArrayHolder entry, int index) {
        this.entry = entry;
        this.index = index;
    }
}
