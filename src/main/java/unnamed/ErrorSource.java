package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The base of the download tasks a streaming player runs on its task queue for one queued
 * request (DownloadTask). It downloads the chunks of a stream into the player's storage folder,
 * through a chunk reader and a TripleBuffer, and posts to the player's queue what happened: the
 * segment obtained, each chunk downloaded or failed, and the error a task ended with. After each
 * chunk the subclass may ask the service for another stream (checkAccess, fetch, handleResult).
 */
public abstract class ErrorSource implements Job {

    /** The size of a TripleBuffer block: 32 aligned units of 6144 bytes. */
    private static final int BLOCK_SIZE = 32 * 6144;

    private final PlayerHost owner;
    private final StreamRequestFactory requestFactory;
    private final File directory;
    private final DownloadTask task;
    private final BitrateSelector rates;

    /** The segment being downloaded: the request itself, or one a sequence made. */
    private DownloadTask segment;
    private StreamInfo currentStreamInfo;
    private PlaybackClock result;
    private volatile boolean cancelled;

    public ErrorSource(PlayerHost owner, StreamRequestFactory requestFactory, File directory, DownloadTask task) {
        this.owner = owner;
        this.requestFactory = requestFactory;
        this.directory = directory;
        this.task = task;
        this.segment = task;
        this.currentStreamInfo = task.getStreamInfo();
        this.rates = new BitrateSelector(owner);
    }

    // Hooks ////////////////////////////////////////////////////////////////////

    /**
     * Called after each downloaded chunk: true when another stream should be asked for.
     */
    protected abstract boolean checkAccess(StreamInfo info, Response response);

    /**
     * Asks the service for a stream; newChannel is true when it is asked for in place of the one
     * being downloaded.
     */
    protected abstract PlaybackClock fetch(StreamInfo info, Response response, boolean newChannel) throws Throwable;

    /**
     * Applies the service's answer to a fetch.
     */
    protected abstract void handleResult(PlaybackClock clock) throws Throwable;

    // Job //////////////////////////////////////////////////////////////////////

    /**
     * Seeks run before other downloads waiting in the queue.
     */
    public int getStatus() {
        return task.isSeekRequest() ? 1 : 0;
    }

    /**
     * Runs on the message thread. A task that failed hands its error to the player.
     */
    public void onCompleted(int status, Object value, Throwable error) {
        if (status == 3) {
            TraceLog.log(getClass().getName() + " failed: " + error, 300);
            owner.post(new ErrorMessage(this, owner, error));
        } else {
            TraceLog.log(getClass().getName() + (status == 1 ? " done" : " interrupted"), 400);
        }
    }

    public void cancel() {
        cancelled = true;
    }

    protected boolean isCancelled() {
        return cancelled;
    }

    // Accessors ////////////////////////////////////////////////////////////////

    public PlayerHost getOwner() {
        return owner;
    }

    public StreamRequestFactory getRequestFactory() {
        return requestFactory;
    }

    /**
     * The folder downloaded chunks are written to.
     */
    public File getDirectory() {
        return directory;
    }

    /**
     * The request this task runs, with its times and chunk range.
     */
    public DownloadTask getRange() {
        return task;
    }

    /**
     * The feed the request plays in.
     */
    public Described getDescriptor() {
        return task.getSession();
    }

    public StreamMode getMode() {
        return task.getMode();
    }

    /**
     * The rate window of the service's last answer to a fetch, and the bitrate decision on it.
     */
    public BitrateSelector getRates() {
        return rates;
    }

    /**
     * The service's last answer to a fetch; null before one.
     */
    public PlaybackClock getResult() {
        return result;
    }

    /**
     * The stream being downloaded; to begin with, the one the request already has.
     */
    public StreamInfo getCurrentStreamInfo() {
        return currentStreamInfo;
    }

    /**
     * The stream whose chunks are looked up by time.
     */
    public StreamInfo getMarkIndex() {
        return currentStreamInfo;
    }

    // Downloading //////////////////////////////////////////////////////////////

    /**
     * Downloads the following chunks from the given stream.
     */
    public void applyStreamInfo(StreamInfo info) {
        TraceLog.log("stream: " + info, 400);
        currentStreamInfo = info;
        segment.setStreamInfo(info);
    }

    /**
     * Downloads the request's segment from the given stream.
     */
    public void loadStreamInfo(StreamInfo info) throws Throwable {
        loadSegment(segment, info);
    }

