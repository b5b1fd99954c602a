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
	 * The buttons of the up and down arrows (see {@link #setButtonPair(int, int)}), -1 for none.
	 */
	private int upArrowIndex = -1;

	private int downArrowIndex = -1;

	/**
	 * The x offset from 138 of a button starting on each screen line (see
	 * {@link #computeButtonX(int, int)}). The layouts give no curve, so every line starts at 0.
	 * layoutButtons looks up the running start below a low button too, so it spans two screens.
	 */
	private static final int[] buttonXs = new int[2160];

	/**
	 * Sets the indices which correspond to the up and down arrow elements in the menu structure.
	 * 
	 * @param upArrowIndex Index value to tie to the up arrow key.
	 * @param downArrowIndex Index value to tie to the down arrow key.
	 */
	public void setButtonPair(int upArrowIndex, int downArrowIndex)
	{
		// The arrows are the menu's two navigation buttons; resetItem marks the right-side button.
		this.upArrowIndex = upArrowIndex;
		this.downArrowIndex = downArrowIndex;
		this.setRange(upArrowIndex, downArrowIndex);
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
	public void selectItem(final int index)
	{
		if (this.xlet.hasInternalMenu())
		{
			// Targets 0 to 7 play the frame animation on this button instead of selecting it.
			// Negative or larger targets fall back to the super method.
			final int target = ((MainMenu) this.xlet.mainMenu).pickPrimary(((ExtendedPlayer) this.xlet).isBusy(), index);

			if (target >= 0 && target <= 7)
			{
				AnimatedFrameSet animation = new AnimatedFrameSet(this.source.getContext(), TextUtils.visibilities. length);
				animation. setElement (this.items [index]);
				animation. setVisibilities (TextUtils.visibilities);
				animation. prepareForward ();
				this.dispatch(animation);
			}
			else
				super.selectItem(index);
		}
		else
			super.selectItem(index);
	}

	/**
	 * A menu opened from the chosen button takes over: the left arrow shows the way back, and with
	 * the slide menu the main menu closes for the opened one, its button and group kept marked.
	 */
	public void focusItem(int selectedIndex)
	{
		// A layout without a left arrow gives the empty element here.
		if (!this.xlet.hasInternalMenu())
			this.findElement("leftArrow"). setOpacity (100);

		// The group is selected here only while the slide menu is active and the main menu is not
		// the current item.
		if (!this.xlet.isSlideMenuActive() || this.xlet.mainMenu == ((ExtendedPlayer) this.xlet).getCurrentItem())
		{
			super.focusItem(selectedIndex);
			return;
		}

		// enableItem closes the menu and resets the focus, which marks the right-side button for
		// the slide menu; the menu shows again when the opened one closes (unfocusItem).
		this.enableItem(selectedIndex);
		super.highlightItem(selectedIndex);
		return;
	}

	/**
	 * Deactivates the selected item in the {@link #xlet}'s main menu.
	 */
	public void hideItem(int deselectedIndex)
	{
		if (this.xlet.isSlideMenuActive())
		{
			this.xlet.mainMenu.onLeave();
			return;
		}

		super.hideItem(deselectedIndex);
	}

	/**
	 * Resets the layout, and passes the focus on unless the slide menu is active.
	 */
	public void refocusItem(int selectedIndex)
	{
		this.layoutButtons();

		if (!this.xlet.isSlideMenuActive())
			super.refocusItem(selectedIndex);
	}

	/**
	 * Updates the visibility of the buttons for the target index.
	 */
	protected void updateButtonStates(int targetIndex)
	{

		if (this.xlet.hasInternalMenu())
		{
			this.getItemAt(this.upArrowIndex). setVisible (true);

			// With fewer pages than speeds, the alternate item stays visible whatever the
			// position. Otherwise it shows only at the end.
			if (this.xlet.getMenuScreen().getPlaylistCount() < this.xlet.getSpeedCount())
			{
				this.getItemAt(this.downArrowIndex). setVisible (true);
			}
			else
			{

				if (this.getCurrentPage() != this.getPageNumber(this.getLastButtonIndex()))
				{
					this.getItemAt(targetIndex). setVisible (true);
					this.getItemAt(this.downArrowIndex). setVisible (false);
				}
				else
				{
					this.getItemAt(this.getLastButtonIndex()). setVisible (false);
					this.getItemAt(this.downArrowIndex). setVisible (true);
				}
			}
		}
		else
		{

			// Without the internal menu, exactly one MenuItem is visible: the one at the target
			// index.
			MenuItem qtarget = this.getItemAt(targetIndex);
			int itemCount = this.getItemCount();

			for (int i = 0; i < itemCount; i++)
			{
				final MenuItem item = this.getItemAt(i);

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
		if (this.xlet.isHybridRequired() || this.xlet.isPreviewSupported())
		{
			// Stays -1 when there is no play/pause item, in which case no value is written.
			int offset = -1;

			final MenuItem item = this.findElement("playPause");

			if (item != null && item instanceof TitleView)
			{
				if (mode == 0)
				{
					this.paused = true;
					((TitleView) item). selectPlayer (1);
				}
				else
				{
					this.paused = false;
					((TitleView) item). selectPlayer (0);
				}

				((TitleView) item). setValue (((TitleView) item). getStatus ());
			}
			else
			{
				if (this.findElement("playPause") != null)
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
		
		if ((!this.xlet.isHybridRequired () && !xlet.isPreviewSupported ()))
		{
			((Selectable) this.getItemAt(targetIndex)). setValue (value);
			return;
		}

		// The same mapping applies to updates: value 7 becomes 4 while paused and 1 while playing.
		if (this.getItemAt(targetIndex). equals (this.findElement("playPause")) && !(this.findElement("playPause") instanceof TitleView))
			((Selectable) this.getItemAt(targetIndex)). setValue (this.paused ? value % 3 + 3 : value % 3);
		else
			((Selectable) this.getItemAt(targetIndex)). setValue (value);
	}

	/**
	 * Sets up button positions for buttons without a position of their own.
	 */
	protected void layoutButtons()
	{
		int yPosition = this.getButtonStartY();

		for (int i = 0; i < this.items. length; i++)
		{
			// The division is on ints, so the result is already truncated before round. A height
			// of 72 gives 2, and 103 gives 3.
			int buttonNumber = Math. round ((this. items[ i ]. getHeight ()-10) / 31);
			int xPosition = computeButtonX (yPosition, buttonNumber);

			// the button has no position yet
			if ((this.items[ i ]. getLeft () == 0) && (this.items[ i ]. getTop () == 0))
			{
				// Only buttons at (0, 0) are placed. The next start y is then taken from each
				// button's actual top, so a button that already has a position shifts the ones
				// after it.
				this. items[ i ]. setPosition (computeButtonX (yPosition, buttonNumber), yPosition);
				Logger.log(2, "button " + i + " - x = " + xPosition + " - y = " + yPosition);
			}

			// adjust the start position by the height of this button plus spacing
			yPosition = this.items[ i ]. getTop () + this.items[ i ]. getHeight () + this.getButtonSpacing();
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
		if (this.xlet.isInternational() 
			|| this.xlet.isDiscCheckSkipped())
		
			return 54;

		if (this.items.length == 5)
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
		if (this.xlet.isInternational()
			|| 	this.xlet.isDiscCheckSkipped())
		{
			if (this.compactLayout)
			{
				if (this.items.length == 6)
					return 206;
				else
					return 266;
			}
			else
			{
				if (this.items.length == 6)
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
	/**
	 * The group of the button: the label of its control, or its element name.
	 */
	public String getGroupName(int index)
	{
		return this.getLabel(index);
	}

	/**
	 * Shows the title the disc plays on the "titleNumber" layer of the layout.
	 */
	public void setTitleNumber(int title)
	{
		this.findLayer("titleNumber"). setValue (title);
	}

	protected String getCurrentGroupName()
	{
		return this.getGroupName(((MainMenu) this.xlet.mainMenu).findFirstSelectable ());
	}

	/**
	 * Utility method to get the group names of all sub children of this component.
	 */
	protected ArrayList getGroupNames()
	{
		// Skips the own group and consecutive repeats only. The names A, A, B, A give A, B, A.
		String previousName = "";
		ArrayList names = new ArrayList();

		for (int i = 0; i < this.getItemCount(); i++)
		{
			String name = this.getGroupName(i);

			if(name.equals (this.getCurrentGroupName()) || previousName.equals (name))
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
	public void highlightItem(int selectedItem)
	{
		final UniversalMenu popup = this.xlet.subMenu;

		// The combined animation runs only with the slide menu active, a sub menu present, a
		// single menu active and the player idle.
		if (!this.xlet.isSlideMenuActive() || popup == null || !this.xlet.isSingleMenuActive() || ((ExtendedPlayer) this.xlet).isBusy())
		{
			super.highlightItem(selectedItem);
			return;
		}

		// select the first button in the group
		((BaseMenu) popup. getModel ()).setSelectedIndex (0);

		// hide the row title in both menus
		this.findElement("group"). setOpacity (0);
		popup. getModel ().findElement("group"). setOpacity (0);

		// Both animations are added at offset 0, so the row and the sub menu animate together.
		CompositeSequence auxAnimation = new CompositeSequence(this.xlet.getContext());

		MenuItem item = this.findElement(this.getGroupName(selectedItem));
		PlaybackControl2 animation = this.actions.selectPanel(0, this.findElement(""), item, null);

		auxAnimation. addChild (animation, 0);

		auxAnimation. addChild (((BaseMenu) popup. getModel ()). getSelectAnimation (), 0);

		this.dispatch(auxAnimation);
	}

	/** 
	 * Clears the selection when the slide menu is active, then calls the super method.
	 *
	 * @see BaseMenu#clearItem(int)
	 */
	public void clearItem(int lastAction)
	{
		// The selection, wherever it is (the marked right-side button, say), is cleared before the
		// super method runs.
		if (this.xlet.isSlideMenuActive())
			this.clearFocus(this.getFocusIndex());

		super.clearItem(lastAction);
	}

	/**
	 * Focuses the button at once; with the slide menu, the right-side main menu button is marked.
	 */
	public void resetItem(int action)
	{
		super.resetItem(action);

		// Set only for a non-negative right-side button index.
		if (this.xlet.isSlideMenuActive())
			if (this.xlet.rightSideMainMenuButton >= 0)
				this. setSelection (this.xlet.rightSideMainMenuButton);
	}
	/**
	 * Closes the menu at the index, then resets the focus.
	 */
	 
	public void enableItem(int index)
	{
		super.enableItem(index);
		// The focus is refreshed after the super method, so it sees the new active index.
		this.resetItem(index);
	}

}
