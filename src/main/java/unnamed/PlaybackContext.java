package unnamed;

import java.io.File;

/**
 * What a streaming player (PlayerCore) takes from the playback session that created it: the
 * screen whose queue carries its messages, the service requests, the startup sequence, the
 * download folder, the guide being played and the listener for playback events.
 */
public interface PlaybackContext {

    MainScreen getOwner();

    /** The service token the session's requests are made with. */
    String getLanguageCode();

    StreamRequestFactory getStreamer();

    MenuListener getSequence();

    File getStorage();

    Described getGuide();

    PlaybackListener3 getDelegate();
    /** Told when a request of the session times out. */
    Refreshable getRefreshable();
}
