/*
 * A LinkedNode made with a page count; its propagate call advances the owning
 * PrerollPlaylistSequence through that class's static callAdvanceIndex.
 */
package unnamed;

class ExpiryTimer extends LinkedNode {
    private final PrerollPlaylistSequence owner;

    ExpiryTimer(PrerollPlaylistSequence owner, int pages) {
        super(pages);
        this.owner = owner;
    }

    /**
     * Propagation advances the owning sequence through callAdvanceIndex.
     */
    @Override
    public void propagate() {
        PrerollPlaylistSequence.callAdvanceIndex(owner);
    }
}
