package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;

/**
 * An image loaded from a URL and tracked by an 
 * <code>ImageCache</code>, together with the 
 * listeners waiting for it. The in-memory 
 * representation of the image is <code>null</code> 
 * until the image has been loaded.
 */
class CachedImage implements ImageObserver {

	/**
	 * The image state is <code>UNLOADED</code> 
	 * until the <code>startLoading</code> method 
	 * is called.
	 */
	private static final int UNLOADED = 0;

	/**
	 * After <code>startLoading</code> has been 
	 * called but before <code>finishLoad</code> 
	 * has been called, the image state is 
	 * <code>LOADING</code>.
	 */
	private static final int LOADING = 1;

	/**
	 * Once <code>finishLoad</code> has 
	 * been called, the image state is 
	 * <code>LOADED</code>.
	 */
	private static final int LOADED = 2;

	/**
	 * The URL of the image.
	 */
	private final String url;

	/**
	 * The raw image.
	 */
	private Image image;

	/**
	 * The optimized pixel data.
	 */
	private ImageFrame pixels;

	/**
	 * The listeners notified when the image 
	 * finishes loading.
	 */
	private HashSet listeners;

	/**
	 * The cache which owns this image. This 
	 * is used by the <code>imageUpdate</code> 
	 * method.
	 */
	private ImageCache owner;

	/**
	 * The current state of this cached image.
	 */
	private int state;

	/**
	 * The in-memory size of this image in bytes. 
	 * If the image is considered to be loaded, 
	 * this is equal to <code>width * height * 
	 * 4</code>. Otherwise it is the value of 
	 * <code>getTimestamp</code> at the listener 
	 * that requested this. IF no listener has 
	 * requested this image yet, it's <code>0
	 * </code>.
	 */
	private long size;

	/**
	 * Constructs a <code>CachedImage</code> instance 
	 * which loads an image from the given URL.
	 * @param owner The cache which owns this image
	 * @param url The URL from which to load the 
	 * image
	 * @param l The first listener, or <code>null</code>
	 */
	public CachedImage(ImageCache owner, String url, Ticker2 l) {
		// The owner is kept so imageUpdate can report this image's result back to its cache.
		this.owner = owner;
		this.url = url;
		// Create the image from the given URL.
		try {
			// createImage returns without waiting for the image data, so the state stays UNLOADED
			// here.
			image = Toolkit.getDefaultToolkit()
					.createImage(new URL(url));
		} catch (MalformedURLException e) {
			// A malformed URL leaves image null; flush checks for null before releasing it.
			image = null;
		}
		pixels = null;
		state = UNLOADED;
		listeners = new HashSet();
		// If l is not null, we know this asset has
		// been accessed at least once.
		if (l != null) {
			// Until finishLoad succeeds, size holds this first listener's timestamp rather than a
			// byte count. With no listener it stays 0.
			size = l.getTimestamp();
			listeners.add(l);
		}
	}

	/**
	 * Returns the number of bytes taken by this 
	 * image in memory.
	 * @return The size in bytes of this image
	 */
	public long getSize() {
		return size;
	}

	/**
	 * Called by the <code>Toolkit</code> to 
	 * notify interested parties that image 
	 * data has been updated.
	 * @param img The image being loaded - ignored
	 * @param infoflags The flags that describe 
	 * the update
	 * @param x The x-coordinate of a newly updated 
	 * rectangle - ignored
	 * @param y The y-coordinate of a newly updated 
	 * rectangle - ignored
	 * @param width The width of a newly updated 
	 * rectangle - ignored
	 * @param height The height of a newly updated 
	 * rectangle - ignored
	 * @return <code>true</code> to continue 
	 * receiving update notification, <code>
	 *         false</code> once finished
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y,
			int width, int height) {
		// ALLBITS means the whole image is available. ERROR or ABORT mean it never will be. Any of
		// these ends the load.
		boolean all = (infoflags & ALLBITS) == ALLBITS;
		boolean failed = (infoflags & ERROR) == ERROR
				|| (infoflags & ABORT) == ABORT;
		// The load result is reported only once, on the first update that ends the load.
		if (all || failed) {
			// The image is complete or it failed to 
			// load. Report the result to the owning cache.
			ImageCache.dispatchLoadResult(owner, url, failed);
		}
		// Returning false tells the Toolkit to stop sending updates to this observer. Updates
		// continue only while the load is still in progress.
		return !all && !failed;
	}

	/**
	 * Adds the given listener to the set of listeners 
	 * that are notified when the image is finished 
	 * being loaded.
	 * @param l The asset listener
	 */
	public void addListener(Ticker2 l) {
		listeners.add(l);
	}

