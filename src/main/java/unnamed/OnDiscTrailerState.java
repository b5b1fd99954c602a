package unnamed;

import org.bluray.system.RegisterAccess;

/**
 * Chooses between the on-disc trailer playlist and the xlet's pending playback.
 */
public class OnDiscTrailerState  implements ValueListener {
    OpenSequenceController context;

    public OnDiscTrailerState(OpenSequenceController context) {
        this.context = context;
    }

    public void onValueSet(int operation) {
        // Set and cleared events are handled the same way.
        onValueCleared(operation);
    }

    public void onValueCleared(int operation) {
        Logger.log(2, "OnDiscTrailerState - doInitial");
        Logger.log(2, "OnDiscTrailerState - RegisterAccess.getInstance().getGPR( 550 ) = "+RegisterAccess.getInstance().getGPR(550));
        Logger.log(2, "OnDiscTrailerState - UniversalPlaylistCreation.getOnDiscTrailerPlaylist() = "+UniversalPlaylistCreation.getCombinedPlaylist());
        Logger.log(2, "OnDiscTrailerState - osc = "+context);
        Logger.log(2, "OnDiscTrailerState - osc.getXlet() = "+context.getPlayer());
        Logger.log(2, "OnDiscTrailerState - ResumeDiscDatabase.getDiscName() = "+PlayerState.getTitle());
        Logger.log(2, "OnDiscTrailerState - ResumeDiscDatabase.getFeatureResumeTime() = "+PlayerState.getTimestamp());
        // The combined playlist plays only when GPR 550 is not 1 and that playlist exists.
        if (RegisterAccess.getInstance().getGPR(550) != 1 &&
                UniversalPlaylistCreation.getCombinedPlaylist() != null) {
            if (UniversalPlaylistCreation.getCombinedPlaylist() != null) {
                UniversalPlaylistCreation.getCombinedPlaylist().register();
            } else {
                context.getPlayer().restoreMenuFocus();
            }
        } else {
            // A resume point stored for this disc (the name and time logged above) resets the
            // screen and shows the resume menu; otherwise the menu gets the focus back.
            if (context.getPlayer().isAlternateVersionMatching()) {
                ((BasePlayerScreen) context.getPlayer()).reset();
                ((BasePlayerScreen) context.getPlayer()).setSelected(context.getPlayer().prerollMenu);
            } else {
                context.getPlayer().restoreMenuFocus();
            }
        }
    }
}
