/*
 * Holder for an array of PlayerControl2 items and a count stored apart from the array's length.
 */
package unnamed;

public class ItemList
{
    protected PlayerControl2 items[];
    protected int count;

    public PlayerControl2[] getItems(){
        return items;
    }

    public int getCount(){
        return count;
    }
}
