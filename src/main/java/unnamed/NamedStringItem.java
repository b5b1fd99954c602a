/*
 * Passes its stored string to the listener's onTitle when applied; undo does nothing, and getOrder
 * always reports 8.
 */
package unnamed;

public class NamedStringItem implements PropertyOp
{
	private String value;

	public NamedStringItem(String value)
	{
		this.value = value;
	}

	public void undo(ViewListener controller)
	{

	}

	public void apply(ViewListener controller)
	{
		controller.onTitle(value);
	}

	public int getOrder()
	{
		return 8;
	}
}
