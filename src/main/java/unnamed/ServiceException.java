package unnamed;

/**
 * Thrown when a BD-Live service answers with a status that is neither success (100) nor of
 * severity Information or Warning. It keeps the status id and the status text of the answer.
 */
public class ServiceException extends Exception {

    private final int statusId;
    private final String statusCode;

    /**
     * @param code the status id of the answer
     * @param severity the status type, such as "Error"
     * @param description the status text
     */
    public ServiceException(int code, String severity, String description) {
        super(severity + " " + code + ": " + description);
        this.statusId = code;
        this.statusCode = description;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
