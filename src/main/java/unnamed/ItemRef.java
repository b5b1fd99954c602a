/*
 * Pairs a PlaybackControl2 with its zero-based index and a selected flag that starts false.
 */
package unnamed;

public class ItemRef
{

    public ItemRef(PlaybackControl2 item, int zeroDIndex)
    {
        this.item = item;
        this.index = zeroDIndex;
        this.selected = false;
    }

    public PlaybackControl2 item;
    public int index;
    public boolean selected;
}
