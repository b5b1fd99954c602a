/*
 * Handles a queued message: on dispatch it logs at level 4, then passes the stored button group to
 * addDynamicButtons on the host that ButtonGroup.getHost returns for the xlet group.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class AddButtonsMessage implements Message {

    private ButtonGroup buttonSet;
    private final ButtonGroup xlet;

    public AddButtonsMessage(ButtonGroup xlet, ButtonGroup buttonSet) {
        this.xlet = xlet;
        this.buttonSet = buttonSet;
    }

    @Override
    public void dispatch() throws InterruptedException {
        Logger.log(4, "Adding Dynamic Buttons to Xlet");

        ButtonGroup.getHost(xlet).addDynamicButtons(buttonSet);
    }
}
