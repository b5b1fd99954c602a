/*
 * Message that carries a finished job's status, result and error, and when dispatched hands all
 * three back to that job's onCompleted callback.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class DispatchMessage implements Message {
    private final Job message;
    private final int status;
    private final Object result;
    private final Throwable error;

    public DispatchMessage(Job aJob, int aStatus, Object aResult, Throwable anError) {
        this.message = aJob;
        this.status = aStatus;
        this.result = aResult;
        this.error = anError;
    }

    @Override
    public void dispatch() throws InterruptedException {
        // onCompleted runs on whichever thread calls dispatch.
        this.message.onCompleted(this.status, this.result, this.error);
    }

    public String toString() {
        return String.valueOf(this.message);
    }
}
