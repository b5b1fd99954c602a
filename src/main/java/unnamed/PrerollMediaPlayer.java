package unnamed;

import java.io.File;

/**
 * The pre-roll player of the menu xlet: a "PreRoll" session whose guide is requested with the
 * feed's bootloader version as its maximum bitrate, like the previews player.
 */
class PrerollMediaPlayer extends PreRollLoader {

    private final UniversalMenuXlet owner;

    PrerollMediaPlayer(UniversalMenuXlet owner, MainScreen screen, String id, File storage,
            Refreshable callback) throws Throwable {
        super(screen, id, storage, callback);
        this.owner = owner;
    }

    public int getMaxBitrate() {
        return UniversalMenuXlet.getBootloaderVersionOf(owner);
    }
}
