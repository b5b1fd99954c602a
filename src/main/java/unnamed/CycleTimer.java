/*
 * List node whose propagate call advances the owning PlaylistCycler by one step.
 */
package unnamed;

class CycleTimer extends LinkedNode {

    private final PlaylistCycler owner;

    CycleTimer(PlaylistCycler owner, int id) {
        super(id);
        this.owner = owner;
    }

    public void propagate() {
        PlaylistCycler.advance(owner);
    }
}
