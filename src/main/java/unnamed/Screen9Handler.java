package unnamed;

/**
 * The {@link ValueListener} of title 9, the previews title: marks the sequence busy and hands the
 * title to the player (mode 9), which starts the previews.
 */
public class Screen9Handler implements ValueListener {

    private final OpenSequenceController host;

    public Screen9Handler(OpenSequenceController host) {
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
        ((ExtendedPlayer) host.getPlayer()).setMode(9);
    }
}
