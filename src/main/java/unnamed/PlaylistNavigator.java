/*
 * A submenu whose keys treat two navigation entries, at firstNavIndex and secondNavIndex, as a row
 * apart from the list. Left and right swap between them. Up or down past the list's enabled edge
 * moves to them, and moving on from them wraps to the opposite end of the list. Selection actions
 * first recompute those indexes and hand them to the model as its range.
 */
package unnamed;

public class PlaylistNavigator extends UniversalSubMenu
{
	public PlaylistNavigator(UniversalMenuXlet xlet, String id, MenuNode parent, MenuView item)
	{
		super(xlet, id, parent, item);
	}

	/**
	 * After a navigation entry is chosen while this menu is current, the selection returns to
	 * item 0.
	 */
	public void onItemSelected(int index)
	{
		super.onItemSelected(index);

		// The reset applies only while this submenu is the player's current item.
		if(((ExtendedPlayer) xlet).getCurrentItem() == this &&
				(getSelectedIndex() == secondNavIndex ||
				 getSelectedIndex() == firstNavIndex))
		{
			setSelectedIndex(0);
		}
	}

	/**
	 * With firstNavIndex 5 and secondNavIndex 6, Left on 6 selects 5 and Left on 5 selects 6. With
	 * firstNavIndex -1 the key falls through to the parent.
	 */
	public void moveLeft()
	{
		// switch between the two navigation entries
		if (firstNavIndex != -1 && (selectedIndex == secondNavIndex || selectedIndex == firstNavIndex))
			setSelectedIndex(getSelectedIndex() == secondNavIndex ? firstNavIndex : secondNavIndex);
		else
			super.moveLeft();
	}

	public void moveRight()
	{
		// switch between the two navigation entries
		if (firstNavIndex != -1 && (selectedIndex == secondNavIndex || selectedIndex == firstNavIndex))
			setSelectedIndex(getSelectedIndex() == secondNavIndex ? firstNavIndex : secondNavIndex);
		else
			super.moveRight();
	}

	/**
	 * Up from a navigation entry wraps to the last enabled list entry. Up from index 0, or from
	 * below a disabled entry, goes to firstNavIndex, or to secondNavIndex when firstNavIndex is
	 * -1.
	 */
	protected void moveUp()
	{
		int selectedIndex = getSelectedIndex();

		if (selectedIndex == secondNavIndex ||
		    selectedIndex == firstNavIndex)
		{
			for (int i = getCount()-1; i >= 0; i--) // jump from navigation to end of menu
			{
				if (((BaseMenu)this.getModel()).isEnabledAt(i))
				{
					this.setSelectedIndex(i); // pick the last enabled entry
					break;
				}
			}
		}
		else
			if (selectedIndex == 0 || !((BaseMenu)this.getModel()).isEnabledAt(selectedIndex-1))
				this.setSelectedIndex(firstNavIndex != -1 ? firstNavIndex : secondNavIndex);
			else
				super.moveUp();
	}

	/**
	 * Mirrors moveUp: down from navigation goes to the first enabled entry, and down onto a
	 * disabled next entry goes to navigation.
	 */
	protected void moveDown()
	{
		int selectedIndex = getSelectedIndex();

		if (selectedIndex == secondNavIndex ||
		    selectedIndex == firstNavIndex)
		{
			for (int i = 0; i < getCount(); i++) // jump from navigation to beginning of menu
			{
				if (((BaseMenu)this.getModel()).isEnabledAt(i))
				{
					this.setSelectedIndex(i); // pick first
					break;
				}
			}
		}
		else
			if (!((BaseMenu)this.getModel()).isEnabledAt(getSelectedIndex()+1))
				this.setSelectedIndex(firstNavIndex != -1 ? firstNavIndex : secondNavIndex);
			else
				super.moveDown();
	}

	public void onSelectionAction(int id)
	{
		// The indexes are found before setRange so the model gets this call's values. The title
		// flag is cleared after super, so it suppresses the model's onItemSelected for one
		// selection only.
		this.findSpecialIndexes();
		((BaseMenu)this.getModel()).setRange(firstNavIndex,secondNavIndex);

		if (!isTitleSet())
			((BaseMenu)this.getModel()).onItemSelected(id);

		super.onSelectionAction(id);
		setTitleSet(false);
	}

	public void propagateSelection(int selectedIndex)
	{
		this.findSpecialIndexes();
		((BaseMenu)this.getModel()).setRange(firstNavIndex,secondNavIndex);

		if (!isTitleSet())
			((BaseMenu)this.getModel()).onItemSelected(selectedIndex);

		super.propagateSelection(selectedIndex);
		setTitleSet(false);
	}

	/**
	 * Page positions follow the xlet's alternate layout.
	 */
	protected int[] getPageXs()
	{
		return ((BasePlayerScreen)this.xlet).isAlternateLayout() ? alternatePages : normalPages;
	}

	protected int[] getPageYs()
	{
		return ((BasePlayerScreen)this.xlet).isAlternateLayout() ? alternatePageSlots : normalPageSlots;
	}
}
