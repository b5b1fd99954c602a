package unnamed;

/**
 * A KeyedChunkReader for AACS content: the padding is made of the encrypted aligned unit taken
 * from the chunk's own file (ImageDownloader), copied as it is. Only the first 16 bytes of an
 * aligned unit are in the clear, so only its first packet's arrival time is stamped, keeping its
 * copy permission bits; nothing is decrypted.
 */
public class AacsChunkReader extends KeyedChunkReader {

    private byte[] aacsUnit;

    public AacsChunkReader(TripleBuffer blockPool, Chunk chunk, byte[] aacsUnit) {
        super(blockPool, chunk);
        this.aacsUnit = aacsUnit;
    }

    protected void fillUnit(byte[] unit, long atc, int atcDelta) {
        System.arraycopy(aacsUnit, 0, unit, 0, UNIT_SIZE);
        writeAtc(unit, 0, atc, (aacsUnit[0] >> 6) & 0x03);
    }
}
