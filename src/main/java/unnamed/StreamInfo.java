/*
 * Read-only view of one stream: chunk and mark-list entries by position or by time, numeric format
 * values, duration, offset and text labels. Implementations must also be Comparable, so they can
 * be sorted.
 */
package unnamed;

public interface StreamInfo extends Comparable {

    Chunk getFirstEntry();

    Chunk getEntry(int i) throws Exception;

    MarkList getLastEntry();

    MarkList getEntryAt(int i) throws Exception;

    MarkList getEntryAtTime(long l) throws Exception;

    boolean isFlagSet(int i);

    int getValueAt(int i);

    int getWidth();

    int getHeight();

    int getDepth();

    int getRate();

    int getChannels();

    int getCount();

    long getDuration();

    long getOffset();

    String getName4();

    VideoResolution getKind();

    String getLabel();

    String getLanguage();

}
