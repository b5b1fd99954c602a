/*
 * Holds selection state for one node in a menu tree: a selected index wrapped within a fixed
 * count, a parent link, and a shared optional sound player. Key presses play a sound code, then
 * call move or activate hooks that are empty here, so subclasses supply behaviour. Selection
 * changes and activation flow through hook methods, and activate and propagateSelection also walk
 * up the parent chain.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class MenuNode
{
   /**
    * Plays a sound when the user changes items. The value can be null.
    */
   private static SoundPlayer soundPlayer = null;

   private MenuNode parent;

   protected int selectedIndex;

   private int count;

   public MenuNode(MenuNode newParent, int newCount)
   {
      this.parent = newParent;
      this.count = newCount;
   }

   /**
    * Each handled key plays its sound before acting: code 1 for Enter, 0 for the four arrows;
    * other keys are ignored.
    */
   public void handleKey(KeyEvent evt)
   {
      switch (evt.getKeyCode())
      {
         case KeyEvent.VK_ENTER:
            this.sendCommand(1);
            this.activateSelected();
            break;
         case KeyEvent.VK_LEFT:
            this.sendCommand(0);
            this.moveLeft();
            break;
         case KeyEvent.VK_RIGHT:
            this.sendCommand(0);
            this.moveRight();
            break;
         case KeyEvent.VK_UP:
            this.sendCommand(0);
            this.moveUp();
            break;
         case KeyEvent.VK_DOWN:
            this.sendCommand(0);
            this.moveDown();
            break;
      }
   }

   public void onKeyPressed(KeyEvent evt)
   {
      // does nothing
   }

   public void onKeyReleased(KeyEvent evt)
   {
      // does nothing
   }

   public void selectNext()
   {
      setSelectedIndex(wrapIndex(selectedIndex, 1));
   }

   public void selectPrevious()
   {
      setSelectedIndex(wrapIndex(selectedIndex, -1));
   }

   /**
	 * Updates the selected index and notifies onSelectionChanged.
	 */
   public void setSelectedIndex(int newIndex)
   {
      // The hook runs even when the new index equals the old one; setSelectedIfChanged skips that
      // case.
      int old = selectedIndex;
      this.selectedIndex = newIndex;
      onSelectionChanged(old, selectedIndex);
   }

   public void setSelectedIfChanged(int newIndex)
   {
      if (this.selectedIndex != newIndex)
      {
         this.setSelectedIndex(newIndex);
      }
   }

   public MenuNode getParent()
   {
      return (parent);
   }

   public void setParent( MenuNode parent )
   {
      this.parent = parent;
   }

   public int getSelectedIndex()
   {
      return selectedIndex;
   }

   protected int getInitialIndex()
   {
      return (0);
   }

   protected int getCurrentIndex()
   {
      return (selectedIndex);
   }

   public void onChildSelected(MenuNode newSelection, int oldIndex)
   {
   }

   public void onSelectionAction(int soundCode)
   {
   }

   public void propagateSelection(int soundCode)
   {
      // Recursion reaches the root first, and each ancestor passes its own selected index as its
      // sound code, so actions fire from the root down to this node.
      if (getParent() != null)
      {
         getParent().propagateSelection(getParent().getSelectedIndex());
      }

      onSelectionAction(soundCode);
   }

   public void onEnter()
   {
   }

   public void activate()
   {
      // This node's onEnter runs before its parent's, so entering goes from this node up to the
      // root.
      onEnter();

      if (getParent() != null)
      {
         getParent().activate();
      }
   }

   public void onLeave()
   {
   }

   public void leave()
   {
      onLeave();
   }

   public void onRangeChanged(int oldCount, int newCount)
   {
   }

   public void notifyRangeChanged(int oldCount, int newCount)
   {
      // Only forwards to the hook; the count used by wrapIndex stays the one given to the
      // constructor.
      onRangeChanged(oldCount, newCount);
   }

   public void onFocus(int wasMouse)
   {
   }

   public void onVisibilityChanged(int offset, boolean visible)
   {
   }

   public void onHidden()
   {
   }

   public void onShown(int usingMouse)
   {
   }

   public int getCount()
   {
      return count;
   }

   protected void moveLeft()
   {
   }

   protected void moveRight()
   {
   }

   protected void moveUp()
   {
   }

   protected void moveDown()
   {
   }

   /**
	* Notifies that the selected index was updated and selected.
	*/
   protected void activateSelected()
   {
      // onIndexUpdated always runs before onItemSelected, both with the current index.
      onIndexUpdated(selectedIndex);
      onItemSelected(selectedIndex);
   }

   protected void onSelectionChanged(int oldIndex, int newIndex)
   {
   }

   public void onIndexUpdated(int newIndex)
   {
   }

   public void onItemSelected(int newIndex)
   {
   }

   protected int wrapIndex(int index, int amount)
   {
      int length = getCount();
      int selectedIndex = index + amount;

      // Adding the count before the modulo keeps a step of -1 non-negative: with count 4, index 0
      // gives 3 and index 3 plus 1 gives 0; a count of zero makes the modulo throw
      // ArithmeticException.
      return ((selectedIndex + length) % (length));
   }

   protected void sendCommand(int newCode)
   {
      if (soundPlayer != null)
      {
         soundPlayer.play(newCode);
      }
   }
}
