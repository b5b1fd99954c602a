package unnamed;

/**
 * Done action of the feature's intro playlist, the last of the intro chain: a pending menu button fires, or the menu state follows the feature.
 */
final class IntroStartTask implements Runnable {
    public void run() {
        UniversalPlaylistCreation.playNextOrExit();
    }
}
