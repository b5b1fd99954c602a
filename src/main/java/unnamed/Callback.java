/*
 * Declares one no-argument hook, onDone, for implementers to supply.
 */
package unnamed;

public interface Callback {

    void onDone();
}
