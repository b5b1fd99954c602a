package unnamed;

public class ResourceFactory {
    /**
     * Picks a reader by key: a null or empty key name gives ChunkReader; a key with an AACS key
     * gives AacsChunkReader; a key without one gives KeyedChunkReader.
     */
    public static ProgressSource create(TripleBuffer allocator, Chunk chunk, byte[] aacsKey) {
        if (chunk.getKeyName() == null || chunk.getKeyName().length() == 0) {
            return new ChunkReader(allocator, chunk);
        }
        if (aacsKey != null) {
            return new AacsChunkReader(allocator, chunk, aacsKey);
        }
        return new KeyedChunkReader(allocator, chunk);
    }
}
