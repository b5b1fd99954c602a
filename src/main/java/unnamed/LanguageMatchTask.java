package unnamed;

/**
 * Done action of the menu-language (French) dub cards after the feature: the audio-language dub card or the recovery playlist follows.
 */
final class LanguageMatchTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.runDubPlayback();
    }
}
