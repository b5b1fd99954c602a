/*
 * Registers the playlist from getExtendedPlaylistByIndex when it exists, otherwise falls back to
 * checking the intro state.
 */
package unnamed;

final class SecondaryMenuTask implements Runnable {

    public void run() {
        if (UniversalPlaylistCreation.getExtendedPlaylistByIndex() != null)
            UniversalPlaylistCreation.getExtendedPlaylistByIndex().register();
        else
            UniversalPlaylistCreation.checkIntroState();
    }
}
