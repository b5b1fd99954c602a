package unnamed;

import com.lormevio.bluray.msg.Message;

/**
 * All fields are final; the message only carries a code, payload and optional error to the sink.
 */
class ThreadMessage implements Message
{
	/**
	 * The menu event sink that will be notified of this message.
	 */
	private final MenuEventSink sink;

	/**
	 * The event code of the message.
	 */
	private final int code;

	/**
	 * The event data of the message.
	 */
	private final Object payload;

	/**
	 * The error, if any, of this message.
	 */
	private final Throwable error;

	/**
	 * Creates a new <code>ThreadMessage</code> that passes the given code,
	 * payload and error to the given sink when dispatched.
	 * 
	 * @param sink
	 *            the sink that will be notified of this
	 *            <code>ThreadMessage</code>
	 * @param code
	 *            the event code of the message
	 * @param payload
	 *            the event data of the message
	 * @param error
	 *            the error, if any, of the message
	 */
	public ThreadMessage(MenuEventSink sink, int code, Object payload, Throwable error)
	{
		this.sink = sink;
		this.code = code;
		this.payload = payload;
		this.error = error;
	}

	/**
	 * {@inheritDoc}
	 */
	public void dispatch() throws InterruptedException
	{
		// error may be null. handleEvent runs on whichever thread dispatches the message.
		this.sink.handleEvent(this.code, this.payload, this.error);
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString()
	{
		// Shows only the sink, not the code or payload.
		return String.valueOf(this.sink);
	}

}
