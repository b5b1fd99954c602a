package unnamed;

/**
 * The {@link ValueListener} of title 5, entered on a remote action: marks the sequence busy and
 * hands the title to the player (mode 5).
 */
public class RemoteActionHandler implements ValueListener {

    private final OpenSequenceController host;

    public RemoteActionHandler(OpenSequenceController host) {
        this.host = host;
    }

    /**
     * Set and cleared are handled alike.
     */
    public void onValueSet(int title) {
        onValueCleared(title);
    }

    public void onValueCleared(int title) {
        host.setBusy(true);
        ((ExtendedPlayer) host.getPlayer()).setMode(5);
    }
}
