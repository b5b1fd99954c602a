/*
 * On dispatch, looks up the player's context through ConnectionTask.getContextOf and runs its
 * connected tasks when built with true, or its disconnected tasks otherwise.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class ToggleMessage implements Message {

    private final boolean enable;
    private final ConnectionTask player;

    ToggleMessage(final ConnectionTask player, final boolean enable) {
        this.player = player;
        this.enable = enable;
    }

    public void dispatch() throws InterruptedException {
        if (this.enable) {
            ConnectionTask.getContextOf(this.player).runConnectedTasks();
        }
        else {
            ConnectionTask.getContextOf(this.player).runDisconnectedTasks();
        }
    }
}
