package unnamed;

import org.bluray.system.RegisterAccess;

/**
 * Requests guides for lead-in video (preroll) content.
 */
public class PrerollPlayer extends GetGuideRequest
{

	
	/**
	 * The endpoint and history tree are passed straight to GetGuideRequest.
	 */
	public PrerollPlayer(String endpoint, Refreshable historyTree) 
	{
		super(endpoint, historyTree);
    }

	 /**
    * Plays lead-in video (preroll) content with both flags set.
    * @param playbackId       playback string to load the content.
    * @param childId          child node for the preroll.
    * @param trackGuideId     trackGuide ID.
    * @param screenId         screen identifier.
    * @param contentUrl       URL of content associated with this page
    */
    public Described startPreroll(String playbackId, int childId,
       String trackGuideId, String screenId, String contentUrl)
       throws AppException, IndexedLabel, ResolverException
    {
		// Sets both the canonical and online flags to true.
		return startPrerollWithFlags( playbackId, childId, trackGuideId, screenId, 
             contentUrl, true, true );
    }

    /**
     * Plays a preroll on channel 1.
     * @param playbackId playback string to load the content.
     * @param childId Childnode for the preroll.
     * @param trackGuideId trackGuide ID.
     * @param screenId id of the current screen.
     * @param contentUrl URL of content associated with this page
     * @param canonical flag passed on with the request.
     * @param online flag passed on with the request.
     */
    public Described startPrerollWithFlags( String playbackId, int childId,
       String trackGuideId, String screenId, String contentUrl,
       boolean canonical, boolean online)
       throws AppException, IndexedLabel, ResolverException
    {
       // Always uses channel 1.
       return startPrerollOnChannel(1, playbackId, childId, trackGuideId, 
       screenId, contentUrl, canonical, online);
      
    }


    public Described startPrerollOnChannel( int channel, String playbackId, int childId,
       String trackGuideId, String screenId, String contentUrl,
       boolean canonical, boolean online)
       throws AppException, IndexedLabel, ResolverException
    {
       // Requests the "Preroll" guide. PSR 13 is read when each request is made and sent with it.
       return loadGuide(channel,  "Preroll", playbackId, childId,
       RegisterAccess.getInstance().getPSR(13),
       trackGuideId, screenId, contentUrl, canonical, online);
    }

}
