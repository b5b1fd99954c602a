/*
 * Property operation that reports a fixed page value to the view listener; undo does nothing and
 * its order is 1.
 */
package unnamed;

public class IntValueOp implements PropertyOp {

    private int value;

    public IntValueOp(int value) {
        this.value = value;
    }

    public void undo(ViewListener viewListener) {
    }

    public void apply(ViewListener viewListener) {
        viewListener.onPageChanged(value);
    }

    public int getOrder() {
        return 1;
    }

}
