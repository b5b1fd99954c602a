package unnamed;

/**
 * What the download of one chunk measured: the bytes fetched and stored, and the time spent in
 * all, reading and writing. Rates are in bytes per second.
 */
public class Response {

    private final long byteCount;
    private final long maxByteCount;
    private final long elapsedTime;
    private final long readTime;
    private final long writeTime;

    /**
     * @param byteCount    bytes read from the network
     * @param maxByteCount bytes written to storage, padding included
     * @param elapsedTime  ms the whole chunk took
     * @param readTime     ms spent reading
     * @param writeTime    ms spent writing
     */
    public Response(long byteCount, long maxByteCount, long elapsedTime, long readTime, long writeTime) {
        this.byteCount = byteCount;
        this.maxByteCount = maxByteCount;
        this.elapsedTime = elapsedTime;
        this.readTime = readTime;
        this.writeTime = writeTime;
    }

    public long getByteCount() {
        return byteCount;
    }

    public long getMaxByteCount() {
        return maxByteCount;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    /**
     * The network rate: bytes read over the time spent reading.
     */
    public long getReadRate() {
        return rate(byteCount, readTime);
    }

    /**
     * The storage rate: bytes written over the time spent writing.
     */
    public long getWriteRate() {
        return rate(maxByteCount, writeTime);
    }

    /**
     * The chunk's rate counted by the bytes fetched.
     */
    public long getMinRate() {
        return rate(byteCount, elapsedTime);
    }

    /**
     * The chunk's rate counted by the bytes stored, which the padding makes the larger.
     */
    public long getMaxRate() {
        return rate(maxByteCount, elapsedTime);
    }

    /**
     * A time under 1 ms counts as 1 ms.
     */
    private static long rate(long bytes, long millis) {
        return bytes * 1000L / Math.max(millis, 1L);
    }

    public String toString() {
        return "Response[bytes=" + byteCount + ",stored=" + maxByteCount + ",ms=" + elapsedTime
            + ",readMs=" + readTime + ",writeMs=" + writeTime + "]";
    }
}
