package unnamed;

class ScreenUpdater extends LinkedNode {

    private final PlaylistCycler owner;

    ScreenUpdater(PlaylistCycler owner, int id) {
        super(id);
        this.owner = owner;
    }

    /**
     * Advances the owner's playlist index through its static accessor.
     */
    public void propagate() {
        PlaylistCycler.advanceIndexFromOuter(owner);
    }
}
