package unnamed;

import java.util.TimerTask;

/**
 * A TimerTask that passes its FileDownloader to FileDownloader.handleTimeout when run, which
 * cancels the download.
 */
class ReportTimerTask extends TimerTask {
    private final FileDownloader owner;

    ReportTimerTask(FileDownloader owner) {
        this.owner = owner;
    }

    /**
     * Runs on the Timer's thread, not on the downloading one.
     */
    public void run() {
        FileDownloader.handleTimeout(owner);
    }
}
