/*
 * A menu of ControlStreamPanel children that forwards keys and moves to the child at its own
 * selected index and handles moving between children. Behaviour splits on the xlet's disc-only
 * mode. In that mode, up and down move through positions inside the current child, left and right
 * jump to other children, and commitSelection pushes the chosen position's edge offset to the
 * handler's progress bar and chapter menu. Otherwise up and down step between children and left
 * and right belong to the current child. At an edge the menu handler takes the move.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class SelectionGroup extends NavigationMenu {
   /**
    * Set when isDisabled picks a target; the next red or green key then keeps the current child
    * instead of jumping to the last or first focusable one, and clears the flag.
    */
   private boolean focusPending;
   /**
    * Indexed by the group's selected index throughout, and wrapIndex uses its length as a modulus,
    * so it must not be empty.
    */
   private ControlStreamPanel[] children;

   /**
    * While true, onKeyRed leaves the selection as it is; onSelectionAction clears it.
    */
   private boolean locked;

   public SelectionGroup(UniversalMenuXlet xlet, MenuView view, ControlStreamPanel[] children) {
      super(xlet, view);
      this.children = children;
   }

   protected void initialize() {
      clickSound = null;
      focusSound = xlet.isDiscOnlyMode()? null: SoundIds.focus;
   }

   public int getCount() {
      return children.length;
   }

   public void applyToChildren(int enabled) {
      for(int i = 0; i < children.length; ++i) {
         children[i].setSelectedIfChanged(enabled);
      }

   }

   /**
    * Takes a direction code from 0 to 3 and can change the selection and focusPending while
    * answering. In disc-only mode, 0 and 1 test the current child and, if it answers true, check
    * the handler's current panel index instead. Codes 2 and 3 select the first child answering
    * true and return its answer. Otherwise, 1 moves to the first child answering true through
    * setSelectedIndex and rechecks it afterwards, while 2 and 3 check the handler's panel index.
    * Other codes return false.
    */
   public boolean isDisabled(int index) {
      int targetIndex = -1;
      if (xlet.isDiscOnlyMode()) {
         switch(index) {
         case 0:
         case 1:
            Logger.log(2, "getSelection() = " + getSelectedIndex());
            if (getChild(getSelectedIndex()).isDisabled(index)) {
               focusPending = true;
               // The target comes from the handler's current panel, not from the child that was just
               // tested.
               targetIndex = getMenuHandler().getCurrentPanel().getSelectedIndex();
               Logger.log(2, "focusableStream = " + targetIndex);
            }
            break;
         case 2:
         case 3:
            for(int i = 0; i < children.length; ++i) {
               if (getChild(i).isDisabled(index)) {
                  targetIndex = i;
                  setSelectedIfChanged(targetIndex);
                  return targetIndex != -1 && getChild(targetIndex).isDisabled(index);
               }
            }

            return targetIndex != -1 && getChild(targetIndex).isDisabled(index);
         }

         return targetIndex != -1 && getChild(targetIndex).isDisabled(index);
      } else {
         switch(index) {
         case 1:
            for(int i = 0; i < children.length; ++i) {
               if (getChild(i).isDisabled(index)) {
                  targetIndex = i;
                  setSelectedIndex(i);
                  focusPending = true;
                  // Setting i past the end stops the loop at the first match, like a break.
                  i = children.length;
               }
            }
            break;
         case 2:
         case 3:
            // Here no child is tested first; the target is whatever the handler's current panel has
            // selected.
            targetIndex = getMenuHandler().getCurrentPanel().getSelectedIndex();
         }

         return targetIndex != -1 && getChild(targetIndex).isDisabled(index);
      }
   }

   /**
    * Scans the chapter positions of the xlet's duration, which needs the xlet to be a
    * BasePlayerScreen, and returns the first one the current child can select, or -1.
    */
   public int getFirstSelectable() {
      for(int i = 0; i < xlet.getChapterPositions(((BasePlayerScreen)xlet).getDuration()).length; ++i) {
         if (children[getSelectedIndex()].canSelect(i)) {
            return i;
         }
      }

      return -1;
   }

   public int getLastSelectable() {
      for(int i = xlet.getChapterPositions(((BasePlayerScreen)xlet).getDuration()).length - 1; i >= 0; --i) {
         if (children[getSelectedIndex()].canSelect(i)) {
            return i;
         }
      }

      return -1;
   }

   /**
    * A child counts as focusable when hasFirst is true; the first such index is returned, or -1
    * when none is.
    */
   public int getFirstFocusable() {
      for(int i = 0; i < children.length; ++i) {
         if (children[i].hasFirst()) {
            return i;
         }
      }

      return -1;
   }

   public int getLastFocusable() {
      for(int i = children.length - 1; i >= 0; --i) {
         if (children[i].hasFirst()) {
            return i;
         }
      }

      return -1;
   }

   // Steps through the children, skipping those without an offset for the current position.
   protected int wrapIndex(int index, int increment) {
      int count = getCount();
      // Adding count keeps the sum non-negative for a backward step: with 3 children, index 0 and
      // increment -1 gives (0 - 1 + 3) % 3 = 2.
      int next = (index + increment + count) % count;
      // The position checked is always the current child's, not the candidate's own selection.
      return children[next].edgeOffsets[children[getSelectedIndex()].getSelectedIndex()] != -1L ? next : this.wrapIndex(next, increment);
   }

   public void onSelect(int start, int end) {
      for(int i = 0; i < children.length; ++i) {
         children[i].onSelect(start, end);
      }

   }

   public void notifyRange(int start, int end) {
      onSelect(start, end);
      getMenuHandler().notifyOthers(this, start, end);
   }

   /**
    * navigateUp and navigateDown use canLeft and canRight, while navigateBack and navigateForward
    * use canUp and canDown. Each gives the move to the handler when its check is true and falls
    * back inside the group otherwise.
    */
   public void navigateUp() {
      if (canLeft()) {
         getMenuHandler().navigateLeft();
      } else {
         onLeftFallback();
      }

   }

   public void navigateDown() {
      if (canRight()) {
         getMenuHandler().navigateRight();
      } else {
         onRightFallback();
      }

   }

   public void navigateBack() {
      if (canUp()) {
         getMenuHandler().navigateUp();
      } else {
         onUpFallback();
      }

   }

   public void navigateForward() {
      if (canDown()) {
         getMenuHandler().navigateDown();
      } else {
         onDownFallback();
      }

   }

   /**
    * Disc-only: finds the nearest child to the left answering isDisabled(2), gives it the current
    * child's position, moves there with codes 3 and 2, and commits; with no match the handler
    * moves left. Outside disc-only mode it does nothing.
    */
   protected void onLeftFallback() {
      if (xlet.isDiscOnlyMode()) {
         boolean triggered = true;

         for(int i = getSelectedIndex() - 1; i >= 0; --i) {
            if (getChild(i).isDisabled(2)) {
               getChild(i).setSelectedIfChanged(getCurrentChild().getSelectedIndex());
               moveAndNotify(i, 3, 2);
               commitSelection();
               triggered = false;
               i = -1;
            }
         }

         if (triggered) {
            getMenuHandler().navigateLeft();
         }

      }
   }

   /**
    * Mirror of onLeftFallback to the right, using isDisabled(3) and codes 2 and 3.
    */
   protected void onRightFallback() {
      if (xlet.isDiscOnlyMode()) {
         boolean triggered = true;

         for(int i = getSelectedIndex() + 1; i < children.length; ++i) {
            if (getChild(i).isDisabled(3)) {
               getChild(i).setSelectedIfChanged(getCurrentChild().getSelectedIndex());
               moveAndNotify(i, 2, 3);
               commitSelection();
               triggered = false;
               i = children.length;
            }
         }

         if (triggered) {
            getMenuHandler().navigateRight();
         }

      }
   }

   /**
    * Outside disc-only mode, scans lower-indexed children for isDisabled(0), in keeping with
    * canDown treating the first focusable child as the bottom edge; with none, the handler moves
    * down.
    */
   protected void onDownFallback() {
      if (xlet.isDiscOnlyMode()) {
         getCurrentChild().selectNext();
         commitSelection();
      } else {
         boolean triggered = true;

         for(int i = getSelectedIndex() - 1; i >= 0; --i) {
            if (getChild(i).isDisabled(0)) {
               setSelectedIndex(i);
               triggered = false;
               i = -1;
            }
         }

         if (triggered) {
            getMenuHandler().navigateDown();
         }

      }
   }

   /**
    * Outside disc-only mode, scans higher-indexed children for isDisabled(1) and hands the move to
    * the handler if none answers.
    */
   protected void onUpFallback() {
      if (xlet.isDiscOnlyMode()) {
         getCurrentChild().selectPrevious();
         commitSelection();
      } else {
         boolean triggered = true;

         for(int i = getSelectedIndex() + 1; i < children.length; ++i) {
            if (getChild(i).isDisabled(1)) {
               setSelectedIndex(i);
               triggered = false;
               i = children.length;
            }
         }

         if (triggered) {
            getMenuHandler().navigateUp();
         }

      }
   }

   /**
    * Disc-only mode only. The handler's view must be a PlaybackProgressBar and its panel 0's view a
    * ChapterMenu, or the casts throw.
    */
   public void commitSelection() {
      if (xlet.isDiscOnlyMode()) {
         int index = getChild(getSelectedIndex()).getSelectedIndex();
         // The offset is taken from the current child's edgeOffsets at its own selected position,
         // and the chapter menu gets that same position.
         PlaybackProgressBar progressBar = (PlaybackProgressBar)getMenuHandler().getModel();
         progressBar.updateProgress(((ControlStreamPanel)getCurrentChild()).edgeOffsets[index]);
         ((ChapterMenu)getMenuHandler().getPanel(0).getModel()).onChapterChanged(index);
      }

   }

   /**
    * Each can method is true at the group's edge in that direction, which is when the navigate
    * methods give the move to the handler. Outside disc-only mode, the last focusable child is the
    * top and the first is the bottom.
    */
   public boolean canUp() {
      return xlet.isDiscOnlyMode() ? children[getSelectedIndex()].getSelectedIndex() == this.getFirstSelectable() : getSelectedIndex() == this.getLastFocusable();
   }

   public boolean canDown() {
      return xlet.isDiscOnlyMode() ? children[getSelectedIndex()].getSelectedIndex() == this.getLastSelectable() : getSelectedIndex() == this.getFirstFocusable();
   }

   public boolean canLeft() {
      return xlet.isDiscOnlyMode() ? this.getFirstFocusable() == getSelectedIndex() : this.getCurrentChild().canLeft();
   }

   public boolean canRight() {
      return xlet.isDiscOnlyMode() ? this.getLastFocusable() == getSelectedIndex() : this.getCurrentChild().canRight();
   }

   public void onSelectionAction(int buttonIndex) {
      this.setLocked(false);
      resetSelection();
      ((BaseMenu) getModel()).setSelection(buttonIndex);
      refreshChildren(buttonIndex);
   }

   public void setEnabledState(boolean enabled) {
      int i = 0;

      for(int len = children.length; i < len; ++i) {
         children[i].setEnabledState(enabled);
      }

   }

   /**
    * Each child re-applies its own selected index and then leaves.
    */
   protected void refreshChildren(int state) {
      int i = 0;

      for(int len = children.length; i < len; ++i) {
         children[i].onSelectionAction(children[i].getSelectedIndex());
         children[i].onLeave();
      }

   }

   public void onEnter() {
      super.onEnter();
      enterChildren();
   }

   protected void enterChildren() {
      int i = 0;

      for(int len = children.length; i < len; ++i) {
         children[i].onEnter();
      }

   }

   public void moveLeft() {
      getCurrentChild().moveLeft();
   }

   public void activateSelected() {
      getCurrentChild().activateSelected();
   }

   public void moveDown() {
      getCurrentChild().moveDown();
   }

   public void moveUp() {
      getCurrentChild().moveUp();
   }

   public void moveRight() {
      getCurrentChild().moveRight();
   }

   public void onKeyPressed(KeyEvent keyEvt) {
      getCurrentChild().onKeyPressed(keyEvt);
   }

   /**
    * Always takes the full move with code 0: the red key goes to a child that can select its
    * position, and navigateBack runs otherwise.
    */
   public void setSelectedIndex(int newIndex) {
      moveAndNotify(newIndex, 0, 0);
   }

   /**
    * Leaves the old child and selects newIndex. If the new child can select its position, the
    * group resets, notifies range 3 with that position, and sends the key for notifyDirectional (0
    * red, 1 green, 2 yellow, 3 blue). Otherwise dispatchDirection continues with directional (0
    * back, 1 forward, 2 up, 3 down), which can reach a fallback that calls this again.
    */
   public void moveAndNotify(int newIndex, int notifyDirectional, int directional) {
      getCurrentChild().onLeave();
      setSelectedIfChanged(newIndex);
      if (getCurrentChild().canSelect(getCurrentChild().getSelectedIndex())) {
         resetSelection();
         notifyRange(3, getChild(getSelectedIndex()).getSelectedIndex());
         dispatchNavigation(notifyDirectional);
      } else {
         dispatchDirection(directional);
      }

   }

   public void onLeave() {
      getCurrentChild().onLeave();
   }

   public void onRangeChanged(int chapter, int total) {
      if (xlet.isDiscOnlyMode()) {
         getCurrentChild().onKeyYellow();
      } else {
         getCurrentChild().onKeyRed();
      }

   }

   /**
    * Unless locked, picks the child before forwarding: the current one if focusPending is set,
    * else the last focusable one. The flag is cleared even when locked.
    */
   public void onKeyRed() {
      boolean forceInit = this.isLocked();
      if (!forceInit) {
         if (focusPending) {
            setSelectedIfChanged(getSelectedIndex());
         } else {
            setSelectedIfChanged(getLastFocusable());
         }
      }

      focusPending = false;
      getCurrentChild().onKeyRed();
   }

   /**
    * Unlike red, this ignores the lock and falls back to the first focusable child.
    */
   public void onKeyGreen() {
      if (focusPending) {
         setSelectedIfChanged(getSelectedIndex());
      } else {
         setSelectedIfChanged(getFirstFocusable());
      }

      focusPending = false;
      getCurrentChild().onKeyGreen();
   }

   public void onKeyYellow() {
      // The reset happens only when this group's handler is the xlet's vamDetailMenu; the
      // commitSelection call afterwards has effect only in disc-only mode.
      if (getMenuHandler() == xlet.vamDetailMenu) {
         resetSelection();
      }

      getCurrentChild().onKeyYellow();
      commitSelection();
   }

   public void onKeyBlue() {
      getCurrentChild().onKeyBlue();
      commitSelection();
   }

   protected void dispatchNavigation(int directional) {
      switch(directional) {
      case 0:
         getCurrentChild().onKeyRed();
         break;
      case 1:
         getCurrentChild().onKeyGreen();
         break;
      case 2:
         getCurrentChild().onKeyYellow();
         break;
      case 3:
         getCurrentChild().onKeyBlue();
         break;
      default:
         break;
      }

   }

   protected void dispatchDirection(int directional) {
      switch(directional) {
      case 0:
         navigateBack();
         break;
      case 1:
         navigateForward();
         break;
      case 2:
         navigateUp();
         break;
      case 3:
         navigateDown();
         break;
      default:
         break;
      }

   }

   public NavigationMenu getChild(int index) {
      return children[index];
   }

   protected NavigationMenu getCurrentChild() {
      return getChild(getSelectedIndex());
   }

   public void setLocked(boolean b) {
      locked = b;
   }

   private boolean isLocked() {
      return locked;
   }

}
