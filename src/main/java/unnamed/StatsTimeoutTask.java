package unnamed;

import java.util.TimerTask;

class StatsTimeoutTask extends TimerTask {

    /**
     * The owner of this <code>StatsTimeoutTask</code>.
     */
    private final StatsReporter owner;

    /**
     * Creates a new <code>StatsTimeoutTask</code> for the given {@link StatsReporter}.
     * 
     * @param owner
     *            the {@link StatsReporter} that instantiated this task
     */
    StatsTimeoutTask(StatsReporter owner) {
        this.owner = owner;
    }

    /**
     * Runs on the Timer thread, so it can call finishWith at the same time as StatsReportThread
     * for the same owner.
     */
    public void run()
    {
        TraceLog.log("Report Stats Request Timeout", 400);

        // finish the report as unsuccessful
        StatsReporter.finishWith(this.owner, false);
    }

}
