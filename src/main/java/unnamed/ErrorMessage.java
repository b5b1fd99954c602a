package unnamed;

import com.lormevio.bluray.msg.Message;

/**
 * Queue message that hands an error to a PlayerHost later, when the queue dispatches it.
 */
class ErrorMessage implements Message
{
  /**
  * Receives the error when the message is dispatched.
  */
  private PlayerHost handler;

  /**
  * Error passed to the handler.
  */
  private Throwable error;

  /**
  * Object that created the ErrorMessage.
  */
  private final ErrorSource source;

  /**
  * Creates a message holding the source of the error, the handler that
  * receives it and the error itself.
  */

  public ErrorMessage(ErrorSource source, PlayerHost handler, Throwable error)
  {
    this.source = source;
    this.handler = handler;
    this.error = error;
  }

  /**
  * Called by the message queue; passes the error to the handler.
  */
  public void dispatch() throws InterruptedException
  {
    // Runs at dispatch time on the queue's thread. handler must be non-null.
    handler.reportError(error);
  }
}
