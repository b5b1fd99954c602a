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
        Logger.log(2, "OnDiscTrailerState - osc.getXlet() = "+context.getXlet());
        Logger.log(2, "OnDiscTrailerState - ResumeDiscDatabase.getDiscName() = "+PlayerState.getTitle());
        Logger.log(2, "OnDiscTrailerState - ResumeDiscDatabase.getFeatureResumeTime() = "+PlayerState.getTimestamp());
        // The combined playlist plays only when GPR 550 is not 1 and that playlist exists.
        if (RegisterAccess.getInstance().getGPR(550) != 1 &&
                UniversalPlaylistCreation.getCombinedPlaylist() != null) {
            if (UniversalPlaylistCreation.getCombinedPlaylist() != null) {
                UniversalPlaylistCreation.getCombinedPlaylist().play();
            } else {
                context.getXlet().resetPlayback();
            }
        } else {
            // A pending trailer resets the screen and replays its player event; this path requires
            // the xlet to be a BasePlayerScreen.
            if (context.getXlet().isDiscTrailerPending()) {
                ((BasePlayerScreen) context.getXlet()).reset();
                ((BasePlayerScreen) context.getXlet()).handleEvent(context.getXlet().playerField);
            } else {
                context.getXlet().resetPlayback();
            }
        }
    }
}
