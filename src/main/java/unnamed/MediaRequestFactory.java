/*
 * A node factory that hands two kinds of requests to helpers built from the username and catalog
 * given to its own constructor: playlist requests go to a FeedReport, clip requests to a
 * PrerollRequest. Both methods pass their arguments through unchanged, return the helper's result
 * and let any exception from it propagate.
 */
package unnamed;

public class MediaRequestFactory
  extends NodeFactory
{
  private FeedReport eventFactory;
  private PrerollRequest requestFactory;
  
  public MediaRequestFactory(String username, Refreshable catalog)
  {
    super(username, catalog);
    eventFactory = new FeedReport(username, catalog);
    requestFactory = new PrerollRequest(username, catalog);
  }
  
  public ReadyStatus requestPlaylist(final String feedId, String userId, final String reactToken, final int sizeX, final int sizeY, 
                                     final long playlistId, final long chapterId, final long limit, final long offset)
    throws Exception
  {
    return eventFactory.submit(feedId, userId, reactToken, sizeX, sizeY, playlistId, chapterId, limit, offset);
  }
  
  public GuideParser requestClip(final String application, final Described content, final long startTime, final long endTime, 
                                 final PlaybackClock playback, final ItemList2 clipInfo, final boolean markClip, final boolean outOfWindow)
    throws Exception
  {
    return requestFactory.buildRequest(application, content, startTime, endTime, playback, clipInfo, markClip, outOfWindow);
  }
}
