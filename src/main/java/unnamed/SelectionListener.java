/*
 * Callback that reports a selection described by two strings.
 */
package unnamed;

public interface SelectionListener {

    void onSelect(String first, String second);

}
