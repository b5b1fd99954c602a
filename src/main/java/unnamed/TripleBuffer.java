package unnamed;

/**
 * Three blocks handed round between one writer (a chunk reader filling blocks from the network)
 * and one reader (the task writing them to storage), in the order they were filled. Both sides
 * block in acquire until a block is free or filled.
 */
public class TripleBuffer {

    private TripleBufferSlot[] slots;

    /** The block the writer fills next. */
    private int writeIndex;

    /** The block the reader takes next. */
    private int readIndex;

    /** Blocks filled and not yet released by the reader. */
    private int filled;

    public TripleBuffer(int blockSize) {
        slots = new TripleBufferSlot[3];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new TripleBufferSlot(blockSize);
        }
    }

    /**
     * Waits for a free block and returns it emptied. It stays the writer's until releaseWrite.
     */
    public synchronized TripleBufferSlot acquireWrite() throws InterruptedException {
        while (filled == slots.length) {
            wait();
        }
        TripleBufferSlot slot = slots[writeIndex];
        slot.used = 0;
        return slot;
    }

    /**
     * Hands the block acquired for writing on to the reader.
     */
    public synchronized void releaseWrite() {
        writeIndex = (writeIndex + 1) % slots.length;
        filled++;
        notifyAll();
    }

    /**
     * Waits for the next filled block. It stays the reader's until releaseRead.
     */
    public synchronized TripleBufferSlot acquireRead() throws InterruptedException {
        while (filled == 0) {
            wait();
        }
        return slots[readIndex];
    }

    /**
     * Gives the block acquired for reading back to the writer.
     */
    public synchronized void releaseRead() {
        readIndex = (readIndex + 1) % slots.length;
        filled--;
        notifyAll();
    }
}
