package unnamed;

public class StartupSequence extends VamPlaylist
{
    public StartupSequence(BasePlayerScreen screen, PlaybackController player,
                           PlayItem mediaQueueItem)
    {
        super(screen, player, mediaQueueItem);
    }
    /**
     * @see VamPlaylist#onPauseRequest
     */
    public void onPauseRequest()
    {
        // Records vamSendSuppressed in skipVamSend, as VamPlaylist does, and then re-registers
        // instead of calling super.onPauseRequest.
        skipVamSend = UniversalController.vamSendSuppressed;
        register();
    }
}
