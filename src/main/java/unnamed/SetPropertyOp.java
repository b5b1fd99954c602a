/*
 * Operation that passes one key and value pair to a ViewListener through onPair.
 */
package unnamed;

public class SetPropertyOp implements PropertyOp {
    private String key;
    private String value;

    public SetPropertyOp(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Does nothing, so an applied pair is not reversed through this op.
     */
    public void undo(ViewListener listener) {

    }

    public void apply(ViewListener listener) {
        listener.onPair(this.key, this.value);
    }

    /**
     * Every instance reports order 1.
     */
    public int getOrder() {
        return 1;
    }
}
