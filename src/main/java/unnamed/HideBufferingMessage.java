/*
 * Queued message that, when dispatched, asks the player's playback listener to hide its buffering
 * indicator; nothing happens if no listener is set.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class HideBufferingMessage implements Message {
    private final PlayerCore player;

    HideBufferingMessage(PlayerCore player) {
        this.player = player;
    }

    public void dispatch() throws InterruptedException {
        PlaybackListener3 listener = this.player.getPlaybackListener();
        if (listener != null) {
            listener.onHideBuffering();
        }
    }

    public String toString() {
        return "hideBuffering on contentEnded";
    }
}
