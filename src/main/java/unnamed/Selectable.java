package unnamed;

/**
 * Interface for any object that tracks a value and an associated count.
 */
public interface Selectable {

    /** Sets the value stored onto the object. */
    public void setValue(int value);

    /** Gets the value stored on the object. */
    public int getStatus();

    /** Gets the current count. */
    public int getCount();
}
