package unnamed;

import java.io.File;

/**
 * This task is the GET request for a stream.
 */
public class PlaylistStreamLoader extends ErrorSource
{
	private BitrateSelector responseCache;
	protected PlaybackClock currentResponse;
	
	// ================================== Public ==================================
	public PlaylistStreamLoader(PlayerHost owner, StreamRequestFactory requestFactory, File fileRoot, DownloadTask progressInTask)
	{
		super(owner, requestFactory, fileRoot, progressInTask);
		// The cache decides in checkAccess whether to switch, and it takes rates from every
		// saved response.
		this.responseCache = new BitrateSelector(owner);
	}

	public MediaSource getContentItem()
	{ 	return this.getRange().getPlaylist(); }

	// ================================ Overrides =================================

	public Object execute() throws Throwable
	{
		this.loadContent(this.getContentItem());
		return null;
	}
	 
	protected boolean checkAccess(StreamInfo streamInfo, Response response)
	{ 	return this.responseCache.shouldSwitch(streamInfo, response); }
	 
	protected PlaybackClock fetch(StreamInfo streamInfo, Response response, boolean newChannel) throws Throwable
	{
		// The flagged request is used only for a new channel with both stream info and response
		// present. loadContent passes nulls, so it always gets the plain request with the player's
		// read and write rates. Both requests send the player's audio and subtitle languages.
		if( newChannel && streamInfo != null && response != null)
			return this.getRequestFactory().requestStreamWithFlags(this.getDescriptor(), 
				this.getContentItem(), this.getMode(), response.getMinRate(), response.getMaxRate(), this.getOwner().getAudioLanguage(), 
				this.getOwner().getSubtitleLanguage(), streamInfo.getDepth());
		else
			return this.getRequestFactory().requestStream(this.getDescriptor(), this.getContentItem(), this.getMode(), 
				this.getOwner().getReadRate(), this.getOwner().getWriteRate(), 
				this.getOwner().getAudioLanguage(), this.getOwner().getSubtitleLanguage());
	}
	 
	protected void handleResult(PlaybackClock response) throws Throwable
	{
		// A response with different flags from the current one is dropped, and the current
		// response is kept.
		if(this.currentResponse != null && this.currentResponse.getFlags() != response.getFlags())
		{
			TraceLog.log( 	"***** server is trying to switch playlists, ignoring response! from: " +
							this.currentResponse.getFlags() + " to: " + response.getFlags(), 400 );
			return;
		}
		// The old info is read before currentResponse is replaced; it must not be null.
		StreamInfo oldInfo = this.getCurrentStreamInfo();
		this.currentResponse = response;
		StreamInfo newInfo = this.getContentItem().openChannel(
		     this.currentResponse.getTitle(), this.currentResponse.getCount());
		// With an equal depth, currentResponse is still replaced, but nothing is saved or applied.
		if(oldInfo.getDepth() == newInfo.getDepth())
			TraceLog.log( 	"*** Old Offset: " + oldInfo.getDepth() + " New Offset: " + newInfo.getDepth() + 
							" Ignoring server response.", 400 );
		else
		{
			TraceLog.log( 	"*** Adapting from offset: " + oldInfo.getDepth() + 
							" to offset: " + newInfo.getDepth(), 400 );
			this.saveResponse(this.currentResponse);
			this.applyStreamInfo(newInfo);
		}
	}
	 
	public void loadContent(MediaSource item) throws Throwable
	{
		// GET the stream from the server
		this.currentResponse = this.fetch(null, null, false);
		// if the server did not return a response something is wrong so throw an exception
		if(this.currentResponse == null)
			throw new Exception("Did not receive response for content: " + item.toString());
		// The first response is saved before its offset is checked. The retried response is not
		// passed to saveResponse.
		this.saveResponse(this.currentResponse);
		TraceLog.log( 	"stream offset received from server: " +
		     this.currentResponse.getCount(), 400 );
		// the server returned offset 0: retry with read and write rates of 0
		if(this.currentResponse.getCount() == 0)
		{
			TraceLog.log("server returned stream offset 0 for content: " + item.toString(), 400);
			TraceLog.log("making new get request with read and write rates" + " of 0", 400);
			// The retry keeps the languages and sends read and write rates of 0.
			this.currentResponse = this.getRequestFactory().requestStream(this.getDescriptor(), this.getContentItem(), this.getMode(), 
							0, 0, this.getOwner().getAudioLanguage(), this.getOwner().getSubtitleLanguage());
			if(this.currentResponse == null)
				throw new Exception("Did not receive response for content: " + item.toString());
			// if the server STILL is returning offset 0, skip over this content
			if(this.currentResponse.getCount() == 0)
			{
				TraceLog.log("after making get request with read and write rates" +
				" of 0, server still returned stream offset 0", 400);
				TraceLog.log("*** skipping content! ***", 400);
				// Returns without adding a track or loading stream info, so the content is
				// skipped.
				return;
			}
			TraceLog.log("server now returning valid stream offset: " +
			this.currentResponse.getCount(), 400);
		}
		StreamInfo streamInfo = this.getContentItem().openChannel(
		this.currentResponse.getTitle(), this.currentResponse.getCount() );
		// The track is added, only if the item is ready, before the stream info is loaded.
		this.applyContent(item, streamInfo.getKind());
		this.loadStreamInfo(streamInfo);
	}
	
	public void saveResponse(PlaybackClock callback){
		this.responseCache.updateRates(callback);
	}
	 
	public void applyContent(MediaSource item, VideoResolution dimension) throws Throwable
	{
		if(item.isReady())
		{
			EventSink track = item.openTrack(dimension);
			this.getOwner().addTrack(track);
		}
	}

}
