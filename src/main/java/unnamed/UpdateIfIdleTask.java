/*
 * Timer action that asks the owner to refresh only when its disc info is not busy.
 */
package unnamed;

class UpdateIfIdleTask implements Action2 {
    private final KeyGuardMenu owner;

    UpdateIfIdleTask(KeyGuardMenu owner) {
        this.owner = owner;
    }

    public void execute() {
        if (!(owner.getDiscInfo().isBusy())) {
            owner.requestRefresh();
        }
    }
}
