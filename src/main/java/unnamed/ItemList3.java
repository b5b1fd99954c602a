package unnamed;

import java.util.ArrayList;

/**
 * The disc feature information a feature response describes: its version, its description and
 * the resource files it lists, in document order.
 */
public class ItemList3
{
	private int index;
	private String title;
	private ArrayList items = new ArrayList();

	/** Sets the feature version. */
	public void setIndex(int index)
	{
		this.index = index;
	}

	/** Sets the disc feature description text. */
	public void setTitle(String title)
	{
		this.title = title;
	}

	public void addItem(ItemInfo item)
	{
		items.add(item);
	}

	public int getItemCount()
	{
		return items.size();
	}

	/**
	 * An index outside 0 to getItemCount() - 1 throws IndexOutOfBoundsException.
	 */
	public ItemInfo getItem(int index)
	{
		return (ItemInfo) items.get(index);
	}
}
