package unnamed;

class ExpiryTimer extends LinkedNode {
    private final PrerollPlaylistSequence owner;

    ExpiryTimer(PrerollPlaylistSequence owner, int pages) {
        super(pages);
        this.owner = owner;
    }

    /**
     * Propagation advances the owning sequence through advanceFor.
     */
    @Override
    public void propagate() {
        PrerollPlaylistSequence.advanceFor(owner);
    }
}
