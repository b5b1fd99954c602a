package unnamed;

/**
 * Interface for any object that tracks a value and an associated count. Every such object is a
 * menu item drawn by a FocusNavigator.
 */
public interface Selectable extends MenuItem {

    /** Sets the value stored onto the object. */
    public void setValue(int value);

    /** Gets the value stored on the object. */
    public int getStatus();

    /** Gets the current count. */
    public int getCount();
}
