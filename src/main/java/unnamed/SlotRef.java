/*
 * Holds a menu node together with an integer index, both fixed when the object is built.
 */
package unnamed;

public class SlotRef {
	private final MenuNode target;
	private final int index;

	public SlotRef(final MenuNode target, final int index) {
		super();
		this.target = target;
		this.index = index;
	}

	public MenuNode getTarget() {
		return this.target;
	}

	public int getIndex() {
		return this.index;
	}
}
