package unnamed;

public class PlaylistNavAction extends Action {
    protected UniversalMenuXlet player;
    protected UniversalSubMenu controller;

    public PlaylistNavAction(UniversalMenuXlet player, UniversalSubMenu actions) {
        this.player = player;
        this.controller = actions;
    }

    /**
     * If a next entry exists, navigation moves to the entry after the current position, and the
     * position is set to -1. At the end of the list, the menu goes back instead.
     */
    public void performAction() {
        if (controller.getNavigation().hasNext()) {
            int currentIndex = controller.getModel().indexOfPosition((getController().getPosition()));
            controller.setNavIndex(currentIndex + 1);
            getController().setPosition(-1);
        } else {
            controller.goBack();
        }
    }

    /**
     * This action always reports itself as inactive.
     */
    public boolean isActive() {
        return false;
    }

    protected PositionControl getController() {
        return controller;
    }
}
