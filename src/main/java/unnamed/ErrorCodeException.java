package unnamed;

/**
 * Thrown when a server answers with an HTTP status other than the one expected; the message
 * ends with the status code.
 */
public class ErrorCodeException extends Exception {

    public ErrorCodeException(String message, int code) {
        super(message + code);
    }
}
