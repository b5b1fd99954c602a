package unnamed;

/**
 * The image state of a control that has none: no path, no owner, zero bounds and nothing to load.
 */
public class EmptyControl extends ImageAsset {

	public EmptyControl() {
		super();
	}

	/**
	 * An empty state has nothing to wait for, so it is always ready.
	 */
	public boolean isReady() {
		return true;
	}
}
