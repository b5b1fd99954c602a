/*
 * Receives view callbacks and forwards them to the UniversalMenuXlet given at construction,
 * logging several of them first; some callbacks are empty or only log.
 */
package unnamed;

public class MenuActionHandler implements ViewListener {

    private UniversalMenuXlet host;

    public MenuActionHandler(UniversalMenuXlet host) {
        this.host = host;
    }

    public void onPageChanged(int mode) {
        UpdaterTask updater = host.ucontrolHandler;
        // A mode goes to the updater only when it is 49 or more, isProfile2Only is true and an
        // updater is present. For example, mode 48 always reaches setMode, and host must then be a
        // BasePlayerScreen or the cast throws ClassCastException.
        if (PsrReader.isProfile2Only() && mode >= 49 && updater != null) {
            updater.setStatus(mode);
        } else {
            ((BasePlayerScreen) host).setMode(mode);
        }
    }

    public void onShow() {
    }

    /**
     * Hiding the view triggers the host's start action.
     */
    public void onHide() {
        host.handleStartAction();
    }

    public void onTitle(String title) {
    }

    public void onText(String text) {
    }

    public void onResize(int width, int height) {
    }

    public void onScroll(int offset, int delta) {
    }

    public void onSelectIndex(int id) {
        Logger.log(1, "UniversalMenuXlet.playPlaylist(): " + id);
        host.getMenuScreen().playPlaylistAt(id);
    }

    public void onPair(String pair1, String pair2) {
        host.showMessageScreen(pair1, pair2);
    }

    public void onTriple(int playlist, int audio, int subtitle) {
        Logger.log(1, "UniversalMenuXlet.playPlaylistWithStreams(): " + playlist + " audio: " + audio + " subtitle: " + subtitle);
        host.getMenuScreen().showRemoteKeyPage(playlist, audio, subtitle);
    }

    /**
     * Only logs; the time range is not passed on to the host.
     */
    public void onTimeRange(int playlist, long startTime, long endTime) {
        Logger.log(1, "UniversalMenuXlet.setClip(): playlistId: " + playlist + " startTime: " + startTime + " endTime: " + endTime);
    }

    public void onMove(int playlist, int stream) {
        Logger.log(1, "UniversalMenuXlet.turnOnCommentary(): playlistId: " + playlist + " stream: " + stream);
        host.getMenuScreen().selectPlaylistAt(playlist, stream);
    }

    public void onTriplet(String movie, String bluray, String _goto) {
    }
}
