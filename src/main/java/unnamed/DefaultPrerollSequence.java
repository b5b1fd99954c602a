package unnamed;

/**
 * The pre-roll startup sequence when the pre-roll configuration names no startup media (neither
 * an animation nor playlists): nothing is shown first, the sequence completes as soon as it
 * starts.
 */
public class DefaultPrerollSequence extends PreRollStartupSequence {

    public DefaultPrerollSequence(UniversalMenuXlet xlet) {
        super(xlet);
    }

    protected void onStart() {
        onBufferComplete();
    }
}
