/*
 * Holds images in a list of CachedImage entries keyed by resource string, loads them through the
 * AWT Toolkit, and reports load results back through a MessageQueue. requestImage returns pixels
 * for a loaded entry; otherwise it creates the entry or adds the listener and returns null.
 * Listeners are ticked once when onImageLoaded handles the result. This class starts downloads
 * only from init, which first evicts loaded, listener-free entries until the total size fits
 * maxCacheBytes.
 */
package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ImageCache implements ImageSource {
	private final MessageQueue messageQueue;
	private final long maxCacheBytes;
	private ArrayList entries; // CachedImage
	private HashMap imagesByKey; // ImageFrame

	public ImageCache( MessageQueue messageQueue, long maxCacheBytes )
	{
		this.messageQueue = messageQueue;
		this.maxCacheBytes = maxCacheBytes;
		this.entries = new ArrayList();
		this.imagesByKey = new HashMap(); 
	}

	public void init()
	{
		evictUnused();
		startPendingDownloads();
	}

	private void startPendingDownloads()
	{
		int count = this.entries.size();
		
		for( int i = 0; i < count; i++ )
		{
			CachedImage cachedImage = (CachedImage)this.entries.get( i );
			
			if( !cachedImage.isLoaded() && !cachedImage.isLoading() )
			{
				this.startDownload( cachedImage );
			}
		}
	}

	public ImageFrame requestImage( String resourceKey, Ticker2 listener )
	{
		// Keys prefixed "img:" are looked up in imagesByKey with the prefix stripped; no entry or
		// listener is recorded, and an unknown key returns null.
		if( resourceKey.startsWith( "img:" ))
		{
			String imageKey = resourceKey.substring( "img:".length() );
			return (ImageFrame)this.imagesByKey.get( imageKey );
		}

		CachedImage existing = this.findEntry( resourceKey );

		if( existing == null )
		{
			existing = new CachedImage( this, resourceKey, listener );
			this.entries.add( existing );
		}
		else if( listener != null )
		{
			existing.addListener( listener );
		}

		// A new or still-loading entry yields null; the caller is expected to ask again after its
		// listener is ticked.
		return existing.isLoaded() ? CachedImage.getPixels( existing ) : null;
	}

	public void releaseImage( String resourceKey, Ticker2 listener )
	{
		CachedImage entry = this.findEntry( resourceKey );
		
		if( entry == null )
			return;

		entry.removeListener( listener );
	}

	private long totalSize()
	{
		long total = 0L;
		int count = this.entries.size();

		for( int i = 0; i < count; i++ )
		{
			total += ((CachedImage)this.entries.get( i )).getSize();
		}

		return total;
	}

	private void evictUnused()
	{
		// Amount over the limit. With 12 MB cached and a 10 MB limit this is 2 MB; zero or below
		// means nothing is evicted.
		long remaining = this.totalSize() - this.maxCacheBytes;

		// Walks from the end, so removing index i does not shift entries not yet visited. It stops
		// once enough size has been subtracted or the list runs out.
		for( int i = this.entries.size() - 1; i >= 0 && remaining > 0L; i-- )
		{
			CachedImage cachedImage = (CachedImage)this.entries.get( i );
			
			if( cachedImage.isLoaded() && !cachedImage.hasListeners() )
			{
				cachedImage.flush();
				this.entries.remove( i );
				remaining -= cachedImage.getSize();
			}
		}
	}

	public void clearCache()
	{
		int count = this.entries.size();

		for( int i = 0; i < count; i++ )
		{
			CachedImage cachedImage = (CachedImage)this.entries.get( i );
			cachedImage.flush();
		}

		this.entries.clear();
		this.imagesByKey.clear();
	}

	private void notifyListeners( CachedImage cachedImage )
	{
		HashSet listeners = CachedImage.getListeners( cachedImage );
		
		for( Iterator it = listeners.iterator(); it.hasNext(); )
		{
			Ticker2 listener = (Ticker2)it.next();
			listener.tick();
		}

		// Clearing after the loop avoids changing the set while it is iterated, and makes each
		// listener fire once per load.
		CachedImage.getListeners( cachedImage ).clear();
	}

	private CachedImage findEntry( String resourceKey )
	{
		int count = this.entries.size();

		for( int i = 0; i < count; i++ )
		{
			CachedImage cachedImage = (CachedImage)this.entries.get( i );
			
			if( cachedImage.matchesUrl( resourceKey ))
				return cachedImage;
		}

		return null;
	}

	private void startDownload( CachedImage cachedImage )
	{
		if( cachedImage == null || CachedImage.getImage( cachedImage ) == null )
		{
			return;
		}

		Image image = CachedImage.getImage( cachedImage );
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		// Width and height of -1 request the unscaled image, and cachedImage, as the
		// ImageObserver, receives progress. ready is true only if the image is already fully
		// prepared.
		boolean ready = toolkit.prepareImage( image, -1, -1, cachedImage );
		cachedImage.startLoading();
		System.out.println("startDownload " + cachedImage + " " + ready );
	}

	private void onImageLoaded( String resourceKey, boolean success )
	{
		Logger.log( 1, "Image Loaded", resourceKey, success );
		CachedImage cachedImage = this.findEntry( resourceKey );
		
		if( cachedImage != null )
		{
			cachedImage.finishLoad( success );
			this.notifyListeners( cachedImage );
		}
	}
	
	private void postLoadResult( String resourceKey, boolean success )
	{
		// Rather than handling the result at once, posts it to the queue with this cache, the key
		// and the success flag.
		this.messageQueue.postMessage( new ImageLoadedMessage( this, resourceKey, success ));
	}
	
	static void dispatchLoadResult( ImageCache cache, String resourceKey, boolean success )
	{
		cache.postLoadResult( resourceKey, success );
	}
	
	/**
	 * Package-level entry point to the private onImageLoaded, so other classes in the package can
	 * complete a load.
	 */
	static void dispatchImageLoaded( ImageCache cache, String resourceKey, boolean success )
	{
		cache.onImageLoaded( resourceKey, success );
	}
}
