package unnamed;

/**
 * A top-level menu state of the disc (no parent menu) shown with the given view.
 */
public class LanguageMenuState extends UniversalMenu {

    public LanguageMenuState(UniversalMenuXlet xlet, MenuView view) {
        super(xlet, null, view);
    }
}
