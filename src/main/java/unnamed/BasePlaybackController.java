/*
 * Routes stream, range, segment and request calls to helper objects built by four subclass factory
 * methods. The constructor calls those factories in a fixed order, so an override runs before the
 * subclass's own field initializers and can rely only on its host and endpoint arguments. Stream
 * requests add the binding unit's free space, read from BdEnvironment at call time. Playlist and
 * clip requests always throw UnsupportedOperationException.
 */
package unnamed;

public abstract class BasePlaybackController implements StreamRequestFactory {
	/**
	 * Built by createSourceLoader; requestStream and requestStreamWithFlags both go through it.
	 */
	protected MediaSessionFactory sourceLoader;
	protected ResourceLoader clipHandler;
	protected RequestSender contentHandler;
	protected StateHandler stateHandler;

	public BasePlaybackController( String host, Refreshable endpoint )
	{
		this.sourceLoader = this.createSourceLoader( host, endpoint );
		this.clipHandler = this.createClipHandler( host, endpoint );
		this.contentHandler = this.createContentHandler( host, endpoint );
		this.stateHandler = this.createStateHandler( host, endpoint );
	}

	public abstract MediaSessionFactory createSourceLoader( String host, Refreshable endpoint );

	public abstract ResourceLoader createClipHandler( String host, Refreshable endpoint );

	public abstract RequestSender createContentHandler( String host, Refreshable endpoint );

	public abstract StateHandler createStateHandler( String host, Refreshable endpoint );

	public PlaybackClock requestStream(
		Described clip,
		MediaSource source,
		StreamMode params,
		long startTime,
		long endTime,
		String sourceId,
		String streamId )
		throws Exception
	{
		// Inserts the binding unit's free space between endTime and the ids.
		return this.sourceLoader.createSession(
			clip,
			source,
			params,
			startTime,
			endTime,
			BdEnvironment.getBindingUnitFreeSpace(),
			sourceId,
			streamId );
	}

	/**
	 * Same as requestStream, except that flags is passed on and createSessionWithLimit is called
	 * instead of createSession.
	 */
	public PlaybackClock requestStreamWithFlags(
		Described clip,
		MediaSource source,
		StreamMode params,
		long startTime,
		long endTime,
		String sourceId,
		String streamId,
		int flags )
		throws Exception
	{
		return this.sourceLoader.createSessionWithLimit(
			clip,
			source,
			params,
			startTime,
			endTime,
			BdEnvironment.getBindingUnitFreeSpace(),
			sourceId,
			streamId,
			flags );
	}

	public ReadyStatus requestPlaylist( String name, String path, String sessionId, int volume, int mask, long start, long interval, long endTime, long frame ) throws Exception
	{
		throw new UnsupportedOperationException( "Preroll is not supported." );
	}

	public GuideParser requestClip( String name, Described clip, long start, long interval, PlaybackClock clock, ItemList2 list, boolean preload, boolean refresh ) throws Exception
	{
		throw new UnsupportedOperationException( "Preroll is not supported." );
	}

	public GuideResponseParser requestRange( String name, PrerollFeed info, long start, long interval, PlaybackClock clock, ItemList2 list ) throws Exception
	{
		// requestRange and requestSegment pass identical arguments; they differ only in calling
		// createElement versus createDefaultElement.
		return this.clipHandler.createElement( name, info, start, interval, clock, list );
	}

	public GuideResponseParser requestSegment( String name, PrerollFeed info, long start, long interval, PlaybackClock clock, ItemList2 list ) throws Exception
	{
		return this.clipHandler.createDefaultElement( name, info, start, interval, clock, list );
	}

	public PrerollFeed sendRequest( StreamDescriptor descriptor ) throws Exception
	{
		// Delegates to the helper from createContentHandler; any exception from send propagates to
		// the caller.
		return this.contentHandler.send( descriptor );
	}
}
