/*
 * Tracks a group of buttons that load together and tells the host xlet once, when all of them have
 * loaded. Buttons are added first, preloadButtons starts each one's preload, and each finished
 * button calls onButtonLoaded. The first call that finds every other button loaded posts one
 * AddButtonsMessage to the host, which it treats as a Messenger.
 */
package unnamed;

import java.util.ArrayList;

public class ButtonGroup
{
  private UniversalMenuXlet host;
  private ArrayList buttons;
  /**
   * Set on the first dispatch and never cleared, so later load callbacks post nothing.
   */
  private boolean messageDispatched;
  
  public ButtonGroup(UniversalMenuXlet host)
  {
    this.messageDispatched = false;
    this.host = host;
    this.buttons = new ArrayList();
  }
  
  public void onButtonLoaded(UiControlGroup button)
  {
    Logger.log(1, this + " button loaded, checking all buttons");
    
    if ((!messageDispatched) && (areAllButtonsLoaded(button)))
    {
      Logger.log(1, this + " all buttons loaded, dispatching message to xlet");
      messageDispatched = true;
      ((Messenger)host).postMessage(new AddButtonsMessage(this, this));
    }
    else
    {
      Logger.log(1, this + " not dispatching message. messageDispatched?" + messageDispatched);
    }
  }
  
  public boolean areAllButtonsLoaded(UiControlGroup target)
  {
    boolean allButtonsLoaded = true;
    
    int size = getButtonCount();
    for(int i = 0; i < size; i++)
    {
      UiControlGroup button = getButton(i);
      // The button passed in counts as loaded whatever its isLoaded returns, because it is the one
      // reporting completion; an empty group also counts as all loaded.
      if (button != target)
      {
        if (!button.isLoaded())
        {
          allButtonsLoaded = false;
        }
      }
    }
    
    return allButtonsLoaded;
  }
  
  public void preloadButtons()
  {
    Logger.log(1, "Preloading Dynamic Buttons");
    int size = getButtonCount();
    for(int i = 0; i < size; i++)
    {
      UiControlGroup button = getButton(i);
      button.preload();
    }
  }
  
  public void addButton(UiControlGroup button)
  {
    buttons.add(button);
  }
  
  public int getButtonCount()
  {
    return buttons.size();
  }

  public UiControlGroup getButton(int i)
  {
    return (UiControlGroup)buttons.get(i);
  }

  /**
   * The xlet the group's buttons are added to.
   */
  static UniversalMenuXlet getHost(ButtonGroup group)
  {
    return group.host;
  }
}
