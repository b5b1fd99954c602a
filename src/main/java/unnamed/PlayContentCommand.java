package unnamed;

/**
 * Script action "playItem" / "playContent": passes a BD-Live content id to the listener's onText.
 * Undo does nothing.
 */
public class PlayContentCommand implements PropertyOp {

    private String contentId;

    public PlayContentCommand(String contentId) {
        this.contentId = contentId;
    }

    public void undo(ViewListener viewListener) {
    }

    public void apply(ViewListener viewListener) {
        viewListener.onText(contentId);
    }

    /**
     * Needs BD-Live (bit 4), so it is exported where that context is missing.
     */
    public int getOrder() {
        return 4;
    }
}
