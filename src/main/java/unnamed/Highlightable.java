package unnamed;

/**
 * A glyph whose look follows whether it is highlighted, on top of its own state.
 */
public interface Highlightable {

    /**
     * Shows the glyph highlighted (true) or plain (false).
     */
    public void applyState(boolean highlight);
}
