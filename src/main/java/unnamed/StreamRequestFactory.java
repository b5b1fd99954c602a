/*
 * Declares the server requests behind stream playback: a stream with or without flags, a playlist,
 * a clip, a descriptor send, and a range or segment of a feed.
 */
package unnamed;

public interface StreamRequestFactory 
{
  /**
   * PlaylistStreamLoader passes the player's read and write rates as m and m2, and its audio and
   * subtitle languages as the two strings.
   */
  PlaybackClock requestStream(Described descriptor, MediaSource contentItem, StreamMode mode, long m, long m2, String value, String value2) throws Exception;
  
  /**
   * PlaylistStreamLoader passes a response's minimum and maximum rates as m and m2, and a stream
   * depth as flags.
   */
  PlaybackClock requestStreamWithFlags(Described descriptor, MediaSource contentItem, StreamMode mode, long m, long m2, String value, String value2, int flags) throws Exception;
  
  ReadyStatus requestPlaylist(String codecId, String value, String value2, int status, int newStatus, long m, long m2, long m3, long m4) throws Exception;
  
  GuideParser requestClip(String codecId, Described descriptor, long m, long m2, PlaybackClock callback, ItemList2 keySet, boolean bl, boolean bl2) throws Exception;
  
  PrerollFeed sendRequest(StreamDescriptor descriptor) throws Exception;
  
  GuideResponseParser requestRange(String codecId, PrerollFeed info, long m, long m2, PlaybackClock callback, ItemList2 keySet) throws Exception;
  
  GuideResponseParser requestSegment(String codecId, PrerollFeed info, long m, long m2, PlaybackClock callback, ItemList2 keySet) throws Exception;
  
}
