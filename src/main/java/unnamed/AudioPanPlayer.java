/*
 * Wraps a JMF Player for one media URL. The constructor creates the player, registers this object
 * as its controller listener and then either starts or prefetches it. start rewinds to time zero
 * once the player is at least realized and then plays. stop detaches the listener, closes the
 * player and clears both references, so later calls return early. When prefetch completes, the
 * stored front/rear and left/right values are pushed to the panning control if one is held.
 */
package unnamed;

import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NotRealizedError;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.Time;

import org.bluray.media.PanningControl;

public class AudioPanPlayer implements ControllerListener {

    private Player player;
    private volatile PanningControl panningControl;
    private volatile float frontRear;
    private volatile float leftRight;

    public AudioPanPlayer(final String url) {
        this(url, false);
    }

    public AudioPanPlayer(final String url, boolean start) {
        try {
            player = Manager.createPlayer(new MediaLocator(url));
            ((Controller) player).addControllerListener((ControllerListener) this);
            panningControl = null;
            if (start) {
                this.startPlayer();
            } else {
                this.prefetchPlayer();
            }
        } catch (Exception cause) {
            DebugLog.log(1, url, cause);
        }
    }

    public void start() {
        if (player == null) {
            return;
        }
        try {
            // JMF state 300 is Realized, and setMediaTime needs a realized player, so the rewind
            // is skipped before that point; a NotRealizedError is logged, not thrown.
            if (player.getState() >= 300) {
                player.setMediaTime(new Time(0L));
            }
        } catch (NotRealizedError cause) {
            DebugLog.log(1, "Error Setting Media Time on Player", cause);
        }
        player.start();
    }

    public void stop() {
        if (player == null) {
            return;
        }
        ((Controller) player).removeControllerListener(this);
        ((Controller) player).close();
        player = null;
        panningControl = null;
    }

    /**
     * Only PrefetchCompleteEvent is acted on: pan values are applied after prefetch, and all other
     * events are ignored.
     */
    public void controllerUpdate(final ControllerEvent controllerEvent) {
        if (controllerEvent instanceof PrefetchCompleteEvent && panningControl != null) {
            panningControl.setFrontRear(frontRear);
            panningControl.setLeftRight(leftRight);
        }
    }

    private void prefetchPlayer() {
        if (player == null) {
            return;
        }
        ((Controller) player).prefetch();
    }

    private void startPlayer() {
        if (player == null) {
            return;
        }
        player.start();
    }

}
