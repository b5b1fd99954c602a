/*
 * Creates the animated back, more and return button frame sets from the layout's named elements
 * before the base class builds each panel. Each set is wired to its element, given an alpha table
 * with a matching frame count and prepared to run forward. The sets are public fields, so they
 * stay unset until the matching build method has run for a variant that shows them.
 */
package unnamed;

public class PageNavigationButtons extends ControlBarBuilder {
    public AnimatedFrameSet backNormalButton;
    public AnimatedFrameSet moreNormalButton;

    public AnimatedFrameSet backFocusedButton;
    public AnimatedFrameSet moreFocusedButton;

    public AnimatedFrameSet returnButton;

    public PageNavigationButtons(ViewHost host, ItemSet items, int layoutId) {
        super(host, items, layoutId);
    }

    protected PlaybackControl2 buildTrackPanel() {
        // Variants -1 and 8 have no navigation buttons. emptyPanel is returned, the base build
        // is skipped, and the frame-set fields keep their earlier values.
        if (variant == -1 || variant == 8) return emptyPanel;


        MenuItem naviTitle = resources.findElement("back");

        // A navGroup that is an EmptyGraphicsOverlay skips the button sets, but the base panel is
        // still built.
        if (!(resources.findElement("navGroup") instanceof EmptyGraphicsOverlay)) {
            {
                // A missing back element, returned as an EmptyItem, leaves both back sets as they
                // were.
                if (!(naviTitle instanceof EmptyItem)) {
                    // The normal and focused sets differ only in the second constructor argument
                    // and the alpha table. The frame count always equals the table length.
                    backNormalButton = new AnimatedFrameSet(context, 10);
                    backNormalButton.setElement(naviTitle);
                    backNormalButton.setAlphas(MenuConstants.BACK_ALPHAS);
                    backNormalButton.setFrameCount(MenuConstants.BACK_ALPHAS.length);
                    backNormalButton.prepareForward();

                    backFocusedButton = new AnimatedFrameSet(context, 20);
                    backFocusedButton.setElement(naviTitle);
                    backFocusedButton.setAlphas(MenuConstants.FOCUSED_ALPHAS);
                    backFocusedButton.setFrameCount(MenuConstants.FOCUSED_ALPHAS.length);
                    backFocusedButton.prepareForward();
                }
            }
        }
        return super.buildTrackPanel();
    }

    protected PlaybackControl2 buildTrackAltPanel() {
        // Same variant guard as buildTrackPanel; variants -1 and 8 return emptyPanel without the
        // base build.
        if (variant != -1 && variant != 8) {
            if (!(resources.findElement("navGroup") instanceof EmptyGraphicsOverlay)) {
                // The more button reuses the back button's normal and focused pairs, with the same
                // 10/20 arguments and alpha tables.
                MenuItem naviMore = resources.findElement("more");

                if (!(naviMore instanceof EmptyItem)) {
                    moreNormalButton = new AnimatedFrameSet(context, 10);
                    moreNormalButton.setElement(naviMore);
                    moreNormalButton.setAlphas(MenuConstants.BACK_ALPHAS);
                    moreNormalButton.setFrameCount(MenuConstants.BACK_ALPHAS.length);
                    moreNormalButton.prepareForward();

                    moreFocusedButton = new AnimatedFrameSet(context, 20);
                    moreFocusedButton.setElement(naviMore);
                    moreFocusedButton.setAlphas(MenuConstants.FOCUSED_ALPHAS);
                    moreFocusedButton.setFrameCount(MenuConstants.FOCUSED_ALPHAS.length);
                    moreFocusedButton.prepareForward();
                }

                MenuItem naviReturn = resources.findElement("return");

                // The return button has a single focused-style set and no normal one.
                if (!(naviReturn instanceof EmptyItem)) {
                    returnButton = new AnimatedFrameSet(context, 20);
                    returnButton.setElement(naviReturn);
                    returnButton.setAlphas(MenuConstants.FOCUSED_ALPHAS);
                    returnButton.setFrameCount(MenuConstants.FOCUSED_ALPHAS.length);
                    returnButton.prepareForward();
                }
            }
            return super.buildTrackAltPanel();
        }
        return emptyPanel;
    }
}
