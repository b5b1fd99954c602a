/*
 * Adds nothing to CompositeSequence except storing its owner.
 */
package unnamed;

class IdleTask extends CompositeSequence {

    private final MenuFactory owner;

    IdleTask(final MenuFactory owner, final ViewHost viewHost) {
        super(viewHost);
        this.owner = owner;
    }
}
