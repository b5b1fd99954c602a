package unnamed;

public class PlaylistNavAction extends Action {
    protected UniversalMenuXlet player;
    protected UniversalSubMenu controller;

    public PlaylistNavAction(UniversalMenuXlet player, UniversalSubMenu actions) {
        this.player = player;
        this.controller = actions;
    }

    /**
     * With more than one page of buttons, the button after the last one of the remembered
     * position's page is selected and the position is set to -1. With a single page the menu goes
     * back instead.
     */
    public void perform() {
        if (controller.getContainer().isAvailable()) {
            int currentIndex = controller.getContainer().lastIndexOnPage((getController().getPosition()));
            controller.setSelectedIndex(currentIndex + 1);
            getController().setPosition(-1);
        } else {
            ((BasePlayerScreen) player).goBack();
        }
    }

    /**
     * A navigation button: not run by the right key, not a place to resume at.
     */
    public boolean isEnabled() {
        return false;
    }

    protected PositionControl getController() {
        return controller;
    }
}
