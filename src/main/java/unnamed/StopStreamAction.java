/*
 * Action2 whose execute only asks the owner to stop its stream.
 */
package unnamed;

class StopStreamAction implements Action2 {

    private final UniversalMenuXlet owner;

    StopStreamAction(UniversalMenuXlet owner) {
        this.owner = owner;
    }

    public void execute() {
        owner.stopStream();
    }
}
