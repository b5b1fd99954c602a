/*
 * Keeps each added BufferSettings in an internal list in the order added; duplicates and null are
 * kept.
 */
package unnamed;

import java.util.ArrayList;

public class ItemCollector {

    private ArrayList items;

    public ItemCollector() {
        items = new ArrayList();
    }

    public void addItem(BufferSettings item) {
        items.add(item);
    }
}
