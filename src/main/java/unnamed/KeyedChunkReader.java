package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Streams one chunk from its URL into TripleBuffer write slots and puts back the padding the
 * service left out, as the chunk's padding map (getKeyName) lists it: at each null entry's pos
 * (a byte position in the downloaded data) count aligned units of 6144 bytes are inserted, their
 * source packets stamped with arrival times from the entry's atc on, atcDelta apart. Here the
 * units are clear null packets; AacsChunkReader inserts the AACS unit it is given instead. A slot
 * with used = -1 ends the data.
 */
public class KeyedChunkReader implements ProgressSource {

    /** An aligned unit: 32 source packets of 192 bytes. */
    protected static final int UNIT_SIZE = 6144;

    protected static final int PACKET_SIZE = 192;

    private TripleBuffer blockPool;
    private Chunk chunk;
    private TripleBufferSlot block;
    private long readTimeMs;
    private long bytesRead;

    public KeyedChunkReader(TripleBuffer blockPool, Chunk chunk) {
        this.blockPool = blockPool;
        this.chunk = chunk;
    }

    public void start() throws Throwable {
        TraceLog.log("KeyedChunkReader: Reading chunk " + chunk.getIndex() + " from url: " + chunk.getUrl()
            + " padding map: " + chunk.getKeyName(), 400);
        PaddingMapParser map = new PaddingMapParser();
        map.parseUrl(chunk.getKeyName());
        ArrayList entries = map.getEntries();
        int atcDelta = map.getAtcDelta();

        InputStream inputStream = new BufferedInputStream(new URL(chunk.getUrl()).openStream(), 524288);
        long totalBytes = chunk.getEndTime();
        long position = 0;
        int next = 0;
        byte[] unit = new byte[UNIT_SIZE];
        try {
            block = blockPool.acquireWrite();
            while (!Thread.currentThread().isInterrupted()) {
                // padding due at this position comes before the data that follows it
                while (next < entries.size() && ((ByteRange) entries.get(next)).getOffset() <= position) {
                    ByteRange entry = (ByteRange) entries.get(next);
                    for (int i = 0; i < entry.getCount(); i++) {
                        fillUnit(unit, entry.getLength() + (long) i * (UNIT_SIZE / PACKET_SIZE) * atcDelta, atcDelta);
                        put(unit, 0, UNIT_SIZE);
                    }
                    next++;
                }
                if (position >= totalBytes) {
                    break;
                }
                long limit = totalBytes;
                if (next < entries.size()) {
                    limit = Math.min(limit, ((ByteRange) entries.get(next)).getOffset());
                }
                position += copy(inputStream, limit - position);
            }

            //done - release the write block and queue an end marker block
            blockPool.releaseWrite();
            block = blockPool.acquireWrite();
            block.used = -1;
            blockPool.releaseWrite();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                TraceLog.log("Exception closing input stream", 400);
                TraceLog.logException(e, false);
            }
        }
    }

    /**
     * Fills a padding unit whose first packet arrives at atc: 32 null packets, each behind a
     * 4-byte header holding its arrival time (copy permission bits 0).
     */
    protected void fillUnit(byte[] unit, long atc, int atcDelta) {
        for (int p = 0; p < UNIT_SIZE / PACKET_SIZE; p++) {
            int offset = p * PACKET_SIZE;
            writeAtc(unit, offset, atc + (long) p * atcDelta, 0);
            unit[offset + 4] = 0x47;
            unit[offset + 5] = 0x1F;
            unit[offset + 6] = (byte) 0xFF;
            unit[offset + 7] = 0x10;
            for (int i = offset + 8; i < offset + PACKET_SIZE; i++) {
                unit[i] = (byte) 0xFF;
            }
        }
    }

    /**
     * Writes a source packet header: the 2 copy permission bits given, then 30 bits of arrival
     * time.
     */
    protected static void writeAtc(byte[] unit, int offset, long atc, int copyPermission) {
        int value = (int) (atc & 0x3FFFFFFFL);
        unit[offset] = (byte) (((copyPermission & 0x03) << 6) | ((value >>> 24) & 0x3F));
        unit[offset + 1] = (byte) (value >>> 16);
        unit[offset + 2] = (byte) (value >>> 8);
        unit[offset + 3] = (byte) value;
    }

    /**
     * Reads count bytes from the stream into the blocks. Only the time inside read counts toward
     * getElapsed.
     */
    private long copy(InputStream inputStream, long count) throws IOException, InterruptedException {
        long done = 0;
        while (done < count && !Thread.currentThread().isInterrupted()) {
            if (block.remaining() == 0) {
                blockPool.releaseWrite();
                block = blockPool.acquireWrite();
            }
            int bytesToRead = (int) Math.min(count - done, block.remaining());
            long startTime = System.currentTimeMillis();
            int read = inputStream.read(block.data, block.used, bytesToRead);
            readTimeMs += System.currentTimeMillis() - startTime;
            if (read < 0) {
                throw new IOException("chunk " + chunk.getIndex() + " ended after " + (bytesRead + done) + " bytes");
            }
            block.used += read;
            done += read;
        }
        bytesRead += done;
        return done;
    }

    private void put(byte[] data, int offset, int length) throws InterruptedException {
        while (length > 0) {
            if (block.remaining() == 0) {
                blockPool.releaseWrite();
                block = blockPool.acquireWrite();
            }
            int n = Math.min(length, block.remaining());
            System.arraycopy(data, offset, block.data, block.used, n);
            block.used += n;
            offset += n;
            length -= n;
        }
    }

    public long getElapsed() {
        return readTimeMs;
    }

    public long getTotal() {
        return bytesRead;
    }
}
