package unnamed;

/**
 * Scene of a kind-81 play item that heads a chain of playlists: setClips takes the playlist ids
 * in play order, and each playlist of the chain, when it ends, has the controller play the next.
 */
public class ClipSequence extends PlaybackScene {

    private final UniversalController controller;

    public ClipSequence(BasePlayerScreen host, UniversalController controller, PlayItem item) {
        super(host, item);
        this.controller = controller;
    }

    public void setClips(int[] playlistIds) {
        for (int i = 0; i < playlistIds.length - 1; i++) {
            PlaybackScene scene = controller.getRecord(playlistIds[i]);
            if (scene != null) {
                scene.setOnDoneAction(new PlayNextClip(controller, playlistIds[i + 1]));
            }
        }
    }

    /**
     * Plays the next playlist of the chain through the controller.
     */
    private static final class PlayNextClip implements Runnable {
        private final UniversalController controller;
        private final int playlistId;

        PlayNextClip(UniversalController controller, int playlistId) {
            this.controller = controller;
            this.playlistId = playlistId;
        }

        public void run() {
            controller.playChild(controller.getRecord(playlistId), 0);
        }
    }
}
