/*
 * Holds one stream's attributes and a MarkList of chunks, and answers StreamInfo queries from
 * them. Several getters return a field with a different name, so read the pairing from the code.
 * getWidth gives the bandwidth, getDepth the stream offset, getRate the index, getName4 the label,
 * getLabel the language and getLanguage the url. Chunk queries use the list's first and last
 * entries, and ordering compares stream offsets.
 */
package unnamed;

public class MediaStream
  implements StreamInfo
{
  private MarkList chunks;
  private int bandwidth;
  private int streamOffset;
  private int index;
  private int quality;
  private long timestamp;
  private String label;
  private VideoResolution resolution;
  private String codec;
  private String maxRateText;
  private String language;
  private String url;

  public MediaStream()
  {
    this.chunks = new MarkList();
  }

  /**
   * Returns null on any exception. That includes the case of a null list, since getEntryAt returns
   * that same list.
   */
  public Chunk getFirstEntry()
  {
    try
    {
      if(this.chunks != null) {
        return this.chunks.first();
      }
      getEntryAt(1);
      return this.chunks.first();
    }
    catch(Exception ex) {
      return null;
    }
  }

  public Chunk getEntry(int id)
    throws Exception
  {
    return this.chunks != null ? this.chunks.findById(id) : null;
  }

  public MarkList getLastEntry()
  {
    return this.chunks;
  }

  /**
   * All three list accessors ignore their argument and return the whole chunk list.
   */
  public MarkList getEntryAt(int i)
    throws Exception
  {
    return this.chunks;
  }

  public MarkList getEntryAtTime(long l)
    throws Exception
  {
    return this.chunks;
  }

  /**
   * True when there are no chunks or when i is past the last chunk's index. With a last index of
   * 5, i = 6 gives true and i = 5 gives false.
   */
  public boolean isFlagSet(int i)
  {
    Chunk last = this.chunks.last();
    if(last == null) {
      return true;
    }
    boolean past = last.getIndex() < i;
    TraceLog.log("isPastLastChunk: last chunk order = " + last.getIndex() + " current chunk order = " + i + ", result = " + past, 400);

    return past;
  }

  /**
   * Clamps i to the last chunk's index: a last index of 5 and i = 8 gives 5. With no chunks, i is
   * returned unchanged.
   */
  public int getValueAt(int i)
  {
    Chunk last = this.chunks.last();
    if(last == null) {
      return i;
    }
    return Math.min(i, last.getIndex());
  }

  public long getOffset()
  {
    return -1L;
  }

  public int getHeight()
  {
    return -1;
  }

  public int getWidth()
  {
    return this.bandwidth;
  }

  public int getDepth()
  {
    return this.streamOffset;
  }

  public int getRate()
  {
    return this.index;
  }

  public int getChannels()
  {
    // -1 when no resolution is set.
    return getKind() != null ? getKind().getLines() : -1;
  }

  /**
   * Caps PathResolver's visible chunk count by maxRateText. "unlimited", in any case, maps to
   * Integer.MAX_VALUE so the count wins. Other text goes through ParseUtil.parseInt with 0 as its
   * second argument, and null skips the cap. Text "3" with a count of 10 gives 3.
   */
  public int getCount()
  {
    int 
      result;
    if(this.maxRateText != null) {
      int maxRateInt;
      if(this.maxRateText.equalsIgnoreCase("unlimited")) {
        maxRateInt = 2147483647;
      }
      else maxRateInt = ParseUtil.parseInt(this.maxRateText, 0);

      result = Math.min(maxRateInt, PathResolver.computeVisibleCount(getFirstEntry()));
    }
    else {
      result = PathResolver.computeVisibleCount(getFirstEntry());
    }
    return result;
  }

  public long getDuration()
  {
    return this.timestamp;
  }

  public String getName4()
  {
    return this.label;
  }

  public VideoResolution getKind()
  {
    return this.resolution;
  }

  public String getLabel()
  {
    return this.language;
  }

  public String getLanguage()
  {
    return this.url;
  }

  public void setBandwidth(int streamBandwidth)
  {
    this.bandwidth = streamBandwidth;
  }

  public void setStreamOffset(int streamStreamOffset)
  {
    this.streamOffset = streamStreamOffset;
  }

  public void setIndex(int streamIndex)
  {
    this.index = streamIndex;
  }

  public void setQuality(int streamQuality)
  {
    this.quality = streamQuality;
  }

  public void setTimestamp(long streamTimestamp)
  {
    this.timestamp = streamTimestamp;
  }

  public void setResolution(VideoResolution streamResolution)
  {
    this.resolution = streamResolution;
  }

  public void setCodec(String streamCodec)
  {
    this.codec = streamCodec;
  }

  public void setMaxRateText(String streamMaxRateText)
  {
    this.maxRateText = streamMaxRateText;
  }

  public void setLanguage(String streamLanguage)
  {
    this.language = streamLanguage;
  }

  public void setUrl(String streamUrl)
  {
    this.url = streamUrl;
  }

  /**
   * Adds nothing while the list is null.
   */
  public void addChunk(Chunk streamChunk)
  {
    if(this.chunks != null)
      this.chunks.add(streamChunk);
  }

  public void setLabel(String labelStr)
  {
    this.label = labelStr;
  }

  public String toString()
  {
    return getClass().getName() + "[" + describe() + "]";
  }

  public String describe()
  {
    StringBuffer buffer = new StringBuffer(100);
    buffer.append("streamOffset=").append(getDepth());
    buffer.append(",resolution=").append(getKind());
    return buffer.toString();
  }

  /**
   * Compares this offset with the other's getDepth, which for a MediaStream is its offset. An
   * argument that is not a StreamInfo throws ClassCastException.
   */
  public int compareTo(Object oStream)
  {
    StreamInfo other = (StreamInfo)oStream;
    if(this.streamOffset == other.getDepth())
      return 0;
    if(this.streamOffset > other.getDepth())
    {
      return 1;
    }
    return -1;
  }
}
