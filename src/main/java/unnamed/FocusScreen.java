/*
 * On reset, after the superclass reset, swaps menu views on the controller's host. Nothing more
 * happens while the controller has no active menu; otherwise the path depends on whether the disc
 * scale factor is exactly 1.0.
 */
package unnamed;

/**
 * Screen that, on reset, updates which menu node the controller's host shows.
 */
class FocusScreen extends RegisterBackedState {
    private final BasicController manager;

    FocusScreen(BasicController manager, BasePlayerScreen view, PlayItem key) {
        super(view, key);
        this.manager = manager;
    }

    public void onResetScreen() {
        super.onResetScreen();

        MenuNode focused_menu = (MenuNode) BasicController.getMenuByPlaylistOf(manager).get(this);

        if (BasicController.getActiveMenuOf(manager) == null)
            return;

        // Scaled path: the active menu is added back only when removeView returns false both for
        // it and for the focused menu mapped to this state.
        if (DiscSettings.getScaleFactor() != 1.0F) {
            if (!BasicController.getHostOf(manager).removeView(BasicController.getActiveMenuOf(manager))) {
                if (!BasicController.getHostOf(manager).removeView(focused_menu)) {
                    BasicController.getHostOf(manager).addView(BasicController.getActiveMenuOf(manager));
                }
            }
        } else {
            // Unscaled path: once removeView returns true for the active menu, a null menu node is
            // added in its place.
            if (BasicController.getHostOf(manager).removeView(BasicController.getActiveMenuOf(manager))) {
                BasicController.getHostOf(manager).addView((MenuNode) null);
            }
        }
    }
}
