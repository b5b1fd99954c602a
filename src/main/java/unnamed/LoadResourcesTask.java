/*
 * Background task that creates the controller's player, sets up services with that player's
 * language and calls onPrepare; when done, it resumes on status 1 or logs and shows an error on
 * status 3.
 */
package unnamed;

class LoadResourcesTask implements Stoppable {
    private final ExtendedPlayer controller;

    LoadResourcesTask(ExtendedPlayer controller) {
        this.controller = controller;
    }

    public Object execute() throws Exception {
        // The player must be assigned first because the next line reads its language.
        this.controller.player = this.controller.createPlayer();
        this.controller.setupServices(controller.player.getLanguage());
        this.controller.onPrepare();
        return null;
    }

    public void onCompleted(int completionStatus, Object result, Throwable failure) {
        // Completion statuses other than 1 and 3 are ignored.
        if (completionStatus == 1) {
            this.controller.resume();
        } else if (completionStatus == 3) {
            DebugLog.log(2, "loadResources", failure);
            ((Messenger) this.controller).showError();
        }
    }

    public int getStatus() {
        return 1;
    }

    public void cancel() {
    }
}
