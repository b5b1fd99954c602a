package unnamed;

/**
 *  Requests a media feed.
 */
public class MediaFeedRequest extends FeatureDataRequest
    implements MediaSessionFactory
{
    /**
     * All request parameters are kept in fields because onTimeout builds the XML from them rather
     * than from arguments.
     */
    private Described feedInfo;
	private MediaSource guideInfo;
	private StreamMode resolutionInfo;
    private long readRate;
    private long writeRate;
    private long freeSpace;
    private String audioLanguage;
    private String subtitleLanguage;
    private int streamOffset;
    private boolean resend;

    /**
     *  Creates a new media feed request.
     *
     * @param spid the service provider ID
     * @param listener the listener used to respond to events
     */
    public MediaFeedRequest( String spid, Refreshable listener )
    {
        super( spid, listener );
    }

    /**
     *  Sends the media feed request without a stream offset.
     *
     *@param  readRate   average read rate
     *@param  writeRate  average write rate
     *@param  freeSpace  amount of free space available
     */
    public PlaybackClock
    createSession( Described feedInfo,
                  MediaSource guideInfo,
    			  StreamMode resolutionInfo,
                  long readRate,
                  long writeRate,
    			  long freeSpace,
                  String audioLanguage,
                  String subtitleLanguage )
        throws Exception
    {
        // Passing -1 with resend false means the offset is never written, since onTimeout writes
        // streamOffset only when resend is set.
        return initialize(feedInfo, guideInfo, resolutionInfo,
            readRate, writeRate, freeSpace, audioLanguage, subtitleLanguage, -1, false );
    }

    /**
     * Same request, but resend is true, so streamOffset and resend="true" are added to the guide
     * element.
     */
    public PlaybackClock
    createSessionWithLimit( Described feedInfo,
                   MediaSource guideInfo,
    			   StreamMode resolutionInfo,
                   long readRate,
                   long writeRate,
    			   long freeSpace,
                   String audioLanguage,
                   String subtitleLanguage,
                   int streamOffset )
        throws Exception
    {
        return initialize(feedInfo, guideInfo, resolutionInfo,
            readRate, writeRate, freeSpace, audioLanguage, subtitleLanguage, streamOffset, true );
    }

    /**
     * Initializes and sends the request.
     *
     * @param  readRate   average read rate
     * @param  writeRate  average write rate
     * @param  freeSpace  amount of free space available
     */
    public PlaybackClock
    initialize( Described feedInfo,
                MediaSource guideInfo,
    			StreamMode resolutionInfo,
                long readRate,
                long writeRate,
    			long freeSpace,
                String audioLanguage,
                String subtitleLanguage,
                int streamOffset,
                boolean resend )
        throws Exception
    {
        // The fields are assigned before the request is sent because onTimeout reads them. A
        // second call overwrites them.
        this.feedInfo = feedInfo;
        this.guideInfo = guideInfo;
        this.resolutionInfo = resolutionInfo;
        this.readRate = readRate;
        this.writeRate = writeRate;
        this.freeSpace = freeSpace;
        this.audioLanguage = audioLanguage;
        this.subtitleLanguage = subtitleLanguage;
        this.streamOffset = streamOffset;
        this.resend = resend;

        // The parser handed to sendFeatureRequest is also returned to the caller as the
        // PlaybackClock.
        GuideResponseParser parser = new GuideResponseParser();
        sendFeatureRequest( parser );
        return parser;
    }

    /**
     *  Appends the media feed feature request XML to the request buffer.
     */
    public void onTimeout()
    {
        requestBuffer.append( "<feature type=\"MediaFeed\" typeId=\"28\" action=\"Get\">" );

        // feedInfo and guideInfo must be non-null here.
        requestBuffer.append( "<mfeed id=\"" ).append( feedInfo.getName() ).append( "\" " );

        requestBuffer.append( "type=\"" ).append( "BDLCTrailers2" ).append( "\" " );

        // With resolutionInfo null, neither resolution attribute is written.
        if (resolutionInfo != null){
        	if (resolutionInfo.getPrimary() != null) {
        		requestBuffer.append("resolution=\"").append(resolutionInfo.getPrimary()).append("\" ");
        	}

        	// ask for the maximum resolution guide
        	if (resolutionInfo.isEnabled()) {
        		requestBuffer.append("desiredResolution=\"").append("max").append("\" ");
        	}
        }

        // This attribute closes the mfeed start tag.
        requestBuffer.append( "streamReturned=\"false\">" );
        requestBuffer.append( "<metrics>" );
        requestBuffer.append( "<readRate>" ).append( readRate ).append( "</readRate>" );
        requestBuffer.append( "<writeRate>" ).append( writeRate ).append( "</writeRate>" );
        requestBuffer.append( "<freeSpace>" ).append( freeSpace ).append( "</freeSpace>" );
        requestBuffer.append( "</metrics>" );

        // The guide element's last attribute value is left open. Each optional attribute starts
        // with the closing quote of the one before, and the final "/> closes whichever came last.
        // With no languages and no resend this gives <guide version="V" guideOffset="3"/>.
        requestBuffer.append( "<guide version=\"" ).append( feedInfo.getDescription() );
        requestBuffer.append( "\" guideOffset=\"" ).append( guideInfo.getCount() );

        // An empty language string is treated like null, and the attribute is omitted.
        if( audioLanguage != null && audioLanguage.length() > 0 )
            requestBuffer.append( "\" audioLanguage=\"" ).append( escapeAttribute( audioLanguage ) );

        if( subtitleLanguage != null && subtitleLanguage.length() > 0 )
            requestBuffer.append( "\" subtitleLanguage=\"" ).append( escapeAttribute( subtitleLanguage ) );

        if( resend )
        {
        	requestBuffer.append( "\" streamOffset=\"" ).append( streamOffset );
        	requestBuffer.append( "\" resend=\"" ).append( resend );
        }

        requestBuffer.append( "\"/></mfeed>" );
    }

    /** Escapes the characters that are special in an XML attribute value. */
    private static String escapeAttribute( String value )
    {
        // Each character is handled once, so a<b becomes a&lt;b and an existing &amp; becomes
        // &amp;amp;. Apostrophes pass through unchanged. A null value throws.
        StringBuffer escaped = new StringBuffer();
        for( int i = 0; i < value.length(); i++ )
        {
            char ch = value.charAt( i );
            if( ch == '&' )
                escaped.append( "&amp;" );
            else if( ch == '<' )
                escaped.append( "&lt;" );
            else if( ch == '>' )
                escaped.append( "&gt;" );
            else if( ch == '"' )
                escaped.append( "&quot;" );
            else
                escaped.append( ch );
        }
        return escaped.toString();
    }
}
