package unnamed;

import com.lormevio.bluray.msg.Message;

/**
 * Carries the end of an ImageCache load onto the message thread, where the cache finishes the
 * entry and tells its listeners.
 */
class ImageLoadedMessage implements Message
{
    private final ImageCache cache;
    private final String resourceKey;
    private final boolean result;

    /**
     * result is passed through unchanged; CachedImage reports whether the load failed.
     */
    ImageLoadedMessage(ImageCache cache, String resourceKey, boolean result)
    {
        this.cache = cache;
        this.resourceKey = resourceKey;
        this.result = result;
    }

    public void dispatch()
    {
        ImageCache.dispatchImageLoaded(cache, resourceKey, result);
    }

    public String toString()
    {
        return new StringBuffer().append("ImageLoaded ").append(resourceKey).append(" ").append(result).toString();
    }
}
