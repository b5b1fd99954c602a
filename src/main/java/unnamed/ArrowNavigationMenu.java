package unnamed;

import java.util.ArrayList;

/**
 * Specialization of the BaseMenu with extended support for up and down arrow indices and methods which handle events specific to the arrow
 * interface.
 */
public class ArrowNavigationMenu extends BaseMenu
{

	/**
	 * <code>true</code> when the play/pause button shows the paused state.
	 */
	private boolean paused = false;

	private boolean compactLayout = false;

	/**
	 * Sets the indices which correspond to the up and down arrow elements in the menu structure.
	 * 
	 * @param upArrowIndex Index value to tie to the up arrow key.
	 * @param downArrowIndex Index value to tie to the down arrow key.
	 */
	public void setButtonPair(int upArrowIndex, int downArrowIndex)
	{
		// Slot 0 holds the up arrow and slot 1 the down arrow; refreshFocus uses slot 2.
		this.setIndexPair(upArrowIndex, 0);
		this.setIndexPair(downArrowIndex, 1);
	}

	/**
	 * Sets up the new menu instance.
	 * 
	 * @param owner Owner of this menu.
	 */

	public ArrowNavigationMenu(UniversalMenuXlet owner, ContentSource contentProvider, int upArrowIndex, int downArrowIndex)
	{
		super(owner, contentProvider, upArrowIndex, downArrowIndex);
	}

	/**
	 * Selects an entry in the menu.
	 */
	public void selectEntry(final int index)
	{
		if (this.owner.hasInternalMenu())
		{
			// Targets 0 to 7 play the frame animation on this button instead of selecting it.
			// Negative or larger targets fall back to the super method.
			final int target = ((MainMenu) this.owner.mainMenu).pickPrimary(((ExtendedPlayer) this.owner).isBusy(), index);

			if (target >= 0 && target <= 7)
			{
				AnimatedFrameSet animation = new AnimatedFrameSet(this.contentProvider.getContentModel(), this.layout.x. length);
				animation. setElement (this.buttons [index]);
				animation. setVisibilities (this.layout.x);
				animation. layoutFrames ();
				this.playAnimation(animation);
			}
			else
				super.selectEntry(index);
		}
		else
			super.selectEntry(index);
	}

	/**
	 * Navigates left from the chosen button.
	 */
	public void navigateLeft(int selectedIndex)
	{
		// findItem must return the left arrow here, or this throws.
		if (!this.owner.hasInternalMenu())
			this.findItem("leftArrow"). setOpacity (100);

		// The group is selected here only while the slide menu is active and the main menu is not
		// the current item.
		if (!this.owner.isSlideMenuActive() || this.owner.mainMenu == ((ExtendedPlayer) this.owner).getCurrentItem())
		{
			super.navigateLeft(selectedIndex);
			return;
		}

		// activateIndex also refreshes the focus, which sets slot 2 for the slide menu.
		this.activateIndex(selectedIndex);
		super.selectGroupItem(selectedIndex);
		return;
	}

	/**
	 * Deactivates the selected item in the {@link #owner}'s main menu.
	 */
	public void deactivateIndex(int deselectedIndex)
	{
		if (this.owner.isSlideMenuActive())
		{
			this.owner.mainMenu.onLeave();
			return;
		}

		super.deactivateIndex(deselectedIndex);
	}

	/**
	 * Resets the layout, and passes the focus on unless the slide menu is active.
	 */
	public void onFocus(int selectedIndex)
	{
		this.resetLayout();

		if (!this.owner.isSlideMenuActive())
			super.onFocus(selectedIndex);
	}

	/**
	 * Updates the visibility of the buttons for the target index.
	 */
	protected void updateButtonStates(int targetIndex)
	{

		if (this.owner.hasInternalMenu())
		{
			((MenuItem) this.getPrimaryItem()). setVisible (true);

			// With fewer pages than speeds, the alternate item stays visible whatever the
			// position. Otherwise it shows only at the end.
			if (this.owner.getMenuScreen().getPageCount() < this.owner.getSpeedCount())
			{
				((MenuItem) this.getAlternateItem()). setVisible (true);
			}
			else
			{

				if (!this.isAtEnd())
				{
					((MenuItem) this.getItemAt(targetIndex)). setVisible (true);
					((MenuItem) this.getAlternateItem()). setVisible (false);
				}
				else
				{
					((MenuItem) this.getItemAt(this.lastIndex)). setVisible (false);
					((MenuItem) this.getAlternateItem()). setVisible (true);
				}
			}
		}
		else
		{

			// Without the internal menu, exactly one MenuItem is visible: the one at the target
			// index.
			FocusNavigator qtarget = this.getItemAt(targetIndex);
			int itemCount = this.getCount();

			for (int i = 0; i < itemCount; i++)
			{
				final FocusNavigator item = this.getItemAt(i);

				if (item instanceof MenuItem)

					// only make the target graphic visible
					((MenuItem) item). setVisible (item == qtarget);
			}
		}
	}

