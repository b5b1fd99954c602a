package unnamed;

/**
 * Scene of a kind-70 play item, built by the UniversalController for its host.
 */
public class ResumeState extends PlaybackScene {

    public ResumeState(UniversalController owner, BasePlayerScreen host, UniversalController controller,
            PlayItem item) {
        super(host, item);
    }
}
