package unnamed;

/**
 * Named thread for executing a ConnectionTester task.
 */
class ConnectionThread extends Thread {
    private final ConnectionTester task;

    ConnectionThread(ConnectionTester task, String name) {
        super(name);
        this.task = task;
    }

    /**
     * The task runs on this thread, not on the thread that created it.
     */
    public void run() {
        ConnectionTester.connectFor(this.task);
    }
}
