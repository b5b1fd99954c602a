/*
 * Command whose apply() passes its fixed value to the listener's onSelectIndex; undo() does
 * nothing and getOrder() is always 2.
 */
package unnamed;

public class FixedValueCommand implements PropertyOp {
    private int value;


    public FixedValueCommand(int value) {
        this.value = value;
    }


    public void undo(ViewListener input) {
    }


    public void apply(ViewListener input) {
        input.onSelectIndex(this.value);
    }


    public int getOrder() {
        return 2;
    }
}
