/*
 * Steps back from the current menu item through goBack. When a slide menu is active and the
 * current item is a UniversalSubMenu, it first syncs the parent submenu's selection to the
 * special-feature index and resets the current item's position to -1. The view is cast to
 * BasePlayerScreen throughout, so it must be one.
 */
package unnamed;

public class CommitSelectionAction extends Action {

    protected UniversalMenuXlet view;

    public CommitSelectionAction(UniversalMenuXlet view) {
        this.view = view;
    }
    
    public void perform() {
        // An item without a parent gets no action at all, not even goBack.
        if (((BasePlayerScreen)view).getCurrentItem().getParent() != null) {
            if(view.isSlideMenuActive()&& 
                    ((BasePlayerScreen)view).getCurrentItem() 
                    instanceof UniversalSubMenu) {
                UniversalSubMenu parentSubMenu = 
                        (UniversalSubMenu) ((BasePlayerScreen)view).
                        getCurrentItem().getParent();
                int selectedIdx = 
                    ((UniversalSubMenu)((BasePlayerScreen)view).
                            getCurrentItem()).findSpecialFeatureIndex(
                            ((BasePlayerScreen)view).isBusy());
                // An index of -1 leaves both selections untouched. Otherwise the container is
                // updated only when its item at the current index differs by reference from the
                // one at selectedIdx, and the submenu index only when it differs.
                if(selectedIdx != -1){
                    if((parentSubMenu.getContainer().getItemAt(
                            parentSubMenu.getSelectedIndex())
                            != parentSubMenu.getContainer().getItemAt(
                            selectedIdx))) 
                    {
                         parentSubMenu.getContainer().
                             setSelectedIndex(selectedIdx);
                    }
                    if((parentSubMenu.getSelectedIndex() != selectedIdx)) {
                        parentSubMenu.setSelectedIndex(selectedIdx);
                    }
                }
                ((UniversalSubMenu)((BasePlayerScreen)view).
                        getCurrentItem()).setPosition(-1);
            }
            ((BasePlayerScreen)view).goBack();
        }
    }    
    
    /**
     * A navigation button: not run by the right key, not a place to resume at.
     */
    public boolean isEnabled() {
        return false;
    }

}
