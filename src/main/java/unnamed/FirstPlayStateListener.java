package unnamed;

/**
 * The {@link ValueListener} of the First Play title (65535): goes on to the pre-roll title (73)
 * when the player is ready for a pre-roll, otherwise to the title after the BD-Live start (4).
 */
public class FirstPlayStateListener implements ValueListener {

    private final OpenSequenceController host;

    public FirstPlayStateListener(OpenSequenceController host) {
        this.host = host;
    }

    /**
     * Set and cleared are handled alike.
     */
    public void onValueSet(int title) {
        onValueCleared(title);
    }

    public void onValueCleared(int title) {
        UniversalMenuXlet xlet = (UniversalMenuXlet) host.getPlayer();
        host.setBusy(true);
        ((ExtendedPlayer) xlet).setMode(xlet.isReadyForPreRoll() ? 73 : 4);
    }
}
