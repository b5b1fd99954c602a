package unnamed;

import com.lormevio.bluray.msg.Message;

/**
 * Carries the end of an ImageMapCache download or load onto the message thread, where the cache
 * finishes the entry and ticks its callbacks.
 */
class PostResult implements Message
{
    private final ImageMapCache cache;
    private final CachedImage2 entry;
    private final boolean loaded;

    /**
     * source is the cache that posts the message and cache the one that handles it. The only
     * caller passes the same cache twice, so source is not kept.
     */
    PostResult(ImageMapCache source, ImageMapCache cache, CachedImage2 entry, boolean loaded)
    {
        this.cache = cache;
        this.entry = entry;
        this.loaded = loaded;
    }

    public void dispatch()
    {
        cache.onImageLoaded(entry, loaded);
    }

    public String toString()
    {
        return new StringBuffer().append("PostResult ").append(entry.getName()).append(" ").append(loaded).toString();
    }
}
