/*
 * Callback with a single no-argument refresh method, handed to feature requests.
 */
package unnamed;

public interface Refreshable {

    public void refresh();
    
}
