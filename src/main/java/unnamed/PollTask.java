package unnamed;

import java.util.TimerTask;

/**
 * 
 * A TimerTask that passes its owner to ConnectionManager.triggerTimeout when run.
 *
 */
class PollTask extends TimerTask {
    private final ConnectionManager owner;

	PollTask(ConnectionManager owner) {
    	this.owner = owner;
    }

    /**
     * Runs on the Timer's thread, not on the thread that scheduled it.
     */
    public void run() {
		ConnectionManager.triggerTimeout( owner );
	}

}
