package unnamed;

/**
 * One block of a TripleBuffer: the bytes and how many of them are filled. A used count of -1
 * marks the end of the data.
 */
public class TripleBufferSlot {

    public byte[] data;

    public int used;

    public TripleBufferSlot(int size) {
        this.data = new byte[size];
        this.used = 0;
    }

    /**
     * The free room left in the block.
     */
    public int remaining() {
        return data.length - used;
    }
}
