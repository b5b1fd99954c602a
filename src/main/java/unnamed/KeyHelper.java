package unnamed;

import java.awt.event.KeyEvent;

import org.havi.ui.event.HRcEvent;

/**
 * Classifies remote key codes for feature playback: play/pause, fast forward and rewind.
 */
public class KeyHelper {

    public static boolean isPlaybackKey(int keyCode) {
        return keyCode == HRcEvent.VK_PLAY || keyCode == KeyEvent.VK_PAUSE;
    }

    public static boolean isForwardKey(int keyCode) {
        return keyCode == HRcEvent.VK_FAST_FWD;
    }

    public static boolean isRewindKey(int keyCode) {
        return keyCode == HRcEvent.VK_REWIND;
    }
}
