/*
 * Callback for a changed index and for a change of focused index.
 */
package unnamed;

public interface IndexListener {

    void onIndexChanged(int index);

    void onFocusChanged(int index);

}
