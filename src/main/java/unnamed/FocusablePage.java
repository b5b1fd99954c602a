package unnamed;

/**
 * A menu screen that can tell which of its buttons has the focus, so the menu can come back to
 * it later.
 */
public interface FocusablePage {

    int getFocusedButton();
}
