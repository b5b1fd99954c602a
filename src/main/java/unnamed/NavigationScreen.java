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
    public void onBack() {
        // When the container is unavailable, this navigates back. Otherwise it steps the selection
        // back and clears the position to -1.
        if (!session.getContainer().isAvailable()) {
            session.navigateBack();
        } else {
            int index = session.getModel().previousOf(getPositionControl().getPosition());
            // If previousOf returns 5, index 4 is selected.
            session.setSelectedIndex(index - 1);
            getPositionControl().setPosition(-1);
        }
    }

    @Override
    public boolean isModal() {
        return false;
    }
    
    protected PositionControl getPositionControl() {
        return session;
    }
}
