package unnamed;

/**
 * Stand-in post-feature playlist used when the disc has none: it has no content to play, so
 * registering it ends it at once and its done action continues the chain.
 */
public class FallbackPlaylist extends PlaybackScene {

    public FallbackPlaylist(BasePlayerScreen player, PlayItem title) {
        super(player, title);
    }

    public void register() {
        propagate();
    }
}
