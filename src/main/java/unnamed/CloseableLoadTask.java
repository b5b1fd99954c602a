/*
 * Background task that builds the player's dynamic buttons in execute() and then preloads them;
 * getStatus() reports Integer.MAX_VALUE and cancel() does nothing.
 */
package unnamed;

class CloseableLoadTask implements Stoppable {
    private final UniversalMenuXlet player;

    CloseableLoadTask(UniversalMenuXlet player) {
        this.player = player;
    }

    public int getStatus() {
        return Integer.MAX_VALUE;
    }

    public Object execute() throws Throwable {
        return player.createDynamicButtons();
    }

    public void onCompleted(int completionStatus, Object result, Throwable failure) {
        // Preloading runs whatever the completion status is, as long as execute() returned a
        // button group.
        if (result != null) {
            ((ButtonGroup) result).preloadButtons();
        }
    }

    public void cancel() {
    }
}
