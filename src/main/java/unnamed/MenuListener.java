/*
 * Callbacks for a menu opening, for a selection made with a player host, and for closing.
 */
package unnamed;

public interface MenuListener {
	public void onOpen();

	public void onSelect(final PlayerHost host);

	public void onClose();
}