	/**
	 * Toggles play or pause based on the input mode.
	 * 
	 * @param mode 0 for pause, any other value for play.
	 */
	public void togglePlayPause(int mode)
	{
		if (this.owner.isHybridRequired() || this.owner.isPreviewSupported())
		{
			// Stays -1 when there is no play/pause item, in which case no value is written.
			int offset = -1;

			final MenuItem item = this.findItem("playPause");

			if (item != null && item instanceof TitleView)
			{
				if (mode == 0)
				{
					this.paused = true;
					((TitleView) item). selectItem (1);
				}
				else
				{
					this.paused = false;
					((TitleView) item). selectItem (0);
				}

				((TitleView) item). setValue (((TitleView) item). getStatus ());
			}
			else
			{
				if (this.findItem("playPause") != null)
					offset = this.findLayer("playPause"). getStatus ();

				if (mode == 0)
				{
					this. paused = true;

					// Play values are 0 to 2 and paused values 3 to 5, and % 3 keeps the variant.
					// Example: value 4 pauses to 4 and plays to 1.
					if (offset != -1)
						this.findLayer("playPause"). setValue (offset % 3 + 3);
				}
				else
				{
					this. paused = false;

					if (offset != -1)
						this.findLayer("playPause"). setValue (offset % 3);
				}
			}
		}
	}

	/**
	 * Updates the value property for the MenuItem seated at a given index.
	 * <p>
	 * For the play/pause button that is not a {@link TitleView}, the value is kept in the range of the current paused state.
	 * 
	 * @param targetIndex
	 * @param value
	 */
	protected void updateButtonValue(int targetIndex, int value)
	{
		
		if ((!this.owner.isHybridRequired () && !owner.isPreviewSupported ()))
		{
			super.updateButtonValue(targetIndex, value);
			return;
		}

		// The same mapping applies to updates: value 7 becomes 4 while paused and 1 while playing.
		if (this.getChild(targetIndex). equals (this.findItem("playPause")) && !(this.findItem("playPause") instanceof TitleView))
			this.getButton(targetIndex). setValue (this.paused ? value % 3 + 3 : value % 3);
		else
			super.updateButtonValue(targetIndex, value);
	}

	/**
	 * Sets up button positions for buttons without a position of their own.
	 */
	protected void layoutButtons()
	{
		int yPosition = this.getButtonStartY();

		for (int i = 0; i < this.buttons. length; i++)
		{
			// The division is on ints, so the result is already truncated before round. A height
			// of 72 gives 2, and 103 gives 3.
			int buttonNumber = Math. round ((this. buttons[ i ]. getHeight ()-10) / 31);
			int xPosition = computeButtonX (yPosition, buttonNumber);

			// the button has no position yet
			if ((this.buttons[ i ]. getLeft () == 0) && (this.buttons[ i ]. getTop () == 0))
			{
				// Only buttons at (0, 0) are placed. The next start y is then taken from each
				// button's actual top, so a button that already has a position shifts the ones
				// after it.
				this. buttons[ i ]. setPosition (computeButtonX (yPosition, buttonNumber), yPosition);
				Logger.log(2, "button " + i + " - x = " + xPosition + " - y = " + yPosition);
			}

			// adjust the start position by the height of this button plus spacing
			yPosition = this.buttons[ i ]. getTop () + this.buttons[ i ]. getHeight () + this.getButtonSpacing();
		}

	}


	/**
	 * Computes the x position from the vertical position and the button number. Above 530 the vertical position used for the
	 * lookup moves down by 25 for each button number above 2.
	 * 
	 * @param yPosition start vertical offset
	 * @param buttonNumber button number
	 * @return horizontal start offset of the current button
	 */
	public static int computeButtonX (int yPosition, int buttonNumber)
	
