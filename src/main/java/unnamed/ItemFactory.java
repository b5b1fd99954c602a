package unnamed;

/**
 * The ItemFactory Interface is used to create menu items.
 */
public interface ItemFactory
{
    
    /**
     * Returns the menu view for the given index. firstPass is supplied by the caller.
     */
    public MenuView createItem(boolean firstPass, int index);
    
}
