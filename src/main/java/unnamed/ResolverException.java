/*
 * Exception type built on NestedException, offering an empty constructor and one taking a message
 * and cause.
 */
package unnamed;

public class ResolverException extends NestedException {

    public ResolverException() {
    }

    public ResolverException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
