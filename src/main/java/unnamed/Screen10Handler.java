package unnamed;

/**
 * This is the {@link ValueListener} that switches the player to mode 10.
 */
public class Screen10Handler implements ValueListener {

    OpenSequenceController host;

    public Screen10Handler(OpenSequenceController host) {
        this.host = host;
    }

    /**
     * Set and cleared both mark the host handled and switch the player to mode 10.
     */
    public void onValueSet(int value) {
        onValueCleared(value);
    }

    public void onValueCleared(int value) {
        host.setBusy(true);
        ((ExtendedPlayer) host.getPlayer()).setMode(10);
    }
}
