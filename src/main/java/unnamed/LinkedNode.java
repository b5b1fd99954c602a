package unnamed;

/**
 * A <code>LinkedNode</code> registers itself by its index and can pass
 * the registration on to a linked next node.
 */
public class LinkedNode extends SettingListener {

    private LinkedNode next;
    private int index;

    /**
     * Constructs a new <code>LinkedNode</code> with the given index.
     */
    public LinkedNode(int index) {
        this.index = index;
        this.next = null;
    }

    public void setNext(LinkedNode next) {
        this.next = next;
    }

    public LinkedNode getNext() {
        return next;
    }

    /**
     * The listener is always registered with this node's index and a fixed second argument of 0.
     */
    public void register() {
        DiscSettings.addRegisterListener(index, 0, this);
    }

    /**
     * Only the immediate next node registers; the call does not continue further down the chain.
     * With no next node, nothing happens.
     */
    public void propagate() {
        if (next != null) {
            next.register();
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
