package unnamed;

/**
 * The scene of the menu's background playlist (item kind 2). Its timeout hands the keys back
 * only while the disc is idle, so nothing is refreshed under a running feature.
 */
public class KeyGuardMenu extends PlaybackScene {

    public KeyGuardMenu(BasePlayerScreen player, PlayItem item) {
        super(player, item);
    }

    /**
     * Called from the PlaybackScene constructor, before this class's fields exist.
     */
    protected Action2 createStopAction() {
        return new UpdateIfIdleTask(this);
    }

    /**
     * The player whose busy state the timeout checks.
     */
    public BasePlayerScreen getDiscInfo() {
        return getPlayer();
    }
}
