package unnamed;

/**
 * A PlaybackQueue built from a cookie. Its reset does nothing.
 */
class OwnedTask extends PlaybackQueue {

    private final UniversalMenuXlet owner;

    OwnedTask(UniversalMenuXlet owner, Described cookie) {
        super(cookie);
        this.owner = owner;
    }

    public void reset() {
    }
}
