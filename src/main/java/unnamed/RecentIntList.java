/*
 * Ordered list of distinct ints in which each new value goes to the front. Adding a value that is
 * already present leaves the order unchanged.
 */
package unnamed;

import java.util.ArrayList;

class RecentIntList {
    private ArrayList items = new ArrayList();

    public RecentIntList() {
    }

    public void addFirst(int value) {
        // A duplicate keeps its old position and is not moved to the front.
        if (contains(value)) return;
        items.add(0, new Integer(value));
    }

    public void remove(int value) {
        int index = indexOf(value);
        if (index != -1) items.remove(index);
    }

    public boolean contains(int value) {
        return (indexOf(value) != -1) ? true : false;
    }

    public int indexOf(int value) {
        int j = 0;
        while (j < items.size()) {
            if (value == get(j)) return j;
            j++;
        }
        return -1;
    }

    public int get(int index) {
        // An index past the end gives -1, which cannot be told apart from a stored -1. A negative
        // index reaches ArrayList and throws.
        if (index >= items.size()) return -1;
        return ((Integer) items.get(index)).intValue();
    }
}
