package unnamed;

/**
 * Receives the end of a piece of work that a {@link ThreadMessage} carries to the message thread:
 * its code, its data and the error it ended with, if any.
 */
public interface MenuEventSink
{
    void handleEvent(int code, Object payload, Throwable error);
}
