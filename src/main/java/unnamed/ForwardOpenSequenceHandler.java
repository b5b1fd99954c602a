/*
 * Handler registered under title 3 by OpenSequenceController.
 */
package unnamed;

public class ForwardOpenSequenceHandler implements ValueListener {
    OpenSequenceController controller;

    public ForwardOpenSequenceHandler(OpenSequenceController controller) {
        this.controller = controller;
    }


    public void onValueSet(int title) {
        // Both events take the same path: mark the controller busy and set the player's mode to 3.
        onValueCleared(title);
    }


    public void onValueCleared(int title) {
        this.controller.setBusy(true);
        ((ExtendedPlayer) this.controller.getPlayer()).setMode(3);
    }
}
