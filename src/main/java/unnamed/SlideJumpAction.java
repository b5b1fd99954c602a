package unnamed;

/**
 * The action of a menu shown over still (slide) playlists: plays one playlist while a given
 * slide is showing and another one over any other slide, e.g. (323, 309, 312) plays 309 over
 * slide 323 and 312 over the others.
 */
public class SlideJumpAction extends Action {

    private final UniversalMenuXlet xlet;

    private final int slidePlaylistId;

    private final int targetPlaylistId;

    private final int otherTargetPlaylistId;

    public SlideJumpAction(UniversalMenuXlet xlet, int slidePlaylistId, int targetPlaylistId,
            int otherTargetPlaylistId) {
        this.xlet = xlet;
        this.slidePlaylistId = slidePlaylistId;
        this.targetPlaylistId = targetPlaylistId;
        this.otherTargetPlaylistId = otherTargetPlaylistId;
    }

    public void perform() {
        int target = DiscSettings.getCurrentPlaylistId() == slidePlaylistId ? targetPlaylistId
                : otherTargetPlaylistId;
        Logger.log(2, "SlideJumpAction - jump to playlist " + target);
        ((BasePlayerScreen) xlet).selectButton(target);
    }
}