	/**
	 * Removes the given listener from the set of 
	 * listeners that are notified when the image 
	 * is finished being loaded.
	 * @param l The asset listener
	 */
	public void removeListener(Ticker2 l) {
		listeners.remove(l);
	}

	/**
	 * Called when the image finishes loading.
	 * @param failed <code>true</code> if the 
	 * image failed to load, <code>false
	 *        </code> otherwise
	 */
	public void finishLoad(boolean failed) {
		// The state becomes LOADED even when the load failed, so isLoaded means "finished", not
		// "succeeded". A failed image has null image and null pixels.
		state = LOADED;
		// On success size switches from a timestamp to bytes. For example, a 100 x 50 image gives
		// 100 * 50 * 4 = 20000.
		if (!failed) {
			// Convert the image to in-memory pixel data.
			pixels = new ImageFrame(image);
			// Compute the size of this image in bytes.
			size = image.getWidth(null) * image.getHeight(null) * 4;
		} else {
			// Dropping the image on failure makes getImage return null for this entry.
			image = null;
		}
	}

	/**
	 * Returns <code>true</code> if the image 
	 * has been loaded, <code>false</code> 
	 * otherwise.
	 * @return Whether the requested image has 
	 * been loaded
	 */
	public boolean isLoaded() {
		return state == LOADED;
	}

	/**
	 * Returns true if the image is currently 
	 * loading.
	 * @return Whether the requested image is 
	 * not yet fully loaded
	 */
	public boolean isLoading() {
		return state == LOADING;
	}

	/**
	 * Marks this image as loading.
	 */
	public void startLoading() {
		state = LOADING;
	}

	/**
	 * Removes this instance from memory and 
	 * marks it as being unloaded.
	 */
	public void flush() {
		System.out.println(new StringBuffer().append("Flushing ").append(this).toString());
		// Release the raw image and the pixel data.
		if (image != null) {
			// Listeners, url and size are left as they are. Only the image data and the state
			// change.
			image.flush();
			image = null;
			pixels = null;
		}
		// The state is reset even if the image was already null.
		state = UNLOADED;
	}

	/**
	 * Whether this cached image's URL matches the 
	 * given URL.
	 * @param u Some URL to compare against this 
	 * image's URL
	 * @return <code>true</code> if the given URL 
	 * equals the URL from this image, 
	 *         <code>false</code> otherwise
	 */
	public boolean matchesUrl(String u) {
		// This is an exact, case-sensitive string comparison; equivalent URLs written differently
		// do not match.
		return url.equals(u);
	}

	/**
	 * Whether this image has any listeners.
	 * @return <code>true</code> if this image 
	 * has any listeners, <code>
	 *         false</code> otherwise
	 */
	public boolean hasListeners() {
		return !listeners.isEmpty();
	}

	/**
	 * Returns a description of this object for 
	 * debugging purposes.
	 * @return This image, including its URL, 
	 * the number of listeners and its state
	 */
	public String toString() {
		return new StringBuffer().append(url).append(" [").append(listeners.size())
				.append("] ").append(stateName()).toString();
	}

	/**
	 * Returns the name of the state this instance 
	 * is in.
	 * @return <code>UNLOADED</code>, <code>LOADING
	 *         </code>, or <code>LOADED</code>
	 */
	private String stateName() {
		return state == LOADED ? "LOADED" : state == LOADING ? "LOADING" : "UNLOADED";
	}

	/**
	 * These static accessors give package code read access to private fields.
	 */
	static ImageFrame getPixels(CachedImage cachedImage) {
		return cachedImage.pixels;
	}

	/**
	 * This returns the live listener set, not a copy, so changes to it affect this image.
	 */
	static HashSet getListeners(CachedImage cachedImage) {
		return cachedImage.listeners;
	}

	static Image getImage(CachedImage cachedImage) {
		return cachedImage.image;
	}

}
