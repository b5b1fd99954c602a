package unnamed;

/**
 * Declares nothing of its own. All behaviour comes from MessageScreen.
 */
public class TickerScreenBase extends MessageScreen {
}
