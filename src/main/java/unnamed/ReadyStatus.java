package unnamed;

/**
 * Represents an object that reports its readiness state.
 */
public interface ReadyStatus {

    /**
     * Returns true if the component is ready.
     *
     * @return true if ready, false otherwise.
     */
    boolean isReady();

    /**
     * Returns an integer value of the implementation.
     *
     * @return the implementation-defined count.
     */
    int getCount();
}