    /**
     * Tells the player the segment is obtained, then downloads its chunk range from the given
     * stream. The player's chunk list is sized by the stream's chunk count.
     */
    protected void loadSegment(DownloadTask newSegment, StreamInfo info) throws Throwable {
        segment = newSegment;
        applyStreamInfo(info);
        DownloadChunkList session = owner.getSession();
        Chunk first = info.getFirstEntry();
        if (session != null && first != null) {
            session.setMaxChunksAllowed(info.getCount(), first.getDuration());
        }
        owner.post(new SegmentObtainedMessage(this, owner.getController(), newSegment));
        loadRange(newSegment);
    }

    /**
     * Downloads the chunks of the current stream from the range's start order (the first chunk
     * when 0) to its end index (the last chunk when -1). Each chunk waits for room in the player's
     * chunk list, and is reported to the player's controller. A chunk that fails is reported and
     * ends the download.
     */
    public void loadRange(DownloadTask range) throws Throwable {
        int order = range.getStartOrder();
        if (order <= 0) {
            Chunk first = getCurrentStreamInfo().getFirstEntry();
            if (first == null) {
                TraceLog.log("no chunks in stream " + getCurrentStreamInfo(), 400);
                return;
            }
            order = first.getIndex();
        }
        int end = range.getEndIndex();
        DownloadChunkList session = owner.getSession();
        ResponseListener listener = owner.getController();

        while (!isCancelled()) {
            StreamInfo info = getCurrentStreamInfo();
            if (info.isFlagSet(order) || (end != -1 && order > end)) {
                break;
            }
            Chunk chunk = info.getEntry(order);
            if (chunk != null) {
                if (session != null) {
                    session.waitForSpace();
                }
                Response response;
                try {
                    response = downloadChunk(chunk);
                } catch (InterruptedException e) {
                    throw e;
                } catch (Throwable t) {
                    TraceLog.log("chunk " + chunk.getIndex() + " failed: " + t, 300);
                    owner.post(new ChunkErrorMessage(this, listener, chunk.getIndex(), t));
                    return;
                }
                TraceLog.log("chunk " + chunk.getIndex() + " downloaded: " + response, 400);
                if (session != null) {
                    session.addChunk(chunk);
                }
                owner.post(new ChunkDownloadMessage(this, listener, chunk, response));

                if (checkAccess(info, response)) {
                    PlaybackClock clock = fetch(info, response, true);
                    if (clock != null) {
                        result = clock;
                        rates.updateRates(clock);
                        handleResult(clock);
                    }
                }
            }
            order++;
        }
    }

    /**
     * Downloads one chunk to a ".part" file beside its enabled name. A chunk with a padding map
     * is padded back to its full size; for AACS content the padding is built from the aligned
     * unit the padding map points at. The reader fills the TripleBuffer on its own thread while
     * this thread writes the blocks out.
     */
    private Response downloadChunk(Chunk chunk) throws Throwable {
        File file = new File(directory, chunk.getDescription() + ".part");
        chunk.setFile(file);

        byte[] aacsUnit = null;
        if (chunk.getKeyName() != null && chunk.getKeyName().length() > 0) {
            aacsUnit = ImageDownloader.downloadImage(chunk);
        }
        TripleBuffer buffer = new TripleBuffer(BLOCK_SIZE);
        final ProgressSource reader = ResourceFactory.create(buffer, chunk, aacsUnit);
        final Throwable[] failure = new Throwable[1];
        final Thread writer = Thread.currentThread();

        Thread readerThread = new Thread("ChunkReader " + chunk.getIndex()) {
            public void run() {
                try {
                    reader.start();
                } catch (Throwable t) {
                    synchronized (failure) {
                        failure[0] = t;
                    }
                    writer.interrupt();
                }
            }
        };
        readerThread.setDaemon(true);

        long startTime = System.currentTimeMillis();
        long written = 0;
        long writeTime = 0;
        FileOutputStream out = new FileOutputStream(file);
        readerThread.start();
        try {
            while (true) {
                TripleBufferSlot slot = buffer.acquireRead();
                if (slot.used < 0) {
                    buffer.releaseRead();
                    break;
                }
                long t = System.currentTimeMillis();
                out.write(slot.data, 0, slot.used);
                writeTime += System.currentTimeMillis() - t;
                written += slot.used;
                buffer.releaseRead();
            }
        } catch (InterruptedException e) {
            Throwable readFailure;
            synchronized (failure) {
                readFailure = failure[0];
            }
            if (readFailure == null) {
                // cancelled: the reader stops at its next block
                readerThread.interrupt();
                throw e;
            }
            throw readFailure;
        } catch (IOException e) {
            readerThread.interrupt();
            throw e;
        } finally {
            out.close();
        }
        readerThread.join();

        return new Response(reader.getTotal(), written, System.currentTimeMillis() - startTime,
            reader.getElapsed(), writeTime);
    }
}
