package unnamed;

import java.util.TimerTask;

/**
 * A TimerTask that cancels its Unzipper's unzip when its time limit is reached.
 */
class UnzipTimeoutTask extends TimerTask {
    private final Unzipper owner;

    UnzipTimeoutTask(Unzipper owner) {
        this.owner = owner;
    }

    public void run() {
        Unzipper.cancel(owner);
    }
}
