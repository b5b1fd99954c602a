package unnamed;

class StatsReportThread extends Thread
{

    /**
     * The owning {@link StatsReporter} object.
     */
    private final StatsReporter owner;

    /**
     * Creates a new <code>StatsReportThread</code> for the given {@link StatsReporter}.
     * 
     * @param owner
     *            the {@link StatsReporter} that owns the <code>StatsReportThread</code>
     * @param name
     *            the name of this thread
     */
    StatsReportThread(StatsReporter owner, String name)
    {
        super(name);
        this.owner = owner;
    }

    /**
     * finishWith runs once on each path: true after report returns, false if it throws an
     * Exception. Other Throwables skip finishWith and the exit log.
     */
    public void run()
    {
        try
        {
            // All report arguments are read from the owner through static accessors when the
            // thread runs.
            StatsReporter.getOwner(this.owner).handle(StatsReporter.getRequest(this.owner),
                    StatsReporter.isReportOnly(this.owner),
                    StatsReporter.getRetryCount(this.owner),
                    StatsReporter.getLabel(this.owner));
            TraceLog.log("Stats reported to server.", 400);
            StatsReporter.finishWith(this.owner, true);
        }catch (Exception ex)
        {
            TraceLog.log("Exception reporting stats", 400);
            TraceLog.logException(ex);
            StatsReporter.finishWith(this.owner, false);
        }

        TraceLog.log("Thread exiting...", 400);
    }

}
