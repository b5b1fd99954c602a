package unnamed;

/**
 * Interface for holding indexed child items.
 */
public interface IndexedItems {
    
    /**
     * Gets the item at the specified index.
     * 
     * @param index the index
     * @return the item at that position
     */
    public Chunk getItem(int index);
    
    /**
     * Gets the number of items.
     * 
     * @return the item count
     */
    public int size();
}
