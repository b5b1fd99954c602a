/*
 * A menu that holds an array of NavigationMenu panels, makes itself their menu handler and passes
 * navigation and keys on to the panel at its own selected index. switchPanel leaves the current
 * panel and selects the new index. It then either triggers a colour-key action on the new panel or
 * runs one of the option hooks, which are empty here. openPanels runs each panel's selection
 * action, opening the chosen panel and leaving the others. Moves that a panel passes back come in
 * through the navigate methods.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class PanelContainer
extends UniversalMenu
{

	protected NavigationMenu[] panels;

	public PanelContainer(UniversalMenuXlet xlet, MenuNode branch, MenuView view, NavigationMenu[] panels)
	{
		super(xlet, branch, view);

		// The array itself is stored, not copied, and may contain null entries, which every loop
		// skips.
		this.panels = panels;

		int panelCount = panels.length;
		for (int a = 0; a < panelCount; a++)
		{
			if (panels[a] == null)
			{
				continue;
			}
			panels[a].setMenuHandler(this);
		}
	}

	public void notifyOthers(NavigationMenu p, int event, int key)
	{
		int panelCount = this.panels.length;
		for (int a = 0; a < panelCount; ++a)
		{

			// The sender p is skipped, so a panel never hears its own event; switchPanel passes
			// null, so every panel is notified.
			if (this.panels[a] == null || this.panels[a] == p)
			{
				continue;
			}

			this.panels[a].onSelect(event, key);

		}
	}

	public void optionTwo()
	{

	}

	public void optionThree()
	{

	}

	public void optionZero()
	{
	}

	public void optionOne()
	{
	}

	/**
	 * The container closes, and its panels with it (as SelectionGroup closes its children).
	 */
	public void onEnter()
	{
		super.onEnter();

		int panelCount = this.panels.length;
		for (int a = 0; a < panelCount; a++)
		{
			if (this.panels[a] != null)
			{
				this.panels[a].onEnter();
			}
		}
	}

	public boolean hasItems()
	{
		return false;
	}

	public void onSelectionAction(int index)
	{
		// Panels are reattached and given shouldEnable() (false here) first. The model's selected
		// index is set before openPanels runs.
		this.refreshPanels();

		this.xlet.runPostAction(this.clickSound);
		this.updateTitle();
		this.refreshModel();
		this.getModel().setSelectedIndex(index);

		this.openPanels(index);
	}

	public boolean shouldEnable()
	{
		return false;
	}

	protected void refreshPanels()
	{
		int panelCount = this.panels.length;
		for (int a = 0; a < panelCount; a++)
		{
			if (this.panels[a] == null)
			{
				continue;
			}
			this.panels[a].setMenuHandler(this);
			this.panels[a].setEnabledState(shouldEnable());
		}
	}

	protected void openPanels(int index)
	{
		int panelCount = this.panels.length;
		for (int a = 0; a < panelCount; a++)
		{
			if (a == index)
			{
				if (this.panels[a] != null)
				{
					this.panels[a].onSelectionAction(this.panels[a].getSelectedIndex());
					// The range is reported as the single selected index, with start and end
					// equal.
					this.panels[a].onRangeChanged(this.panels[a].getSelectedIndex(), this.panels[a].getSelectedIndex());

					Logger.log(2, "US - openPanels - panels[ " + a + " ] = " + this.panels[a]);

					this.xlet.runPostAction(this.panels[a].openSound);

				}
			} else
			{
				if (this.panels[a] != null)
				{
					// Panels that are not chosen still get their selection action before onLeave.
					this.panels[a].onSelectionAction(this.panels[a].getSelectedIndex());
					this.panels[a].onLeave();
				}
			}
		}
	}

	public void onLeave()
	{

		if (this.getCurrentPanel() == null)
		{
			return;
		}
		this.getCurrentPanel().onLeave();
	}

	protected void moveLeft()
	{

		if (this.getCurrentPanel() == null)
		{
			return;
		}
		this.getCurrentPanel().moveLeft();
	}
	
	public void activateSelected()
	{

		if (this.getCurrentPanel() == null)
		{
			return;
		}
		this.getCurrentPanel().activateSelected();
	}

	protected void moveDown()
	{

		if (this.getCurrentPanel() == null)
		{
			return;
		}
		this.getCurrentPanel().moveDown();
	}

	protected void moveUp()
	{

		if (this.getCurrentPanel() == null)
		{
			return;
		}
		this.getCurrentPanel().moveUp();
	}

	protected void moveRight()
	{

		if (this.getCurrentPanel() == null)
		{
			return;
		}
		this.getCurrentPanel().moveRight();
	}

	public void onKeyPressed(KeyEvent e)
	{
		if (this.getCurrentPanel() == null)
		{
			return;
		}
		this.getCurrentPanel().onKeyPressed(e);
	}

	public void selectPanel(int index)
	{
		this.switchPanel(index, 0, 0);
	}

	public void focusPanel(int index)
	{
		this.switchPanel(index, 0, 0);
	}

	public void focusPanelOption1(int index)
	{
		this.switchPanel(index, 0, 1);
	}

	public void switchPanelOption2(int index, int key)
	{
		this.switchPanel(index, key, 2);
	}

	public void switchPanelOption3(int index, int key)
	{
		this.switchPanel(index, key, 3);
	}

	public void switchPanelOption0(int index, int key)
	{
		this.switchPanel(index, key, 0);
	}

	public void switchPanelOption1(int index, int key)
	{
		this.switchPanel(index, key, 1);
	}

	public void switchPanel(int index, int key, int defaultOption)
	{
		// An out-of-range index returns before the current panel is left. For example,
		// navigateLeft at index 0 or navigateRight at the last index does nothing.
		if (index >= this.panels.length || index < 0)
		{
			return;
		}

		if (this.getCurrentPanel() != null)
		{
			this.getCurrentPanel().onLeave();
		}

		this.setSelectedIfChanged(index);

		// If the new panel reports the key as disabled, the colour key is sent to it; otherwise
		// defaultOption picks an option hook. For example, switchPanelOption2(1, 3) selects panel
		// 1 and calls onKeyBlue if panel 1 reports key 3 as disabled, else optionTwo.
		if (this.getCurrentPanel() != null && this.getCurrentPanel().isDisabled(key) == true)
		{
			this.updateFocusSound();
			this.notifyOthers((NavigationMenu) null, 0, this.getSelectedIndex());
			this.activateOption(key);
		} else
		{
			this.handleOption(defaultOption);
		}
	}
	
	public void onRangeChanged(int start, int end)
	{
		if (this.getCurrentPanel() != null) {
		// In disc-only mode the current panel gets the yellow key, otherwise the red key; start
		// and end are not used.
		if(this.xlet.isDiscOnlyMode()) {
			this.getCurrentPanel().onKeyYellow();
		} else {
			this.getCurrentPanel().onKeyRed();
		}
		}

	}

	protected void activateOption(int key)
	{
		if (this.getCurrentPanel() == null)
		{
			return;
		}

		// Keys 0 to 3 map to red, green, yellow and blue; any other key does nothing.
		switch (key)
		{
		case 0:
			this.getCurrentPanel().onKeyRed();
			break;
		case 1:
			this.getCurrentPanel().onKeyGreen();
			break;
		case 2:
			this.getCurrentPanel().onKeyYellow();
			break;
		case 3:
			this.getCurrentPanel().onKeyBlue();
			break;
		}

	}

	protected void handleOption(int key)
	{
		// Values outside 0 to 3 run no hook.
		switch (key)
		{
		case 0:
			this.optionZero();
			break;
		case 1:
			this.optionOne();
			break;
		case 2:
			this.optionTwo();
			break;
		case 3:
			this.optionThree();
			break;
		}
	}

	/**
	 * A panel passes a move on past its edge: the panels lie in one row, left to right and top to
	 * bottom, so left and up focus the panel before the current one, right and down the one after
	 * it (none past either end).
	 */
	public void navigateLeft()
	{
		this.focusPanel(this.getSelectedIndex() - 1);
	}

	public void navigateRight()
	{
		this.focusPanel(this.getSelectedIndex() + 1);
	}

	public void navigateUp()
	{
		this.focusPanel(this.getSelectedIndex() - 1);
	}

	public void navigateDown()
	{
		this.focusPanel(this.getSelectedIndex() + 1);
	}

	public NavigationMenu getPanel(int index)
	{
		// A null entry returns null, which every caller of getCurrentPanel checks for.
		return this.panels[index];
	}

	public NavigationMenu getCurrentPanel()
	{
		return this.getPanel(this.getSelectedIndex());
	}

	public int getPanelCount()
	{
		return this.panels.length;
	}

}
