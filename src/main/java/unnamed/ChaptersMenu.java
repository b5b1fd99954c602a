package unnamed;

/**
 * A chapters (scene selection) menu made of navigation panels (thumbnails, page buttons) over a
 * progress bar view. Whether its pages follow a transition is fixed when it is made.
 */
public class ChaptersMenu extends PanelContainer {

    private final boolean transitioning;

    public ChaptersMenu(UniversalMenuXlet xlet, MenuNode parent, MenuView view, NavigationMenu[] panels,
            boolean transitioning) {
        super(xlet, parent, view, panels);
        this.transitioning = transitioning;
    }

    public boolean isTransitioning() {
        return transitioning;
    }

    /**
     * Brings the panels back to their idle state, before another menu opens over this one.
     */
    public void refreshSecondary() {
        refreshPanels();
    }
}
