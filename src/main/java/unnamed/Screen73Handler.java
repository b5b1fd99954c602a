package unnamed;

/**
 * This is the {@link ValueListener} that switches the player to mode 73.
 */
public class Screen73Handler implements ValueListener {

    OpenSequenceController host;

    public Screen73Handler(OpenSequenceController host) {
        this.host = host;
    }

    /**
     * Set and cleared both mark the host handled and switch the player to mode 73.
     */
    public void onValueSet(int value) {
        onValueCleared(value);
    }

    public void onValueCleared(int value) {
        host.setBusy(true);
        ((ExtendedPlayer) host.getPlayer()).setMode(73);
    }
}
