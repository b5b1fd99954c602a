package unnamed;

/**
 * Background job that tests connectivity via {@link ConnectionTester}
 * and posts the result to the Xlet as a {@link ToggleMessage}.
 */
public class ConnectionTask implements Job {

    /**
     * The context must also be a Messenger, because onCompleted casts it.
     */
    private final UniversalMenuXlet context;
    private String host;
    private long timeout;

    /**
     * @param xlet    The app Xlet that receives the result
     * @param url     The address to connect to
     * @param timeout Time limit passed to the tester
     */
    public ConnectionTask(UniversalMenuXlet xlet, String url, long timeout) {
        this.context = xlet;
        this.host = url;
        this.timeout = timeout;
    }

    /**
     * Returns Integer.MAX_VALUE.
     */
    public int getStatus() {
        return Integer.MAX_VALUE;
    }

    /**
     * Runs the connectivity test when the PSR check and the Xlet both allow it.
     *
     * @return Boolean indicating connectivity status, or null if the test was not run
     */
    public Object execute() throws Throwable {
        // When this check fails, null is returned and onCompleted treats it as not connected.
        if (PsrReader.isProfile2Only() && context.isPrimaryAppInfo()) {
            ConnectionTester tester = new ConnectionTester(this.host, this.timeout);
            return tester.test() ? Boolean.TRUE : Boolean.FALSE;
        }
        return null;
    }

    public void cancel() { }

    /**
     * Called when the job has finished; posts ToggleMessage(this, true) only if
     * the test succeeded and the Xlet is still primary, else ToggleMessage(this, false).
     *
     * @param status job status
     * @param result the test result
     * @param error  the error thrown by the job, if any
     */
    public void onCompleted(int status, Object result, Throwable error) {
        Logger.log(1, "ConnectionTask.done()");
        if (error != null) {
            Logger.log(1, "ConnectionTask error:", error);
        }

        // The primary flag is read again at completion, since it may have changed while the test
        // ran.
        boolean isPrimary = context.isPrimaryAppInfo();
        // result must be a Boolean or null. A null result, including when execute threw, counts as
        // not connected.
        boolean connected = (result != null) && ((Boolean) result).booleanValue();
        boolean newAvailability = connected && isPrimary;
        ((Messenger) context).postMessage(new ToggleMessage(this, newAvailability));
    }

    static UniversalMenuXlet getContextOf(ConnectionTask task) {
        return task.context;
    }

}
