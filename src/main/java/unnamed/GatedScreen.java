package unnamed;

import title.IBXletUSA;

/**
 * Sub menu whose item selection is gated by a selectable list.
 */
public class GatedScreen extends UniversalSubMenu {

  /** The gate to show. */
  private SelectableList gate;
  
  /**
   * Creates a GatedScreen.
   *
   * @param xlet  the menu xlet
   * @param defaultNode  the default menu node
   * @param view  the menu view
   */
  public GatedScreen(UniversalMenuXlet xlet, MenuNode defaultNode, MenuView view) {
    // The title is empty and isTitleVisible hides it.
    super(xlet, "", defaultNode, view);
    
    ContentSource reg=((IBXletUSA)xlet).createLoadingCallback();
    ViewHost vh=reg.getContext();
    
    gate=new SelectableList(vh, new int[]{0,232232,238238});
  }

  /* (non-Javadoc)
   * @see unnamed.UniversalSubMenu#onSelectionAction(int)
   */
  public void onSelectionAction(int actionCode) {
    super.onSelectionAction(actionCode);
    // The gate is attached after the base handles the action, and detached before the base
    // refreshes or enters. The gate is a PlaybackControl2: stop() attaches it afresh and play()
    // detaches it.
    gate.stop();
  }
  
  /* (non-Javadoc)
   * @see unnamed.UniversalSubMenu#refreshParents()
   */
  public void refreshParents() {
    gate.play();
    super.refreshParents();
  }
  
  /* (non-Javadoc)
   * @see unnamed.UniversalSubMenu#onEnter()
   */
  public void onEnter() {
    gate.play();
    super.onEnter();
  }
  
  /**
   * The empty moves ignore arrow navigation on this screen.
   */
  public void moveDown() {
  }
  
  public void moveUp() {
  }
  
  public void moveRight() {
  }
  
  public void moveLeft() {
  }
  
  /* (non-Javadoc)
   * @see unnamed.UniversalSubMenu#isTitleVisible()
   */
  public boolean isTitleVisible() {
    return false;
  }
  
  /* (non-Javadoc)
   * @see unnamed.UniversalSubMenu#onItemSelected(int)
   */
  public void onItemSelected(int index) {
    // Selections are dropped silently unless the gate's current boundary is 1.
    if(gate.getCurrentBoundary()==1)
      super.onItemSelected(index);
  }
  
}
