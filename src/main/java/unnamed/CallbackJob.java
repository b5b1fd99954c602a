/*
 * Wraps one report call as a Job: setup stores the reporter, action, payload and request id, and
 * execute sends the action and payload through reportSafely when a reporter is set, then returns
 * an empty string. onCompleted logs any status other than 1, then passes the request id to the
 * reporter's onEvent, so setup has to run before completion.
 */
package unnamed;

public class CallbackJob implements Job {

	private final TickerScreen owner;
	private TickerReporter callback;
	private String action;
	private Payload payload;
	private int requestId;

	public CallbackJob(TickerScreen owner) {
		this.owner = owner;
	}

	public void setup(TickerReporter callback, String action, Payload payload,
			int requestId) {
		this.callback = callback;
		this.action = action;
		this.payload = payload;
		this.requestId = requestId;
	}

	public int getStatus() {
		return 0;
	}

	public Object execute() throws Throwable {
		if (this.callback != null) {
			this.callback.reportSafely(this.action, this.payload);
		}

		return "";
	}

	public void onCompleted(int status, Object result, Throwable e) {
		if (status != 1) {
			Logger.log(2, "Reporting error during "
					+ this.requestId);
		}

		// notify the callback
		this.callback.onEvent(this.requestId);
	}

	public void cancel() {
	}
}
