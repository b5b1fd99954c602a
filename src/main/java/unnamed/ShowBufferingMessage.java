/*
 * Queued message that, when dispatched, shows the player listener's buffering indicator; nothing
 * happens without a listener.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class ShowBufferingMessage implements Message {
    private final PlayerCore player;

    ShowBufferingMessage(PlayerCore player) {
        this.player = player;
    }

    public void dispatch() throws InterruptedException {
        PlaybackListener3 listener = this.player.getPlaybackListener();
        if (listener != null) {
            // Progress is reset to 0 first, so the indicator does not open with a value from
            // earlier buffering.
            listener.onBufferingProgress(0);
            listener.onShowBuffering();
        }
    }

    public String toString() {
        return "showBuffering on dataStarve";
    }
}
