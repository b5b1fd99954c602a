package unnamed;

/**
 * A menu shown over the pre-roll with the pop-up key; any other key dismisses it first, so the
 * key goes to the pre-roll player.
 */
public class PrerollOverlayMenu extends UniversalMenu {

    public PrerollOverlayMenu(UniversalMenuXlet xlet, MenuNode parent, MenuView view) {
        super(xlet, parent, view);
    }

    /**
     * Closes the overlay if it is showing.
     */
    public void dismiss() {
        if (((BasePlayerScreen) xlet).getCurrentItem() == this)
            ((BasePlayerScreen) xlet).reset();
    }
}
