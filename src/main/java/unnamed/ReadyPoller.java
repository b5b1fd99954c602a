/*
 * Waits for the menu to load: once loaded it starts the owner's playlist with true; until then it
 * asks the MainScreen to run this same action again after 2000 ms.
 */
package unnamed;

class ReadyPoller implements Action2 {
    private final UniversalMenuXlet pending;
    private final PrerollPlaylistSequence owner;

    ReadyPoller(PrerollPlaylistSequence owner, UniversalMenuXlet pending) {
        this.owner = owner;
        this.pending = pending;
    }

    @Override
    public void execute() {
        if (pending.isMenuLoaded()) {
            PrerollPlaylistSequence.callStartPlaylist(owner, true);
        } else {
            ((MainScreen) pending).scheduleEvent(2000L, this);
        }
    }
}
