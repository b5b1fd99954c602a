package unnamed;

/**
 * Runs when the bootloader xlet has not reported its state in the time the menu waits for it:
 * startup goes on as if it had completed, with no state (-1), so no pre-roll is played.
 */
class BootloaderTimeoutAction implements Action2 {

    private final UniversalMenuXlet xlet;

    BootloaderTimeoutAction(UniversalMenuXlet xlet) {
        this.xlet = xlet;
    }

    public void execute() {
        Logger.log(2, "BootloaderTimeoutAction - no bootloader state, going on");
        xlet.onBootloaderCompleted(true, -1);
    }
}
