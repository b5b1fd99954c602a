package unnamed;

/**
 * A focus change the menu applies once the main menu or a play-all feature is showing.
 */
public interface FocusAction {

    void apply();
}
