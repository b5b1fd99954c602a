package unnamed;

/**
 * A record that can be given the item that handles it, under a namespace.
 */
public interface RecordEntry {

    public void setHandler(String namespace, ItemInfo handler);
}
