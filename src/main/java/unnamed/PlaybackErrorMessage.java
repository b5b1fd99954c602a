/*
 * Message carrying a playback exception from a ThrottledStreamPlayer; dispatching it hands the
 * exception to the player's listener through onFailure.
 */
package unnamed;

import com.lormevio.bluray.msg.Message;

class PlaybackErrorMessage implements Message {
    private final Exception error;
    private final ThrottledStreamPlayer player;

    PlaybackErrorMessage(ThrottledStreamPlayer player, Exception error) {
        this.player = player;
        this.error  = error;
    }

    public void dispatch() throws InterruptedException {
        // The listener is read at dispatch time rather than at construction; if it is null, the
        // error is dropped.
        PlaybackListener3 listener = player.getPlaybackListener();
        if (listener != null) {
            listener.onFailure(error);
        }
    }

    /**
     * Names only the exception's class, not its message.
     */
    public String toString() {
        return new StringBuffer().append("onPlaybackError ").append(error.getClass().getName()).toString();
    }
}
