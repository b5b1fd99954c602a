/*
 * Does something only while the owner's bootloader stage is unfinished. A bound proxy is told
 * state 1. If that remote call fails, or no proxy is bound, the owner completes the stage itself
 * with (true, 1); on failure the proxy is unbound first.
 */
package unnamed;

import java.rmi.RemoteException;

class BootloaderChecker implements Action2 {

    private final UniversalMenuXlet owner;

    BootloaderChecker(UniversalMenuXlet owner) {
        this.owner = owner;
    }

    public void execute() {
        if (!UniversalMenuXlet.isBootloaderCompletedOf(owner)) {
            if (UniversalMenuXlet.getBootloaderProxy(owner).isBound()) {
                try {
                    UniversalMenuXlet.getBootloaderProxy(owner).onBootloaderState(1);
                } catch (RemoteException ignore) {
                    UniversalMenuXlet.getBootloaderProxy(owner).unbind();
                    owner.onBootloaderCompleted(true, 1);
                }
            } else {
                owner.onBootloaderCompleted(true, 1);
            }
        }
    }
}
