package unnamed;

import java.io.File;

/**
 * One downloadable piece of a stream, as a manifest lists it (ChunkInfo): its order, the file it
 * is downloaded from and the local file it is kept in until the VFS enables it.
 */
public interface Chunk {

    /** The chunk's order within its stream. */
    int getIndex();

    /** The number of bytes to read from the URL (the file without its padding). */
    long getEndTime();

    /** The size of the whole file, padding included. */
    long getDuration();

    /** The start time code of the chunk within the stream. */
    long getOffset();

    /** The content (playlist) the chunk belongs to. */
    String getTitle();

    /** The name the chunk is enabled under in the binding unit storage. */
    String getDescription();

    /** The address of the chunk's padding map. */
    String getLabel();

    /** The address the chunk is downloaded from. */
    String getUrl();

    /** The padding map the reader pads the chunk by; null or empty when the chunk has none. */
    String getKeyName();

    /** The local file the chunk was downloaded to. */
    File getFile();

    void setFile(File file);

    /** True when the chunk is complete, so a disabled chunk is kept to be enabled again. */
    boolean isReady();
}
