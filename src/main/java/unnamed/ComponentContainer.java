package unnamed;

/**
 * Manages a collection of interface elements by name.  Each item can be
 * performed on the element named or by the whole collection.
 */
public class ComponentContainer implements ElementLookup {

    /** Names of the interface elements. */
    protected String[] names = EMPTY_NAMES;

    /** Items to be managed. */
    protected MenuItem[] components = EMPTY_COMPONENTS;

    /** Parent view to hold the elements. */
    protected ViewHost parent;

    /** Zero length array for memory efficiency. */
    private static final String[] EMPTY_NAMES = new String[0];

    /** Zero length array for memory efficiency. */
    private static final MenuItem[] EMPTY_COMPONENTS = new MenuItem[0];

    /**
     * Creates a layer specified.
     *
     * @param layer        host view to create this view within, all interface
     *                     elements will map to this view
     */

    public ComponentContainer(ViewHost layer) {
        parent = layer;
    }

    /**
     * Finds and returns an element matching the specified name.
     *
     * @param itemName      name of the element to search for
     * @return              the element with the specified name, null
     *                      if the name is not found
     */
    public MenuItem findElement(String itemName) {

        // Linear search, and the first match wins. names and components must match in length and
        // order. A missing name logs and returns null, so chained calls on the result throw.
        for (int index = 0; index < names.length; index++) {
            if (names[index].equals(itemName)) {
                return components[index];
            }
        }
        Logger.log(1, "could not find ", itemName, "returning null.");
        return null;
    }

    /**
     * Retrieves the entire set of elements stored within the set.
     *
     * @return                 array of all elements in the set
     */
    public MenuItem[] getComponents() {
        return components;
    }

    public Selectable findLayer(String itemName)
    {
        // Throws ClassCastException if the element is not Selectable. A null result passes
        // through.
        return (Selectable) findElement(itemName);
    }
    
    public TextItem getOption(String name) {
        // Same cast rule, for TextItem.
        return (TextItem) findElement(name);
    }

}
