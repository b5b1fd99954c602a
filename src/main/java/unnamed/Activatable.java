package unnamed;

/**
 * Listener a Paginator tells about each page it steps to and about the end of its run.
 */
public interface Activatable {

    /**
     * Called after the paginator has moved to the given page.
     */
    public void notifyPage(int page);

    /**
     * Called once the paginator has finished its run.
     */
    public void notifyEnd();
}
