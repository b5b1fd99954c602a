package unnamed;

/**
 * Thrown by a download sequence that cannot go on, e.g. when the service returned no guide.
 */
public class SequenceAbortedException extends Exception {

    public SequenceAbortedException(String message) {
        super(message);
    }
}