	{
		int startX;

		// Numbers 0 to 2 look up yPosition unchanged. Higher numbers below 530 look up 25 further
		// per number above 2: y 300 with number 4 reads index 350. startX is 138 in both cases.
		switch (buttonNumber)
		
		{
			case 0:
			case 1:
			case 2:
				startX = 138;
				break;

			default:
				startX = 138;

				if (yPosition < 530)
					yPosition += (buttonNumber - 2) * 25;

				break;
		}

		// yPosition, after the shift, must be a valid index into buttonXs.
		return buttonXs [yPosition] + startX;
	}


	/**
	 * @return spacing between buttons.
	 */
	
	private int getButtonSpacing()
	
	{
		// 54 for the international or skipped-disc-check layout, 79 for exactly five buttons, 155
		// otherwise.
		if (this.owner.isInternational() 
			|| this.owner.isDiscCheckSkipped())
		
			return 54;

		if (this.buttons.length == 5)
			return 79;

		return 155;
	}


	/**
	 * @return button start position.
	 */
	private int getButtonStartY()
	{
		// The start y depends on the compact flag and on whether there are six buttons. Every
		// other layout starts at 225.
		if (this.owner.isInternational()
			|| 	this.owner.isDiscCheckSkipped())
		{
			if (this.compactLayout)
			{
				if (this.buttons.length == 6)
					return 206;
				else
					return 266;
			}
			else
			{
				if (this.buttons.length == 6)
					return 326;
				else
					return 386;
			}
		}

		return 225;
	}

	/**
	 * Gets the name of the current group.
	 * 
	 * @return String representation of group name.
	 */
	protected String getCurrentGroupName()
	{
		return this.getGroupName(((MainMenu) this.owner.mainMenu).findFirstSelectable ());
	}

	/**
	 * Utility method to get the group names of all sub children of this component.
	 */
	protected ArrayList getGroupNames()
	{
		// Skips the own group and consecutive repeats only. The names A, A, B, A give A, B, A.
		String previousName = "";
		ArrayList names = new ArrayList();

		for (int i = 0; i < this.getCount(); i++)
		{
			String name = this.getGroupName(i);

			if(name.equals (this.groupName) || previousName.equals (name))
				continue;

			previousName = name;
			names.add(previousName);
		}

		return names;
	}

	/**
	 * Plays the select animation sequence of the group together with the sub menu.
	 * 
	 * @param selectedItem item in the group to select.
	 */
	protected void selectGroupItem(int selectedItem)
	{
		final UniversalMenu popup = this.owner.subMenu;

		// The combined animation runs only with the slide menu active, a sub menu present, a
		// single menu active and the player idle.
		if (!this.owner.isSlideMenuActive() || popup == null || !this.owner.isSingleMenuActive() || ((ExtendedPlayer) this.owner).isBusy())
		{
			super.selectGroupItem(selectedItem);
			return;
		}

		// select the first button in the group
		popup. getModel ().setSelectedIndex (0);

		// hide the row title in both menus
		this.findItem("group"). setOpacity (0);
		popup. getModel ().findItem("group"). setOpacity (0);

		// Both animations are added at offset 0, so the row and the sub menu animate together.
		CompositeSequence auxAnimation = new CompositeSequence(this.owner.getContext());

		MenuItem item = this.findItem(this.getGroupName(selectedItem));
		PlaybackControl2 animation = this.factory.createItem(0, item, this.style, null);

		auxAnimation. addElement (animation, 0);

		auxAnimation. addElement (((BaseMenu) popup. getModel ()). getSelectAnimation (), 0);

		this.playSequence(auxAnimation);
	}

	/** 
	 * Clears the selection when the slide menu is active, then calls the super method.
	 *
	 * @see BaseMenu#leaveGroup(int)
	 */
	public void leaveGroup(int lastAction)
	{
		// The selection is cleared before the super method runs.
		if (this.owner.isSlideMenuActive())
			this.clearSelection(0);

		super.leaveGroup(lastAction);
	}

	/**
	 * Resets the indices for the arrows on this menu.
	 */
	public void refreshFocus(int action)
	{
		super.refreshFocus(action);

		// Slot 2 is set only for a non-negative right-side button index.
		if (this.owner.isSlideMenuActive())
			if (this.owner.rightSideMainMenuButton >= 0)
				this. setIndexPair (this.owner.rightSideMainMenuButton, 2);
	}
	/**
	 * Activates the index, then refreshes the focus.
	 */
	 
	public void activateIndex(int index)
	{
		super.activateIndex(index);
		// The focus is refreshed after the super method, so it sees the new active index.
		this.refreshFocus(index);
	}

}
