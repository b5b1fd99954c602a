package unnamed;

/**
 * Callbacks for open and close events.
 */
public interface StateListener {

    /**
     * Called on open; onClose is the matching close callback.
     */
    void onOpen();
    void onClose();
    
}
