/*
 * Both callbacks ignore the value and do the same thing: show the Display, mark the screen busy
 * and put its player into mode 0.
 */
package unnamed;

public class ReturnHandler implements ValueListener {

    OpenSequenceController screen;

    public ReturnHandler(OpenSequenceController screen) {
        this.screen = screen;
    }

    public void onValueSet(int x) {
        onValueCleared(x);
    }

    public void onValueCleared(int x) {
        Display.show();
        screen.setBusy(true);
        ((ExtendedPlayer) screen.getPlayer()).setMode(0);
    }
}
