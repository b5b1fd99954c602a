package unnamed;

/**
 * Sets up the ticker's fonts for the pop-in ticker from the strips TickerFontLoader has just
 * loaded: the body strip for the feed text, the header strip for headings.
 */
public class PopInSetup {

    public void apply() {
        ScreenTransition.transitionIn = DefaultSetup.createStripFont(BaseScreen.defaultFrame);
        ScreenTransition.transitionOut = DefaultSetup.createStripFont(BaseScreen.highlightFrame);
    }
}
