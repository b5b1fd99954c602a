/*
 * Playback scene that flushes its player on key code 461 and ignores all other keys.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class RemoteKeyPage extends PlaybackScene {

    public RemoteKeyPage(BasePlayerScreen owner, PlayItem playItem) {
        super(owner, playItem);
    }

    public void handleKey(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case 461:
                getPlayer().flush();
        }
    }
}
