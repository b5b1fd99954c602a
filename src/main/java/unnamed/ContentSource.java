/*
 * Interruptible task giving access to a view host and item sets, lists and children.
 */
package unnamed;

public interface ContentSource extends InterruptibleTask {

   ViewHost getContext();

   ItemSet getItem(int playbackContextId);

   ControlPanelFactory findChild(ItemSet parent, int operationId);

   ItemList getIterator();

   ItemList getItemAt(int index);

}
