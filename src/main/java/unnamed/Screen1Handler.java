package unnamed;

/**
 * The {@link ValueListener} of title 1, the feature title: shows the display, marks the sequence
 * busy and hands the title to the player (mode 1).
 */
public class Screen1Handler implements ValueListener {

    private final OpenSequenceController host;

    public Screen1Handler(OpenSequenceController host) {
        this.host = host;
    }

    /**
     * Set and cleared are handled alike.
     */
    public void onValueSet(int title) {
        onValueCleared(title);
    }

    public void onValueCleared(int title) {
        Display.show();
        host.setBusy(true);
        ((ExtendedPlayer) host.getPlayer()).setMode(1);
    }
}
