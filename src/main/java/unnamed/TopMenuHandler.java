/*
 * A top menu press is ignored while PsrReader.getPsr4Low() returns 0. Otherwise the menu host,
 * which must be an ExtendedPlayer, is set to mode 0.
 */
package unnamed;

import javax.tv.xlet.XletContext;

class TopMenuHandler extends SidecarHandler {

    private final UniversalMenuXlet menuHost;

    TopMenuHandler(UniversalMenuXlet menuHost, XletContext context, UniversalMenuXlet player) {
        super(context, player);
        this.menuHost = menuHost;
    }

    @Override
    public void onTopMenuPressed() {
        if (PsrReader.getPsr4Low() == 0) {
            return;
        }
        ((ExtendedPlayer) menuHost).setMode(0);
    }
}
