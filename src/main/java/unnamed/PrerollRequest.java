/*
 * Builds the XML body for a pre-roll media feed request. buildRequest stores the session, read and
 * write rates, current guide position, earlier guides and flags, adds the cookie header, then
 * sends the request with a fresh GuideParser that it returns. onTimeout appends the mfeed element
 * to requestBuffer from those stored fields, so they must be set before it runs.
 */
package unnamed;

// Generates pre-roll XML requests
public class PrerollRequest extends FeatureDataRequest {
	
	private Described session;
	private PlaybackClock guide;
	private ItemList2 previousGuides;
	private boolean skip;
	private long readRate;
	private long writeRate;
	private boolean resend;
	
    public PrerollRequest(String path, Refreshable client) {
        super( path, client );
    }
	
	public GuideParser buildRequest(String cookie, Described session, long readRate, long writeRate, PlaybackClock guide, ItemList2 previousGuides, boolean skip, boolean resend) throws Exception {
		this.session = session;
		this.readRate = readRate;
		this.writeRate = writeRate;
		this.guide = guide;
		this.previousGuides = previousGuides;
		this.skip = skip;
		this.resend = resend;
		
		headers.put( "Studio-Cookie", cookie );
		
		GuideParser resp = new GuideParser();
		sendFeatureRequest( resp );
		
		return resp;
	}
	
	public void onTimeout() {
		requestBuffer.append( "<feature type=\"MediaFeed\" typeId=\"28\" action=\"GetNext\">" );
		requestBuffer.append( "<mfeed " );
			requestBuffer.append( "id=\"" ).append( session.getName() ).append( "\" " );
			requestBuffer.append( "type=\"" ).append( "Preroll" ).append( "\" " );
			requestBuffer.append( "resolution=\"" ).append( "Res480i" ).append( "\" " );
			requestBuffer.append( "streamReturned=\"" ).append( "false" ).append( "\" " );
			requestBuffer.append( "skip=\"" ).append( skip ).append( "\" " );
			requestBuffer.append( ">" );
			requestBuffer.append("<metrics>");
				requestBuffer.append("<readRate>").append(readRate).append("</readRate>");
				requestBuffer.append("<writeRate>").append(writeRate).append("</writeRate>");
			requestBuffer.append("</metrics>");
			requestBuffer.append("<guide ");
				requestBuffer.append( "version=\"" ).append( session.getDescription() ).append( "\" " );
				// Without a current guide both offsets are written as 0.
				requestBuffer.append( "guideOffset=\"" ).append( guide != null ? guide.getIndex() : 0 ).append( "\" " );
				requestBuffer.append( "streamOffset=\"" ).append( guide != null ? guide.getCount() : 0 ).append( "\" " );
				requestBuffer.append( "resend=\"" ).append( resend ).append( "\" " );
			requestBuffer.append(">");
			if (previousGuides != null && !previousGuides.isEmpty()) {
				// Walks from the highest index down to 0, so the guide at the list's end is
				// written first; every element must be a GuideParser or the cast throws.
				for (int i = previousGuides.size() - 1; i > -1; i--) {
					GuideParser g = (GuideParser) previousGuides.get(i);
					requestBuffer.append("<previousGuide ");
					requestBuffer.append( "guideOffset=\"" ).append( g.getIndex() ).append( "\" " );
					requestBuffer.append( "streamOffset=\"" ).append( g.getCount() ).append( "\" " );
					requestBuffer.append("/>");
				}
            }
			requestBuffer.append("</guide>");
		requestBuffer.append( "</mfeed>" );
    }
    
}
