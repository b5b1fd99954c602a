/*
 * Callback contract for receiving a Throwable reported by some operation.
 */
package unnamed;

public interface ErrorListener {
    void onError(Throwable error);
}
