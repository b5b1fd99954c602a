package unnamed;

/**
 * Layout 5, the "Audio Menu" page as shown while the menu has the focus; the disc draws it the
 * same as layout 4.
 */
public class SetupMenu extends SetupMenuLayout {

    public SetupMenu(ViewHost host, UniversalMenuXlet xlet) {
        super(host, xlet);
    }
}
