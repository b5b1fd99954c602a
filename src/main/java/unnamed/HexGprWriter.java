package unnamed;

/**
 * Script action "setGuid": writes a GUID given as hex text into the four general purpose
 * registers starting at the given index. Undo does not restore the previous value.
 */
public class HexGprWriter implements PropertyOp {

    private int gprIndex;
    private String value;

    public HexGprWriter(int gprIndex, String value) {
        this.gprIndex = gprIndex;
        this.value = value;
    }

    public void undo(ViewListener viewListener) {
    }

    /**
     * Same packing as the disc's own UUID registers: 16 bytes, four to a register.
     */
    public void apply(ViewListener viewListener) {
        UuidRegisters.writeUuidToRegisters(value, gprIndex);
    }

    public int getOrder() {
        return 1;
    }
}
