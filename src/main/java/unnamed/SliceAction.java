package unnamed;

/**
 * A version menu that, once the user switches to the active version, resumes at a given stream
 * and time.
 */
public interface SliceAction {

    /**
     * @param streamIndex the uControl stream to show, -1 for none
     * @param timestamp where to resume
     */
    void setRange(int streamIndex, long timestamp);
}
