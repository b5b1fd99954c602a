/*
 * Carries one finished chunk download to a listener. dispatch calls onChunkDownloadComplete with
 * the chunk and response given at construction, and toString names that callback together with the
 * chunk's getIndex value.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class ChunkDownloadMessage implements Message {
    private ResponseListener listener;
    private Chunk chunk;
    private Response result;
    private final ErrorSource owner;

    public ChunkDownloadMessage(ErrorSource owner,
                                ResponseListener listener,
                                Chunk chunk,
                                Response result) {
        this.owner = owner;
        this.listener = listener;
        this.chunk = chunk;
        this.result = result;
    }

    public void dispatch() throws InterruptedException {
        this.listener.onChunkDownloadComplete(this.chunk, this.result);
    }

    public String toString() {
        return "onChunkDownloadComplete: " + this.chunk.getIndex();
    }
}
