package unnamed;

/**
 * The merged stream table MergedTableBuilder builds: per column its offset, its count of defined
 * entries, the state map and the stream-index map.
 */
public class TableResult {

    /** The sorted distinct offsets, one per column. */
    public final int[] bitrates;

    /** Per column, how many menu positions map to a stream. */
    public final int[] segmentCounts;

    /** Per column, the button state of each stream. */
    public final IntArrayHolder[] primaryMaps;

    /** Per column, the stream index at each menu position. */
    public final IntArrayHolder[] secondaryMaps;

    /**
     * The arrays are kept as given and must all have one entry per column.
     */
    public TableResult(int[] bitrates, int[] segmentCounts, IntArrayHolder[] primaryMaps,
            IntArrayHolder[] secondaryMaps) {
        this.bitrates = bitrates;
        this.segmentCounts = segmentCounts;
        this.primaryMaps = primaryMaps;
        this.secondaryMaps = secondaryMaps;
    }
}
