/*
 * Property operation that, when applied, writes a fixed value to one Blu-ray general purpose
 * register through RegisterAccess; undo does nothing and its order is always 1.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

public class SetGprOp implements PropertyOp {

    private int gprIndex;
    private int value;

    public SetGprOp(int gprIndex, int value) {
        this.gprIndex = gprIndex;
        this.value = value;
    }

    public void undo(ViewListener viewListener) {
    }

    public void apply(ViewListener viewListener) {
        RegisterAccess.getInstance().setGPR(gprIndex, value);
    }

    public int getOrder() {
        return 1;
    }

}
