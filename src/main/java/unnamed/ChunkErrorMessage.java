/*
 * Queued message that, when dispatched, reports the chunk index and the error to the listener's
 * onChunkError.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class ChunkErrorMessage implements Message {
    private ResponseListener listener;
    private int chunkIndex;
    private final ErrorSource owner;
    private Throwable error;

    public ChunkErrorMessage(ErrorSource source, ResponseListener listener, int chunkIndex, Throwable error) {
        this.owner = source;
        this.listener = listener;
        this.chunkIndex = chunkIndex;
        this.error = error;
    }

    public void dispatch() throws InterruptedException {
        listener.onChunkError(chunkIndex, error);
    }

    /**
     * The text names the chunk but not the error.
     */
    public String toString() {
        return new StringBuffer().append("onErrorWritingChunk: ").append(chunkIndex).toString();
    }
}
