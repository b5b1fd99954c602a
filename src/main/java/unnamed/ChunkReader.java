/*
 * Downloads one chunk from its URL into a triple-buffered pool of byte slots for a reader on the
 * other side of the pool. Each slot is filled from a 512 KiB buffered stream until full, then
 * released, and a fresh slot is acquired. After the byte count is reached, one extra slot with
 * used = -1 is queued as an end marker. Time spent inside read calls and the bytes read are
 * totalled for getElapsed and getTotal.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ChunkReader implements ProgressSource {

    private Chunk chunk;
    private long readTimeMs;
    private long bytesRead;
    private TripleBuffer blockPool;

    public ChunkReader(TripleBuffer blockPool, Chunk chunk) {
        this.blockPool = blockPool;
        this.chunk = chunk;
    }

    public void start() throws Throwable {
        TraceLog.log("ChunkReaderForNoPadding: Reading chunk " + chunk.getIndex() + " from url: " + chunk.getUrl(), 400);
        //open an input stream to the url
        URL url = new URL(chunk.getUrl());

        url.openConnection();

        //use a large read buffer
        InputStream inputStream = new BufferedInputStream(url.openStream(), 524288);

        //read bytes from the input
        long totalBytes = chunk.getEndTime();
        long bytesToRead = 0;

        try {
            int totalBytesReadInChunk = 0;

            TripleBufferSlot readBlock = blockPool.acquireWrite();

            // An interrupt of the current thread ends the loop early, but the end marker is still
            // queued below.
            while (totalBytesReadInChunk < totalBytes && !isInterrupted2()) {
                bytesToRead = totalBytes - totalBytesReadInChunk;

                int bufferSize = readBlock.remaining();
                // A full slot is handed over and replaced before reading, e.g. with 600 bytes free
                // and 1000 wanted, the first read asks for at most 600 and the next, in a new
                // slot, for the rest.
                if (bufferSize == 0) {
                    blockPool.releaseWrite();

                    readBlock = blockPool.acquireWrite();
                    bufferSize = readBlock.remaining();
                }

                //read no more than is in the buffer
                if (bytesToRead > bufferSize) {
                    bytesToRead = bufferSize;
                }

                long startTime = System.currentTimeMillis();
                int bytesRead;

                try {
                    // Bytes land at offset used in the slot, so a partly filled slot keeps its
                    // earlier data.
                    bytesRead = inputStream.read(readBlock.data, readBlock.used, (int) bytesToRead);
                    // An early end of stream becomes an IOException; that path logs the slot
                    // state, rethrows, and queues no end marker.
                    if (bytesRead < 0) {
                        throw new IOException("Stream ended after " + totalBytesReadInChunk + " of " + totalBytes + " bytes");
                    }
                    // Only time within read calls is counted, so waits for a free slot are
                    // excluded from getElapsed.
                    readTimeMs += System.currentTimeMillis() - startTime;

                    this.bytesRead += bytesRead;
                    readBlock.used += bytesRead;
                    totalBytesReadInChunk += bytesRead;
                } catch (IOException e) {
                    TraceLog.log("ChunkReaderForNoPadding: Exception reading input stream. readBlock length = " + readBlock.data.length + ", used bytes = " + readBlock.used + ", bytes to read = " + bytesToRead, 300);
                    throw e;
                }
            }

            //done - release the write block and queue an end marker block
            blockPool.releaseWrite();
            readBlock = blockPool.acquireWrite();

            // The reader sees a negative used count as end of data.
            readBlock.used = -1; // EOF
            blockPool.releaseWrite();

        } finally {
            // The stream is closed on every path; a close failure is logged and not rethrown.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                //swallow exceptions here
                TraceLog.log("Exception closing input stream", 400);
                TraceLog.logException(e, false);
            }

        }

    }

    public long getElapsed() {
        return readTimeMs;
    }

    public long getTotal() {
        return this.bytesRead;
    }

    private boolean isInterrupted2() {
        return Thread.currentThread().isInterrupted();
    }
}
