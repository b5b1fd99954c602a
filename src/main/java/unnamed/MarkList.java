/*
 * Keeps Chunk marks in insertion order and finds them by position, by the value each returns from
 * getIndex, or by offset against a time in milliseconds.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A simple collection of Chunk mark points.
 */
public class MarkList implements IndexedItems {

    private ArrayList items = new ArrayList();

    public void add(Chunk m){
        items.add(m);
    }

    public Chunk getItem(int index){
        return (Chunk)items.get(index);
    }

    public int size(){
        return items.size();
    }

    public Chunk first(){
        if (items.isEmpty()){
           return null;
        }
        return getItem(0);
    }

    public Chunk last(){
        if (items.isEmpty()){
            return null;
        }
        return getItem(size() - 1);
    }

    /**
     * Scans from the front, so with duplicate ids the first match wins; -1 means no mark has that
     * id.
     */
    public int indexOfId(int id)
    {
        int count = size();
        for (int x = 0; x < count; x++)
            if (getItem(x).getIndex() == id)
                return x;

        return -1;
    }

    public Chunk findById(int id)
    {
        int x = indexOfId(id);
        return x != -1 ? getItem(x) : null;
    }

    public Chunk findAtTime(long timeInMilliseconds)
    {
        int x = 0;
        int size = size();
        Chunk lastMark = getItem(x);
        while (lastMark.getOffset() < timeInMilliseconds && x < size - 1)
            lastMark = getItem(++x);
        // When offsets rise with index, this gives the last mark whose offset is below the time.
        // With offsets 0, 1000 and 2000 and a time of 1500, the walk stops at 2000, and x steps
        // back to the 1000 mark; a time past every offset keeps the last mark, and an empty list
        // throws at the first getItem.
        if (x > 0 && lastMark.getOffset() >= timeInMilliseconds)
            x--;
        return getItem(x);
    }




}
