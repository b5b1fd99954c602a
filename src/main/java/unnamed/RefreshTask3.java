package unnamed;

import java.util.TimerTask;

/**
 * A TimerTask that tells its SoftwareUpdater that the bootloader request took too long.
 */
class RefreshTask3 extends TimerTask {
    private final SoftwareUpdater owner;

    RefreshTask3(SoftwareUpdater owner) {
        this.owner = owner;
    }

    /**
     * Runs on the Timer's thread while the request may still be waiting for its answer.
     */
    public void run() {
        owner.onTimeout();
    }
}
