/*
 * Base record that keeps an id fixed at construction, a name and a handler set later, and its own
 * ChunkStore created with each instance.
 */
package unnamed;

public abstract class AbstractRecord implements RecordEntry {
    private int id;
    private String name;
    private String description;
    private ItemInfo handler;
    private ChunkStore listenerList;

    public AbstractRecord(int recordId) {
        this.id = recordId;
        this.listenerList = new ChunkStore();
    }

    public ItemInfo getHandler() {
        return this.handler;
    }

    public String getName3() {
        return this.name;
    }

    public void setName(String aName) {
        this.name = aName;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public void setHandler(String namespace, ItemInfo aHandler) {
        // The namespace argument is not consulted, and each call replaces any handler stored
        // before.
        this.handler = aHandler;
    }
}
