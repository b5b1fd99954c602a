package unnamed;

/**
 * Before the base class builds the back and more controls, this sets up normal and focused frame
 * sets for the back, more and return buttons.
 */
public class PageNavigationButtons extends ControlBarBuilder {
    public AnimatedFrameSet backNormalButton;
    public AnimatedFrameSet moreNormalButton;

    public AnimatedFrameSet backFocusedButton;
    public AnimatedFrameSet moreFocusedButton;

    public AnimatedFrameSet returnButton;

    public PageNavigationButtons(ViewHost host, ItemSet items, int layoutId) {
        super(host, items, layoutId);
    }

    protected PlaybackControl2 buildBackButtons() {
        // Variants -1 and 8 have no navigation buttons. emptyControl is returned, the base build
        // is skipped, and the frame-set fields keep their earlier values.
        if (variant == -1 || variant == 8) return emptyControl;


        MenuItem naviTitle = lookup.findElement("back");

        // If "navGroup" resolves to an EmptyGraphicsOverlay, the frame sets are skipped, but the
        // base build still runs.
        if (!(lookup.findElement("navGroup") instanceof EmptyGraphicsOverlay)) {
            {
                if (!(naviTitle instanceof EmptyItem)) {
                    // The normal and focused sets differ only in the second constructor argument
                    // and the alpha table. The count always equals the table length.
                    backNormalButton = new AnimatedFrameSet(layer, 10);
                    backNormalButton.setElement(naviTitle);
                    backNormalButton.setAlphas(MenuConstants.BACK_ALPHAS);
                    backNormalButton.setCount(MenuConstants.BACK_ALPHAS.length);
                    backNormalButton.finish();

                    backFocusedButton = new AnimatedFrameSet(layer, 20);
                    backFocusedButton.setElement(naviTitle);
                    backFocusedButton.setAlphas(MenuConstants.FOCUSED_ALPHAS);
                    backFocusedButton.setCount(MenuConstants.FOCUSED_ALPHAS.length);
                    backFocusedButton.finish();
                }
            }
        }
        return super.buildBackButtons();
    }

    protected PlaybackControl2 buildMoreButtons() {
        if (variant != -1 && variant != 8) {
            // The more button follows the same rules as back: nothing is built for
            // EmptyGraphicsOverlay, and the base build still runs.
            if (!(lookup.findElement("navGroup") instanceof EmptyGraphicsOverlay)) {
                MenuItem naviMore = lookup.findElement("more");

                if (!(naviMore instanceof EmptyItem)) {
                    moreNormalButton = new AnimatedFrameSet(layer, 10);
                    moreNormalButton.setElement(naviMore);
                    // More reuses the back button alpha tables for its normal state.
                    moreNormalButton.setAlphas(MenuConstants.BACK_ALPHAS);
                    moreNormalButton.setCount(MenuConstants.BACK_ALPHAS.length);
                    moreNormalButton.finish();

                    moreFocusedButton = new AnimatedFrameSet(layer, 20);
                    moreFocusedButton.setElement(naviMore);
                    moreFocusedButton.setAlphas(MenuConstants.FOCUSED_ALPHAS);
                    moreFocusedButton.setCount(MenuConstants.FOCUSED_ALPHAS.length);
                    moreFocusedButton.finish();
                }

                MenuItem naviReturn = lookup.findElement("return");

                if (!(naviReturn instanceof EmptyItem)) {
                    // The return button gets only the focused-style set, with no normal-state
                    // partner.
                    returnButton = new AnimatedFrameSet(layer, 20);
                    returnButton.setElement(naviReturn);
                    returnButton.setAlphas(MenuConstants.FOCUSED_ALPHAS);
                    returnButton.setCount(MenuConstants.FOCUSED_ALPHAS.length);
                    returnButton.finish();
                }
            }
            return super.buildMoreButtons();
        }
        return emptyControl;
    }
}
