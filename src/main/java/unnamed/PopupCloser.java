package unnamed;

/**
 * A panel model that hands out its items, so the menu can change their look together.
 */
public interface PopupCloser {

    MenuItem[] getItems();
}
