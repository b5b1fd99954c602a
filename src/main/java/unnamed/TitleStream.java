/*
 * A MediaSource record for one title stream. Setters store flags, a rate, a guide offset returned
 * as the count, a content id, and descriptors keyed by video resolution. getSession and findStream
 * each build a new ManifestParser loaded with the count, the content id and a title. openTrack
 * loads a resource list once per resolution and caches it, and isReady reports the flag set by
 * setEnhanced.
 */
package unnamed;

import java.util.HashMap;

public class TitleStream extends AbstractRecord implements MediaSource 
{
    
    // -----------------------------------------------------------------------
    // data types and their associated fields
    // -----------------------------------------------------------------------    

    private boolean interactive = false;
    private boolean multiAngle = false;
    private boolean enhanced;
    private float playbackRate;
    private int guideOffset;
    /**
     * Filled by putDescriptor and read by openTrack only when that resolution has no cached buffer
     * yet.
     */
    private HashMap descriptorsByKey = new HashMap();
    /**
     * Buffers loaded by openTrack, keyed by resolution; once a key is cached, later putDescriptor
     * calls for it no longer change what openTrack returns.
     */
    private HashMap streamCache = new HashMap();
    private String name2;
    
    // -----------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------
    
    public TitleStream() 
    {
        super(1);
    }


    public EntryList getSession() throws Exception
    {
        ManifestParser parser = new ManifestParser();
        // The manifest is loaded again on every call; nothing is kept between calls.
        parser.loadManifest(getCount(), getName2(), this.getHandler().getTitle());

        return parser.getStreams();
    }

    public StreamInfo openChannel( String name, int offset ) throws Exception
    {
        // The lookup uses the handler's title and the offset; the name argument is not passed on.
        StreamInfo si = findStream( getHandler().getTitle(), offset );

        if (si == null) { 
            throw new Exception("No stream found for streamOffset: "+offset);
        }

        return si;
    }


    public EventBuffer openTrack(VideoResolution ps) throws Exception
    {
        EventBuffer ix = (EventBuffer) streamCache.get(ps);

        // A resolution with no descriptor returns null and caches nothing. A load that throws
        // leaves nothing cached either, so a later call tries again.
        if (ix == null) 
        {
            ItemInfo descriptor = (ItemInfo) descriptorsByKey.get(ps);

            if (descriptor != null) 
            {
                ix = loadStream(descriptor.getTitle());
                streamCache.put(ps, ix);
            }
        }

        return ix;
    }

    public boolean isReady()
    {
        return enhanced;
    }

    public float getRate()
    {
        return playbackRate;
    }
    public int getCount()
    {
        return guideOffset;
    }

    public String getName2()
    {
        return name2;
    }    

    public void setInteractive( boolean interactive) 
    {
        this.interactive = interactive;
    }

    /**
     * Sets the value that isReady returns.
     */
    public void setEnhanced( boolean multiAngle) 
    {
        this.enhanced = multiAngle;
    }

    public void setRate( float playbackRate) 
    {
        this.playbackRate = playbackRate;
    }

    /**
     * Also the value getCount returns, which is the first argument of every manifest load.
     */
    public void setGuideOffset( int guideOffset) 
    {
        this.guideOffset = guideOffset;
    }

    /**
     * The content id, read back through getName2 and handed to each manifest load.
     */
    public void setContentId( String contentId) 
    {
        this.name2 = contentId;
    }

    public void putDescriptor(VideoResolution playbackSettings, 
            ItemInfo descriptor) 
    {
        descriptorsByKey.put(playbackSettings, descriptor);
    }

    public String toString() {

        return this.getClass().getName() + "[" + describe()
        + "]";
    }

    /**
     * Used by toString; the layout part is always the fixed text from getStreamLayout.
     */
    public String describe() 
    {
        StringBuffer buffer = new StringBuffer(100);
        buffer.append("name=").append(getDescription());
        buffer.append(",guideOffset=").append(getCount());
        buffer.append(",streamLayout=").append(getStreamLayout());
        return buffer.toString();
    }

    public String getStreamLayout()
    {
        return "standard";
    }
    
    protected StreamInfo findStream(String name, int offset) throws Exception
    {
        ManifestParser parser = new ManifestParser();
        parser.loadManifest( getCount(), getName2(), name);

        return parser.getStream(offset);
    }    

    private EventBuffer loadStream(String filePath) throws Exception
    {
        ResourceListParser parser = new ResourceListParser();

        parser.load(filePath);

        return parser.getIndex();
    }    

}
