/*
 * Wrapper over a raw ArrayList of PlaybackClock entries. add and get cast to that type, and
 * containsId scans each entry's getIndex.
 */
package unnamed;

import java.util.ArrayList;

public class ItemList2 implements Cloneable {
    
    private ArrayList items;
    
    public ItemList2() {
        items = new ArrayList();
    }
    
    /**
     * Keeps the given list itself, so changes made through either reference show in both.
     */
    public ItemList2(ArrayList items) {
        this.items = items;
    }

    public void clear() {
        items.clear();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The result of super.clone() is discarded; the list copy is shallow, so PlaybackClock entries are
        // shared.
        super.clone();
        ArrayList clone = (ArrayList)items.clone();
        return new ItemList2(clone);
    }
    
    /**
     * Linear scan; an empty list returns false.
     */
    public boolean containsId(int id) {
        for (int i=0; i<size(); i++) {
            if (get(i).getIndex() == id) {
                return true;
            }
        }
        return false;
    }
    
    public boolean isEmpty() {
        return items.isEmpty();
    }
    
    public int size() {
        return items.size();
    }

    public void add(PlaybackClock watchedVideo) {
        items.add(watchedVideo);
    }

    public PlaybackClock get(int index) {
        return (PlaybackClock)items.get(index);
    }
    
}
