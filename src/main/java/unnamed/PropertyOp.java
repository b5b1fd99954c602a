/*
 * Operation with apply and undo steps on a ViewListener, plus an ordering value.
 */
package unnamed;

public interface PropertyOp {
    void undo(ViewListener listener);

    void apply(ViewListener listener);

    int getOrder();
}
