/*
 * A CompositeSequence for a view host whose execute override does nothing.
 */
package unnamed;

class EmptyTask extends CompositeSequence {

    private final MenuFactory owner;

    EmptyTask(final MenuFactory owner, final ViewHost viewHost) {
        super(viewHost);
        this.owner = owner;
    }

    public void execute() { }
}
