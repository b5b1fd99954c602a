package unnamed;

/**
 * Action that steps the session's selection back, or navigates back.
 */
public class NavigationScreen extends Action {

    protected UniversalMenuXlet player;
    protected UniversalSubMenu session;
    
    public NavigationScreen(UniversalMenuXlet player, UniversalSubMenu session) {
        this.player = player;
        this.session = session;
    }
    
    @Override
    public void perform() {
        // With a single page of buttons, this goes back out of the menu. Otherwise it selects the
        // last button of the page before the remembered one and clears the position to -1.
        if (!session.getContainer().isAvailable()) {
            ((BasePlayerScreen) player).goBack();
        } else {
            int index = session.getContainer().firstIndexOnPage(getPositionControl().getPosition());
            // If the page starts at button 5, button 4 is selected.
            session.setSelectedIndex(index - 1);
            getPositionControl().setPosition(-1);
        }
    }

    /**
     * A navigation button: not run by the right key, not a place to resume at.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
    
    protected PositionControl getPositionControl() {
        return session;
    }
}
