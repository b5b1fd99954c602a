package unnamed;

/**
 * Thrown by the validating setters of UserProfile and PasswordLock when a value is rejected.
 */
public class PasswordException extends Exception {

    public PasswordException(String message) {
        super(message);
    }
}
