package unnamed;

/**
 * Adds only its constructor. All behaviour comes from MessageScreen.
 */
public class TickerScreenBase extends MessageScreen {

    public TickerScreenBase(UniversalMenuXlet xlet, MenuNode parent, MenuView view) {
        super(xlet, parent, view);
    }
}
